/*
 * Loads the video list through a use case that takes no parameters and sends its failure and
 * success to handlers given this view model, which exposes the list as LiveData.
 */
package com.app.features.viewModel

import androidx.lifecycle.MutableLiveData
import com.app.core.interactor.UseCase
import com.app.core.platform.BaseViewModel
import com.app.features.model.YoutubeItem
import com.app.features.useCase.GetYoutubeVideosUseCase
import javax.inject.Inject

class VideoExplanationViewModel @Inject constructor(
    private val getYoutubeVideosUseCase: GetYoutubeVideosUseCase
) : BaseViewModel() {
    private val youtubeVideos =  MutableLiveData<List<YoutubeItem>>()

    /**
     * Returns the mutable holder itself, so callers can write to it as well as observe it.
     */
    fun getYoutubeVideos()  = youtubeVideos

    /**
     * Only starts the load; the outcome arrives later through the handlers, not as a return value.
     */
    fun getYoutubeVideos_2() {
        getYoutubeVideosUseCase(UseCase.None()){
            it.fold(VideoExplanationFailureHandler(this),VideoExplanationSuccessHandler(this))
        }
    }
}
