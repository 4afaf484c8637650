/*
 * Builds SupportRepository.Network objects from a NetworkHandler and a SupportService. Both come
 * from providers stored at construction; get resolves them and forwards the values to newInstance,
 * which calls the Network constructor.
 */
package com.app.features.repository;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.SupportService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportRepository_Network_Factory implements Factory<SupportRepository.Network> {
  private final Provider<NetworkHandler> networkHandlerProvider;

  private final Provider<SupportService> supportServiceProvider;

  public SupportRepository_Network_Factory(Provider<NetworkHandler> networkHandlerProvider,
      Provider<SupportService> supportServiceProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
    this.supportServiceProvider = supportServiceProvider;
  }

  /**
   * Each call repeats both provider lookups and constructs a separate Network, so two calls never
   * return the same object.
   */
  @Override
  public SupportRepository.Network get() {
    return newInstance(networkHandlerProvider.get(), supportServiceProvider.get());
  }

  public static SupportRepository_Network_Factory create(
      Provider<NetworkHandler> networkHandlerProvider,
      Provider<SupportService> supportServiceProvider) {
    return new SupportRepository_Network_Factory(networkHandlerProvider, supportServiceProvider);
  }

  /**
   * Can be used on its own when the handler and service are already resolved.
   */
  public static SupportRepository.Network newInstance(NetworkHandler networkHandler,
      SupportService supportService) {
    return new SupportRepository.Network(networkHandler, supportService);
  }
}
