/*
 * Builds AppStateViewModel by constructing it with no arguments and then setting its network
 * handler field through AppStateViewModel_MembersInjector. Because the handler arrives only after
 * construction, the view model's constructor cannot use it.
 */
package com.app.features.viewModel;

import com.app.core.platform.NetworkHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStateViewModel_Factory implements Factory<AppStateViewModel> {
  private final Provider<NetworkHandler> networkHandlerProvider;

  public AppStateViewModel_Factory(Provider<NetworkHandler> networkHandlerProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
  }

  @Override
  public AppStateViewModel get() {
    // newInstance alone returns a view model whose network handler is not yet set.
    AppStateViewModel instance = newInstance();
    AppStateViewModel_MembersInjector.injectNetworkHandler(instance, networkHandlerProvider.get());
    return instance;
  }

  public static AppStateViewModel_Factory create(
      Provider<NetworkHandler> networkHandlerProvider) {
    return new AppStateViewModel_Factory(networkHandlerProvider);
  }

  public static AppStateViewModel newInstance() {
    return new AppStateViewModel();
  }
}
