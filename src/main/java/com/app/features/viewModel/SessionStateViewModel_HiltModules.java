/*
 * Registers SessionStateViewModel with Dagger. BindsModule enters it into a ViewModel map under
 * its fully qualified class name, and KeyModule adds that identical name to a string set.
 */
package com.app.features.viewModel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SessionStateViewModel_HiltModules {
  private SessionStateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.app.features.viewModel.SessionStateViewModel")
    public abstract ViewModel binds(SessionStateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.app.features.viewModel.SessionStateViewModel";
    }
  }
}
