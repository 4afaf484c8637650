package com.app.features.view.content

import android.content.Intent
import java.io.File
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.assertCountEquals
import androidx.lifecycle.ViewModelProvider
import com.app.features.model.AnswerItem
import com.app.features.util.AppPreferences
import com.app.features.viewModel.ExerciseViewModel
import com.app.features.view.composables.destinations.WorkbookDestination
import com.app.features.view.composables.destinations.WorkbookExerciseScreenDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The workbook: answers kept, sent to the server at the end, exported to a PDF and read back from the server. */
@RunWith(RobolectricTestRunner::class)
class WorkbookTest : ContentUiTest() {
    @Test
    fun answersAreSavedSentFinishedExportedAndReadBack() {
        logIn(LISTENER, subscribed = false)
        launchMain().use { scenario ->
            openTab(WorkbookDestination)
            // Several nodes can read "Workbook"; adding hasClickAction narrows the match to the
            // clickable one, which opens the workbook.
            compose.onNode(hasText("Workbook") and hasClickAction()).performClick()
            waitForText("Welcome to your workbook")
            // Presses Next until a Done button appears, however many pages come before the last
            // one.
            while (compose.onAllNodes(hasText("Done")).fetchSemanticsNodes().isEmpty()) click("Next")
            waitForText("12 of 12")
            compose.onNode(hasSetTextAction()).performTextInput("I fall asleep faster")
            click("Done")
            waitForText("Download")
            val sent = server.accounts[LISTENER]!!.answers
            assertEquals(12, sent.size)
            // Index 11 is the twelfth page, the one on which the text was typed; answer_1 is the
            // field read from that page's JSON object.
            assertEquals("I fall asleep faster", sent[11]!!.get("answer_1").asString)

            click("Download")
            var chooser: Intent? = null
            // Polls because the chooser starts only after the PDF is written. Each poll takes one
            // intent off the queue, so the loop stops at the first activity started.
            waitFor { scenario.onActivity { chooser = shadowOf(it).nextStartedActivity }; chooser != null }
            @Suppress("DEPRECATION") val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_VIEW to "application/pdf", view.action to view.type)
            assertEquals("com.app.sleepdeeply.provider", view.data!!.authority)
            // single() needs exactly one file in the exercises cache directory, so the directory
            // must hold no other export.
            val pdf = File(context.cacheDir, "exercises").listFiles()!!.single()
            // Ties the shared URI to the file written: its last path segment is that file's name.
            assertEquals(pdf.name, view.data!!.lastPathSegment)
            val text = String(pdf.readBytes(), Charsets.ISO_8859_1)
            // ISO-8859-1 maps each byte to one character, so the PDF's raw bytes can be searched
            // as text for the answer string.
            assertTrue(text.startsWith("%PDF-") && "(Answer: I fall asleep faster)" in text)
            click("Done") // the top bar's: back to the dashboard
            waitFor { compose.onAllNodes(hasText("Download")).fetchSemanticsNodes().isEmpty() }

            // Without the copy kept on the device the answers come back from the server
            AppPreferences.exerciseTest = null
            // With exerciseTest cleared, this screen can find the answer only by loading it from
            // the server.
            scenario.open(WorkbookExerciseScreenDestination)
            waitForText("I fall asleep faster")

            // The next account on this device gets its own answers (none yet), not the copy kept for the last one
            logIn(SUBSCRIBER)
            scenario.open(WorkbookExerciseScreenDestination)
            // Waits until the view model's list equals an empty list, so a list that still holds
            // the last account's answers keeps it waiting.
            waitFor { var loaded = false; scenario.onActivity { loaded = ViewModelProvider(it)[ExerciseViewModel::class.java].answersList.value == emptyList<AnswerItem>() }; loaded }
            compose.onAllNodes(hasText("I fall asleep faster")).assertCountEquals(0)
        }
    }
}
