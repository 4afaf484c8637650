/*
 * Supplies the SharedDataViewModel key string as a Dagger Factory. get() and the static provide()
 * delegate to KeyModule.provide() under a null check, and create() reuses a single instance.
 */
package com.app.features.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SharedDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning if KeyModule.provide() yields null, so a null key cannot be
    // returned.
    return Preconditions.checkNotNullFromProvides(SharedDataViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SharedDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SharedDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
