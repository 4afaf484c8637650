/*
 * Creates VideoExplanationViewModel objects from a Provider of GetYoutubeVideosUseCase: get()
 * takes a use case from the provider and passes it to newInstance, which calls the constructor;
 * create() is the static way to build the factory.
 */
package com.app.features.viewModel;

import com.app.features.useCase.GetYoutubeVideosUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoExplanationViewModel_Factory implements Factory<VideoExplanationViewModel> {
  private final Provider<GetYoutubeVideosUseCase> getYoutubeVideosUseCaseProvider;

  public VideoExplanationViewModel_Factory(
      Provider<GetYoutubeVideosUseCase> getYoutubeVideosUseCaseProvider) {
    this.getYoutubeVideosUseCaseProvider = getYoutubeVideosUseCaseProvider;
  }

  @Override
  public VideoExplanationViewModel get() {
    return newInstance(getYoutubeVideosUseCaseProvider.get());
  }

  public static VideoExplanationViewModel_Factory create(
      Provider<GetYoutubeVideosUseCase> getYoutubeVideosUseCaseProvider) {
    return new VideoExplanationViewModel_Factory(getYoutubeVideosUseCaseProvider);
  }

  /**
   * Takes a ready use case instead of a provider, so a caller that already holds one can build the
   * view model without going through get().
   */
  public static VideoExplanationViewModel newInstance(
      GetYoutubeVideosUseCase getYoutubeVideosUseCase) {
    return new VideoExplanationViewModel(getYoutubeVideosUseCase);
  }
}
