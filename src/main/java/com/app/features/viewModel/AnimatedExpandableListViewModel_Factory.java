/*
 * Creates AnimatedExpandableListViewModel instances that need no dependencies, so the factory
 * keeps no providers and create() always returns the one instance held in InstanceHolder. Every
 * get() call still builds a new view model.
 */
package com.app.features.viewModel;

import dagger.internal.Factory;

public final class AnimatedExpandableListViewModel_Factory implements Factory<AnimatedExpandableListViewModel> {
  @Override
  public AnimatedExpandableListViewModel get() {
    return newInstance();
  }

  public static AnimatedExpandableListViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnimatedExpandableListViewModel newInstance() {
    return new AnimatedExpandableListViewModel();
  }

  private static final class InstanceHolder {
    private static final AnimatedExpandableListViewModel_Factory INSTANCE = new AnimatedExpandableListViewModel_Factory();
  }
}
