/*
 * Sets the networkHandler field of an AppStateViewModel after it has been built, taking the value
 * from a stored provider.
 */
package com.app.features.viewModel;

import com.app.core.platform.NetworkHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppStateViewModel_MembersInjector implements MembersInjector<AppStateViewModel> {
  private final Provider<NetworkHandler> networkHandlerProvider;

  public AppStateViewModel_MembersInjector(Provider<NetworkHandler> networkHandlerProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
  }

  public static MembersInjector<AppStateViewModel> create(
      Provider<NetworkHandler> networkHandlerProvider) {
    return new AppStateViewModel_MembersInjector(networkHandlerProvider);
  }

  @Override
  public void injectMembers(AppStateViewModel instance) {
    // The provider is queried on every injection, so the provider's binding decides whether
    // injected view models share one handler.
    injectNetworkHandler(instance, networkHandlerProvider.get());
  }

  /**
   * This is static so that factories can assign the field without an injector instance. It assigns
   * whatever value it receives, null included.
   */
  public static void injectNetworkHandler(AppStateViewModel instance,
      NetworkHandler networkHandler) {
    instance.networkHandler = networkHandler;
  }
}
