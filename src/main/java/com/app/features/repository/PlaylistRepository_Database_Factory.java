/*
 * Builds PlaylistRepository.Database objects from an Android Context and an AppDatabase. get reads
 * both stored providers and forwards the values to newInstance, which calls the Database
 * constructor.
 */
package com.app.features.repository;

import android.content.Context;

import com.app.features.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistRepository_Database_Factory implements Factory<PlaylistRepository.Database> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public PlaylistRepository_Database_Factory(Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Constructs a fresh Database each time; this factory caches nothing.
   */
  @Override
  public PlaylistRepository.Database get() {
    return newInstance(contextProvider.get(), appDatabaseProvider.get());
  }

  public static PlaylistRepository_Database_Factory create(
      Provider<Context> contextProvider, Provider<AppDatabase> appDatabaseProvider) {
    return new PlaylistRepository_Database_Factory(contextProvider, appDatabaseProvider);
  }

  /**
   * Use this when the Context and AppDatabase are already in hand and no providers are needed.
   */
  public static PlaylistRepository.Database newInstance(Context context, AppDatabase appDatabase) {
    return new PlaylistRepository.Database(context, appDatabase);
  }
}
