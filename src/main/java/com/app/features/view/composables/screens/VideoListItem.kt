/*
 * Shows one YoutubeItem through VideoExplanationItem at full width and at the height its content
 * needs.
 */
package com.app.features.view.composables.screens

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.app.features.model.YoutubeItem
import com.app.features.util.AnalyticsManager
import com.app.features.view.activity.YoutubeActivity
import com.app.features.view.composables.items.VideoExplanationItem

// A row of the video explanations list; a tap plays the video in YoutubeActivity.
@Composable
fun VideoListItem(item: YoutubeItem, context: Context) {
    // On a tap the analytics event is recorded before YoutubeActivity starts. A null name or URL
    // is sent as an empty string, so the activity still opens and receives an empty youtubeUrl
    // extra.
    VideoExplanationItem(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        item = item,
        onClick = {
            AnalyticsManager.trackEvent("Youtube_Video_Play", item.videoName ?: "")
            context.startActivity(Intent(context, YoutubeActivity::class.java).putExtra("youtubeUrl", item.videoUrl ?: ""))
        }
    )
}
