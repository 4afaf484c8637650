/*
 * Builds PlaylistRepository.Network objects, which need four inputs: a NetworkHandler, a
 * PlaylistService, an Android Context and an AppDatabase. The four providers are fixed when the
 * factory is made through create or the constructor. get resolves them and passes the values to
 * newInstance, which calls the Network constructor with the same argument order.
 */
package com.app.features.repository;

import android.content.Context;

import com.app.core.platform.NetworkHandler;
import com.app.features.db.AppDatabase;
import com.app.features.service.network.PlaylistService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistRepository_Network_Factory implements Factory<PlaylistRepository.Network> {
  private final Provider<NetworkHandler> networkHandlerProvider;

  private final Provider<PlaylistService> serviceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public PlaylistRepository_Network_Factory(Provider<NetworkHandler> networkHandlerProvider,
      Provider<PlaylistService> serviceProvider, Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Every call reads all four providers and returns a new Network; if any provider throws, no
   * Network is built.
   */
  @Override
  public PlaylistRepository.Network get() {
    return newInstance(networkHandlerProvider.get(), serviceProvider.get(), contextProvider.get(), appDatabaseProvider.get());
  }

  public static PlaylistRepository_Network_Factory create(
      Provider<NetworkHandler> networkHandlerProvider, Provider<PlaylistService> serviceProvider,
      Provider<Context> contextProvider, Provider<AppDatabase> appDatabaseProvider) {
    return new PlaylistRepository_Network_Factory(networkHandlerProvider, serviceProvider, contextProvider, appDatabaseProvider);
  }

  /**
   * The parameter order here must match the Network constructor; because the four types differ, a
   * mismatch fails to compile.
   */
  public static PlaylistRepository.Network newInstance(NetworkHandler networkHandler,
      PlaylistService service, Context context, AppDatabase appDatabase) {
    return new PlaylistRepository.Network(networkHandler, service, context, appDatabase);
  }
}
