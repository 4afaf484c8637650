/*
 * Builds SessionRepository.Database objects from an Android Context and an AppDatabase held as
 * providers. get resolves both and delegates to newInstance, the only place this factory calls the
 * Database constructor.
 */
package com.app.features.repository;

import android.content.Context;

import com.app.features.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionRepository_Database_Factory implements Factory<SessionRepository.Database> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public SessionRepository_Database_Factory(Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Each call resolves both providers again and returns a new Database; this factory keeps no
   * instance.
   */
  @Override
  public SessionRepository.Database get() {
    return newInstance(contextProvider.get(), appDatabaseProvider.get());
  }

  public static SessionRepository_Database_Factory create(Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new SessionRepository_Database_Factory(contextProvider, appDatabaseProvider);
  }

  /**
   * Takes resolved values directly, so it can be used without any providers.
   */
  public static SessionRepository.Database newInstance(Context context, AppDatabase appDatabase) {
    return new SessionRepository.Database(context, appDatabase);
  }
}
