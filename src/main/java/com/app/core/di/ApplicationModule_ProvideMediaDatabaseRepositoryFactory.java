/*
 * Supplies SessionsRepository.IDatabase by resolving the concrete Database from its provider on
 * each get(). It then hands that instance to the module, which returns it as the interface.
 * Whether successive calls share one Database depends on that provider. A null return from the
 * module raises an exception rather than being injected.
 */
package com.app.core.di;

import com.app.features.repository.SessionsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideMediaDatabaseRepositoryFactory implements Factory<SessionsRepository.IDatabase> {
  private final ApplicationModule module;

  private final Provider<SessionsRepository.Database> databaseProvider;

  public ApplicationModule_ProvideMediaDatabaseRepositoryFactory(ApplicationModule module,
      Provider<SessionsRepository.Database> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SessionsRepository.IDatabase get() {
    return provideMediaDatabaseRepository(module, databaseProvider.get());
  }

  public static ApplicationModule_ProvideMediaDatabaseRepositoryFactory create(ApplicationModule module,
      Provider<SessionsRepository.Database> databaseProvider) {
    return new ApplicationModule_ProvideMediaDatabaseRepositoryFactory(module, databaseProvider);
  }

  public static SessionsRepository.IDatabase provideMediaDatabaseRepository(ApplicationModule instance, SessionsRepository.Database database) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaDatabaseRepository(database));
  }
}
