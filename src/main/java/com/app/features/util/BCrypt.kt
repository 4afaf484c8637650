package com.app.features.util

import at.favre.lib.crypto.bcrypt.LongPasswordStrategies
import at.favre.lib.crypto.bcrypt.Radix64Encoder
import at.favre.lib.crypto.bcrypt.BCrypt as FavreBCrypt

/**
 * jBCrypt-style front for the bcrypt library: hashes [password] with the cost and salt of a
 * `$2y$<cost>$<22 salt chars>` setting and gives the standard 60-char `$2y$` string.
 */
object BCrypt {

    private val VERSION = FavreBCrypt.Version.VERSION_2Y

    fun hashpw(password: String, salt: String): String {
        val cost = salt.substring(4, 6).toInt()
        val rawSalt = Radix64Encoder.Default().decode(salt.substring(7, 29).toByteArray())
        // Like crypt(3)/PHP, only the first 72 bytes count; longer passwords are not refused
        val hasher = FavreBCrypt.with(VERSION, LongPasswordStrategies.none())
        return String(hasher.hash(cost, rawSalt, password.toByteArray()))
    }
}
