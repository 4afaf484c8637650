/*
 * Builds GoogleClientsRepository.Network objects from a NetworkHandler and a PlayStoreService
 * obtained through providers. The providers are fixed at construction through create or the
 * constructor; get resolves them and delegates to newInstance, which runs the Network constructor.
 */
package com.app.features.repository;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.PlayStoreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleClientsRepository_Network_Factory implements Factory<GoogleClientsRepository.Network> {
  private final Provider<NetworkHandler> networkHandlerProvider;

  private final Provider<PlayStoreService> serviceProvider;

  public GoogleClientsRepository_Network_Factory(Provider<NetworkHandler> networkHandlerProvider,
      Provider<PlayStoreService> serviceProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Each call resolves both providers again and returns a separate Network, so any sharing of
   * instances must come from the providers or from an outer wrapper.
   */
  @Override
  public GoogleClientsRepository.Network get() {
    return newInstance(networkHandlerProvider.get(), serviceProvider.get());
  }

  public static GoogleClientsRepository_Network_Factory create(
      Provider<NetworkHandler> networkHandlerProvider, Provider<PlayStoreService> serviceProvider) {
    return new GoogleClientsRepository_Network_Factory(networkHandlerProvider, serviceProvider);
  }

  public static GoogleClientsRepository.Network newInstance(NetworkHandler networkHandler,
      PlayStoreService service) {
    return new GoogleClientsRepository.Network(networkHandler, service);
  }
}
