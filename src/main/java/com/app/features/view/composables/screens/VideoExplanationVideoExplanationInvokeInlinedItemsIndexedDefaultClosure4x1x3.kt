/*
 * Builds the per-index content lambda for a lazy list of YoutubeItem entries. Each index renders a
 * full-width VideoExplanationItem, and clicking it logs an analytics event and opens
 * YoutubeActivity with that item's URL.
 */
package com.app.features.view.composables.screens

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.app.features.model.YoutubeItem
import com.app.features.util.AnalyticsManager
import com.app.features.view.activity.YoutubeActivity
import com.app.features.view.composables.items.VideoExplanationItem

fun VideoExplanationVideoExplanationInvokeInlinedItemsIndexedDefaultClosure4x1x3(items: List<YoutubeItem>, context: Context): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val item = items[index]
        VideoExplanationItem(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            item,
            {
                // A null name or URL falls back to an empty string, so the event and the extra are
                // always set.
                AnalyticsManager.trackEvent("Youtube_Video_Play", item.videoName ?: "")
                val intent = Intent(context, YoutubeActivity::class.java)
                // The "youtubeUrl" extra key must match the key YoutubeActivity reads.
                intent.putExtra("youtubeUrl", item.videoUrl ?: "")
                context.startActivity(intent)
            }
        )
}
