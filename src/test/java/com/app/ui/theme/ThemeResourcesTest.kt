/*
 * Checks that the app-name string resource renders through HarmonyAppTheme. It sets Compose
 * content on a bare ComponentActivity and idles the main looper so composition runs. It then
 * gathers every Text semantics value by walking the view tree down to Compose roots and their
 * semantics nodes.
 */
package com.app.ui.theme

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeResourcesTest {
    @Test
    fun themeRendersTextFromResources() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        assertEquals("Sleep Deeply", activity.getString(R.string.app_name))
        activity.setContent { HarmonyAppTheme { Text(stringResource(R.string.app_name)) } }
        // Without idling, the content would not yet be composed and the walk would find no text.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach { walk(it) }
        }
        fun views(v: View) {
            // Compose roots expose a semantics owner. The unmerged tree keeps each Text as its own
            // node, so its value is read directly.
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(activity.window.decorView)
        assertTrue("texts=$texts", "Sleep Deeply" in texts)
    }
}
