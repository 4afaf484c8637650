/*
 * Builds SessionsRepository.Database objects, a type distinct from SessionRepository.Database,
 * from an Android Context and an AppDatabase. get resolves both stored providers and passes the
 * values to newInstance, which calls the Database constructor.
 */
package com.app.features.repository;

import android.content.Context;

import com.app.features.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionsRepository_Database_Factory implements Factory<SessionsRepository.Database> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public SessionsRepository_Database_Factory(Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Each call builds a separate Database; no instance is kept between calls.
   */
  @Override
  public SessionsRepository.Database get() {
    return newInstance(contextProvider.get(), appDatabaseProvider.get());
  }

  public static SessionsRepository_Database_Factory create(Provider<Context> contextProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new SessionsRepository_Database_Factory(contextProvider, appDatabaseProvider);
  }

  /**
   * Bypasses the providers when both dependencies are already resolved.
   */
  public static SessionsRepository.Database newInstance(Context context, AppDatabase appDatabase) {
    return new SessionsRepository.Database(context, appDatabase);
  }
}
