/*
 * Supplies ExportManager instances built from an Android Context, which is taken from the injected
 * provider on every get() call rather than captured once.
 */
package com.app.features.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportManager_Factory implements Factory<ExportManager> {
  private final Provider<Context> contextProvider;

  public ExportManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExportManager get() {
    return newInstance(contextProvider.get());
  }

  public static ExportManager_Factory create(Provider<Context> contextProvider) {
    return new ExportManager_Factory(contextProvider);
  }

  /**
   * Static entry point that skips the provider when a Context is already at hand.
   */
  public static ExportManager newInstance(Context context) {
    return new ExportManager(context);
  }
}
