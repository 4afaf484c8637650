package com.app.features.view

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.app.features.repository.StandInTest
import org.junit.Rule

/** A screen test: the stand-in server, and Compose's test rule over whatever activity the test launches. */
abstract class AppUiTest : StandInTest() {
    @get:Rule val compose = createEmptyComposeRule()

    fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    }

    fun click(text: String) {
        waitForText(text)
        compose.onNodeWithText(text).performClick()
    }
}
