/*
 * Builds SubscriptionRepository.Network objects from a NetworkHandler and a SubscriptionService.
 * create or the constructor stores the two providers; get resolves them and hands the values to
 * newInstance, which calls the Network constructor.
 */
package com.app.features.repository;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.SubscriptionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscriptionRepository_Network_Factory implements Factory<SubscriptionRepository.Network> {
  private final Provider<NetworkHandler> networkHandlerProvider;

  private final Provider<SubscriptionService> serviceProvider;

  public SubscriptionRepository_Network_Factory(Provider<NetworkHandler> networkHandlerProvider,
      Provider<SubscriptionService> serviceProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Every call reads both providers and returns a new Network; this factory caches nothing.
   */
  @Override
  public SubscriptionRepository.Network get() {
    return newInstance(networkHandlerProvider.get(), serviceProvider.get());
  }

  public static SubscriptionRepository_Network_Factory create(
      Provider<NetworkHandler> networkHandlerProvider,
      Provider<SubscriptionService> serviceProvider) {
    return new SubscriptionRepository_Network_Factory(networkHandlerProvider, serviceProvider);
  }

  /**
   * A static construction path for callers that already hold both dependencies.
   */
  public static SubscriptionRepository.Network newInstance(NetworkHandler networkHandler,
      SubscriptionService service) {
    return new SubscriptionRepository.Network(networkHandler, service);
  }
}
