/*
 * Injects the server sync use case into an already-created StartActivity by resolving its provider
 * and assigning the field directly. create() and the constructor only store the provider, and
 * nothing is resolved until injectMembers runs. The static setter can also be called on its own
 * with a ready instance.
 */
package com.app.features.view.activity;

import com.app.features.useCase.InitalServerSyncUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<InitalServerSyncUseCase> initalServerSyncUseCaseProvider;

  public StartActivity_MembersInjector(
      Provider<InitalServerSyncUseCase> initalServerSyncUseCaseProvider) {
    this.initalServerSyncUseCaseProvider = initalServerSyncUseCaseProvider;
  }

  public static MembersInjector<StartActivity> create(
      Provider<InitalServerSyncUseCase> initalServerSyncUseCaseProvider) {
    return new StartActivity_MembersInjector(initalServerSyncUseCaseProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    injectInitalServerSyncUseCase(instance, initalServerSyncUseCaseProvider.get());
  }

  public static void injectInitalServerSyncUseCase(StartActivity instance,
      InitalServerSyncUseCase initalServerSyncUseCase) {
    instance.initalServerSyncUseCase = initalServerSyncUseCase;
  }
}
