package com.app.features.util

import org.junit.Assert.assertEquals
import org.junit.Test

class BCryptTest {

    /**
     * After the cost 10, the salt is exactly 22 characters, as bcrypt requires. Each hash begins
     * with this setting, followed by 31 more characters.
     */
    private val appSalt = "\$2y\$10\$90214865570f9a446730bu"

    // Expected strings come from the system crypt(3) (libxcrypt) with the same setting
    @Test
    fun hashesLikeCryptWithTheAppSalt() {
        assertEquals(
            "\$2y\$10\$90214865570f9a446730buVC0vw9m63gIsi4rCrdMU5mvl5UTB9LW",
            BCrypt.hashpw("secret123", appSalt)
        )
        // A 72-byte password counts in full (no cut to 71 bytes, no refusal)
        assertEquals(
            "\$2y\$10\$90214865570f9a446730buhixa50L68i0qMBSKTRaoFzbjPZeVcqK",
            BCrypt.hashpw("a".repeat(71) + "b", appSalt)
        )
    }
}
