/*
 * Builds GoogleRepository.Network objects, which take an Android Context, a NetworkHandler and a
 * GoogleService. The three providers are stored once; get resolves them in that order and hands
 * the values to newInstance, the only place that calls the Network constructor.
 */
package com.app.features.repository;

import android.content.Context;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.GoogleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleRepository_Network_Factory implements Factory<GoogleRepository.Network> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkHandler> networkHandlerProvider;

  private final Provider<GoogleService> serviceProvider;

  public GoogleRepository_Network_Factory(Provider<Context> contextProvider,
      Provider<NetworkHandler> networkHandlerProvider, Provider<GoogleService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.networkHandlerProvider = networkHandlerProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Returns a new Network on every call. Providers are read in constructor-parameter order,
   * context first, so any provider with side effects runs in that order.
   */
  @Override
  public GoogleRepository.Network get() {
    return newInstance(contextProvider.get(), networkHandlerProvider.get(), serviceProvider.get());
  }

  public static GoogleRepository_Network_Factory create(Provider<Context> contextProvider,
      Provider<NetworkHandler> networkHandlerProvider, Provider<GoogleService> serviceProvider) {
    return new GoogleRepository_Network_Factory(contextProvider, networkHandlerProvider, serviceProvider);
  }

  public static GoogleRepository.Network newInstance(Context context,
      NetworkHandler networkHandler, GoogleService service) {
    return new GoogleRepository.Network(context, networkHandler, service);
  }
}
