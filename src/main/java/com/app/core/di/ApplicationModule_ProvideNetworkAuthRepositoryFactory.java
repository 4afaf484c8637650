/*
 * Supplies AuthRepository.INetwork by resolving a concrete Network on every get() and passing it
 * through the module's binding method. Network is unscoped, so each call yields a new instance
 * built with its own NetworkHandler and UserService dependencies. A null result is rejected with
 * an exception.
 */
package com.app.core.di;

import com.app.features.repository.AuthRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideNetworkAuthRepositoryFactory implements Factory<AuthRepository.INetwork> {
  private final ApplicationModule module;

  private final Provider<AuthRepository.Network> networkProvider;

  public ApplicationModule_ProvideNetworkAuthRepositoryFactory(ApplicationModule module,
      Provider<AuthRepository.Network> networkProvider) {
    this.module = module;
    this.networkProvider = networkProvider;
  }

  @Override
  public AuthRepository.INetwork get() {
    return provideNetworkAuthRepository(module, networkProvider.get());
  }

  public static ApplicationModule_ProvideNetworkAuthRepositoryFactory create(ApplicationModule module,
      Provider<AuthRepository.Network> networkProvider) {
    return new ApplicationModule_ProvideNetworkAuthRepositoryFactory(module, networkProvider);
  }

  public static AuthRepository.INetwork provideNetworkAuthRepository(ApplicationModule instance, AuthRepository.Network network) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkAuthRepository(network));
  }
}
