/*
 * Builds SessionStateViewModel, which takes no dependencies. create() returns one shared factory
 * from a lazily initialized holder, while get() and newInstance() each construct a fresh ViewModel
 * on every call.
 */
package com.app.features.viewModel;

import dagger.internal.Factory;

public final class SessionStateViewModel_Factory implements Factory<SessionStateViewModel> {
  @Override
  public SessionStateViewModel get() {
    return newInstance();
  }

  public static SessionStateViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionStateViewModel newInstance() {
    return new SessionStateViewModel();
  }

  private static final class InstanceHolder {
    private static final SessionStateViewModel_Factory INSTANCE = new SessionStateViewModel_Factory();
  }
}
