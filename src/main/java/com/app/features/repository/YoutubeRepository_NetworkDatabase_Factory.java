/*
 * Builds YoutubeRepository.NetworkDatabase objects from only a NetworkHandler and a
 * YoutubeService; no Context or AppDatabase is passed in. create or the constructor stores the
 * providers, and get resolves both and delegates to newInstance, which calls the NetworkDatabase
 * constructor.
 */
package com.app.features.repository;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.YoutubeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YoutubeRepository_NetworkDatabase_Factory implements Factory<YoutubeRepository.NetworkDatabase> {
  private final Provider<NetworkHandler> networkHandlerProvider;

  private final Provider<YoutubeService> youtubeServiceProvider;

  public YoutubeRepository_NetworkDatabase_Factory(
      Provider<NetworkHandler> networkHandlerProvider,
      Provider<YoutubeService> youtubeServiceProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
    this.youtubeServiceProvider = youtubeServiceProvider;
  }

  /**
   * Returns a new NetworkDatabase on each call; the factory holds no instance between calls.
   */
  @Override
  public YoutubeRepository.NetworkDatabase get() {
    return newInstance(networkHandlerProvider.get(), youtubeServiceProvider.get());
  }

  public static YoutubeRepository_NetworkDatabase_Factory create(
      Provider<NetworkHandler> networkHandlerProvider,
      Provider<YoutubeService> youtubeServiceProvider) {
    return new YoutubeRepository_NetworkDatabase_Factory(networkHandlerProvider, youtubeServiceProvider);
  }

  /**
   * Builds directly from resolved values, skipping the providers.
   */
  public static YoutubeRepository.NetworkDatabase newInstance(
      NetworkHandler networkHandler, YoutubeService youtubeService) {
    return new YoutubeRepository.NetworkDatabase(networkHandler, youtubeService);
  }
}
