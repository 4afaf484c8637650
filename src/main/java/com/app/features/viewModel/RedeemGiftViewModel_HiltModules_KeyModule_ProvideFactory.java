/*
 * Supplies the RedeemGiftViewModel key string to Dagger. Both get() and the static provide() read
 * KeyModule.provide() through a null check, and create() always returns one shared factory.
 */
package com.app.features.viewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedeemGiftViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RedeemGiftViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RedeemGiftViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this nested class only on the first call to create(), exactly once and
   * thread-safely, so INSTANCE is built lazily without explicit locking.
   */
  private static final class InstanceHolder {
    private static final RedeemGiftViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RedeemGiftViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
