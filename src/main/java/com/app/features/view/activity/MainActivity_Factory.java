/*
 * Builds MainActivity objects for Dagger in two phases. It first constructs one through the
 * no-argument newInstance, then fills its deleteUserProfileUseCase and addFcmTokenUseCase fields
 * through MainActivity_MembersInjector's static helpers. The two providers held here mirror those
 * held by the members injector, because the activity takes its dependencies as fields rather than
 * as constructor arguments.
 */
package com.app.features.view.activity;

import com.app.features.useCase.AddFckTokenUseCase;
import com.app.features.useCase.DeleteUserProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivity_Factory implements Factory<MainActivity> {
  private final Provider<DeleteUserProfileUseCase> deleteUserProfileUseCaseProvider;

  private final Provider<AddFckTokenUseCase> addFcmTokenUseCaseProvider;

  public MainActivity_Factory(
      Provider<DeleteUserProfileUseCase> deleteUserProfileUseCaseProvider,
      Provider<AddFckTokenUseCase> addFcmTokenUseCaseProvider) {
    this.deleteUserProfileUseCaseProvider = deleteUserProfileUseCaseProvider;
    this.addFcmTokenUseCaseProvider = addFcmTokenUseCaseProvider;
  }

  @Override
  public MainActivity get() {
    // On this freshly constructed instance, both use case fields stay unset until the two inject
    // calls below run.
    MainActivity instance = newInstance();
    MainActivity_MembersInjector.injectDeleteUserProfileUseCase(instance, deleteUserProfileUseCaseProvider.get());
    MainActivity_MembersInjector.injectAddFcmTokenUseCase(instance, addFcmTokenUseCaseProvider.get());
    return instance;
  }

  public static MainActivity_Factory create(
      Provider<DeleteUserProfileUseCase> deleteUserProfileUseCaseProvider,
      Provider<AddFckTokenUseCase> addFcmTokenUseCaseProvider) {
    return new MainActivity_Factory(deleteUserProfileUseCaseProvider, addFcmTokenUseCaseProvider);
  }

  public static MainActivity newInstance() {
    return new MainActivity();
  }
}
