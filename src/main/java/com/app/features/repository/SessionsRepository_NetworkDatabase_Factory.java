/*
 * Builds SessionsRepository.NetworkDatabase objects from an Android Context, a NetworkHandler and
 * a MediaService. No AppDatabase is passed in; the three stored providers are its only inputs. get
 * resolves them and passes the values to newInstance, which calls the NetworkDatabase constructor.
 */
package com.app.features.repository;

import android.content.Context;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.MediaService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionsRepository_NetworkDatabase_Factory implements Factory<SessionsRepository.NetworkDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkHandler> networkHandlerProvider;

  private final Provider<MediaService> mediaServiceProvider;

  public SessionsRepository_NetworkDatabase_Factory(Provider<Context> contextProvider,
      Provider<NetworkHandler> networkHandlerProvider, Provider<MediaService> mediaServiceProvider) {
    this.contextProvider = contextProvider;
    this.networkHandlerProvider = networkHandlerProvider;
    this.mediaServiceProvider = mediaServiceProvider;
  }

  /**
   * Each call resolves the context, handler and media service in that order and returns a new
   * NetworkDatabase.
   */
  @Override
  public SessionsRepository.NetworkDatabase get() {
    return newInstance(contextProvider.get(), networkHandlerProvider.get(), mediaServiceProvider.get());
  }

  public static SessionsRepository_NetworkDatabase_Factory create(
      Provider<Context> contextProvider, Provider<NetworkHandler> networkHandlerProvider,
      Provider<MediaService> mediaServiceProvider) {
    return new SessionsRepository_NetworkDatabase_Factory(contextProvider, networkHandlerProvider, mediaServiceProvider);
  }

  /**
   * Constructs directly from resolved values and can be used without this factory's providers.
   */
  public static SessionsRepository.NetworkDatabase newInstance(Context context,
      NetworkHandler networkHandler, MediaService mediaService) {
    return new SessionsRepository.NetworkDatabase(context, networkHandler, mediaService);
  }
}
