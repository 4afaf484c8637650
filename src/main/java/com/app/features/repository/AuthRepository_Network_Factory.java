/*
 * Builds AuthRepository.Network objects from a NetworkHandler and a UserService supplied by two
 * providers. create or the constructor stores the providers; get then reads both and passes them
 * to newInstance, which calls the Network constructor.
 */
package com.app.features.repository;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Network_Factory implements Factory<AuthRepository.Network> {
  private final Provider<NetworkHandler> networkHandlerProvider;

  private final Provider<UserService> serviceProvider;

  public AuthRepository_Network_Factory(Provider<NetworkHandler> networkHandlerProvider,
      Provider<UserService> serviceProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Nothing is cached here: each call reads both providers again and constructs a new Network.
   */
  @Override
  public AuthRepository.Network get() {
    return newInstance(networkHandlerProvider.get(), serviceProvider.get());
  }

  public static AuthRepository_Network_Factory create(
      Provider<NetworkHandler> networkHandlerProvider, Provider<UserService> serviceProvider) {
    return new AuthRepository_Network_Factory(networkHandlerProvider, serviceProvider);
  }

  /**
   * Builds directly from values that are already resolved, bypassing the providers.
   */
  public static AuthRepository.Network newInstance(NetworkHandler networkHandler,
      UserService service) {
    return new AuthRepository.Network(networkHandler, service);
  }
}
