/*
 * Builds SessionRepository.Network objects from an Android Context, a NetworkHandler and a
 * SessionService. create or the constructor stores the three providers; get reads them, context
 * first, and forwards the values to newInstance, which calls the Network constructor.
 */
package com.app.features.repository;

import android.content.Context;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.SessionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionRepository_Network_Factory implements Factory<SessionRepository.Network> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkHandler> networkHandlerProvider;

  private final Provider<SessionService> serviceProvider;

  public SessionRepository_Network_Factory(Provider<Context> contextProvider,
      Provider<NetworkHandler> networkHandlerProvider, Provider<SessionService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.networkHandlerProvider = networkHandlerProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Returns a fresh Network on each call; nothing is cached, so repeated calls repeat all three
   * provider lookups.
   */
  @Override
  public SessionRepository.Network get() {
    return newInstance(contextProvider.get(), networkHandlerProvider.get(), serviceProvider.get());
  }

  public static SessionRepository_Network_Factory create(Provider<Context> contextProvider,
      Provider<NetworkHandler> networkHandlerProvider, Provider<SessionService> serviceProvider) {
    return new SessionRepository_Network_Factory(contextProvider, networkHandlerProvider, serviceProvider);
  }

  /**
   * The argument order matches the Network constructor: context, network handler, then service.
   */
  public static SessionRepository.Network newInstance(Context context,
      NetworkHandler networkHandler, SessionService service) {
    return new SessionRepository.Network(context, networkHandler, service);
  }
}
