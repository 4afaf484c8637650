package com.app.features.viewModel

import com.app.features.model.YoutubeItem

/** Success branch of loading the explanation videos: publishes them to the screen. */
internal class VideoExplanationSuccessHandler(private val model: VideoExplanationViewModel) : (List<YoutubeItem>) -> Unit {
    override fun invoke(videos: List<YoutubeItem>) {
        model.getYoutubeVideos().value = videos
    }
}
