package com.app.features.view.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.app.features.repository.StandInTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The launcher under Robolectric with the stand-in server: the start screen shows (README's start command). */
@RunWith(RobolectricTestRunner::class)
class StartActivityTest : StandInTest() {

    @Test
    fun launcherShowsTheStartScreen() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // Five seconds of delayed work run here, so content posted with a delay has appeared.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        // This then runs whatever that work posted for now.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = screenTexts(activity.window.decorView)
        println("StartActivity shows: $texts")
        // Only the presence of some text is checked, so the start screen's wording can change.
        assertTrue("texts=$texts", texts.isNotEmpty())
    }
}

/** The texts of every Compose semantics node under [root]. */
fun screenTexts(root: View): List<String> {
    val texts = mutableListOf<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach { walk(it) }
    }
    fun views(v: View) {
        // Only Compose hosts have a semantics owner. The unmerged tree reaches every text node,
        // not just the merged parents.
        if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
        // Every child view is visited, so Compose content nested inside ordinary layouts is found
        // too.
        if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
    }
    views(root)
    return texts
}
