/*
 * Builds SharedDataViewModel, which needs no dependencies. create() returns one factory kept in a
 * lazy holder, and get() and newInstance() both construct a new ViewModel on every call.
 */
package com.app.features.viewModel;

import dagger.internal.Factory;

public final class SharedDataViewModel_Factory implements Factory<SharedDataViewModel> {
  @Override
  public SharedDataViewModel get() {
    return newInstance();
  }

  public static SharedDataViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SharedDataViewModel newInstance() {
    return new SharedDataViewModel();
  }

  private static final class InstanceHolder {
    private static final SharedDataViewModel_Factory INSTANCE = new SharedDataViewModel_Factory();
  }
}
