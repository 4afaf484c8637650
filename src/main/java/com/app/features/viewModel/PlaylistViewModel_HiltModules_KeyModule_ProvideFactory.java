/*
 * Supplies a String through Dagger's Factory interface. get and the static provide both return
 * PlaylistViewModel_HiltModules.KeyModule.provide(), and create hands out one shared instance kept
 * in a lazily loaded holder class.
 */
package com.app.features.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaylistViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlaylistViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if provide() returns null.
    return Preconditions.checkNotNullFromProvides(PlaylistViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PlaylistViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaylistViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
