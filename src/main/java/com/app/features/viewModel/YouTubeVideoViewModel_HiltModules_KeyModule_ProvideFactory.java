/*
 * Offers the YouTubeVideoViewModel key as a Factory of String, where get() delegates to provide(),
 * which null-checks KeyModule.provide(); create() hands out the single instance built in
 * InstanceHolder.
 */
package com.app.features.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class YouTubeVideoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static YouTubeVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(YouTubeVideoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded only when create() first reads INSTANCE, so the object is built lazily and once.
   */
  private static final class InstanceHolder {
    private static final YouTubeVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YouTubeVideoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
