/*
 * Registers VideoExplanationViewModel with Dagger in two ways: BindsModule binds the instance into
 * a ViewModel map under its class name, and KeyModule adds that same name to a set of strings.
 */
package com.app.features.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VideoExplanationViewModel_HiltModules {
  private VideoExplanationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.app.features.viewModel.VideoExplanationViewModel")
    public abstract ViewModel binds(VideoExplanationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey on binds above, so the set entry and the map key line up.
      return "com.app.features.viewModel.VideoExplanationViewModel";
    }
  }
}
