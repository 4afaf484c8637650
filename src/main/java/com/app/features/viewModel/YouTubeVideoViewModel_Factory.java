/*
 * Creates YouTubeVideoViewModel, whose constructor takes no arguments, so the factory holds no
 * state and create() returns one shared instance from a lazily loaded holder class.
 */
package com.app.features.viewModel;

import dagger.internal.Factory;

public final class YouTubeVideoViewModel_Factory implements Factory<YouTubeVideoViewModel> {
  @Override
  public YouTubeVideoViewModel get() {
    return newInstance();
  }

  public static YouTubeVideoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static YouTubeVideoViewModel newInstance() {
    return new YouTubeVideoViewModel();
  }

  private static final class InstanceHolder {
    private static final YouTubeVideoViewModel_Factory INSTANCE = new YouTubeVideoViewModel_Factory();
  }
}
