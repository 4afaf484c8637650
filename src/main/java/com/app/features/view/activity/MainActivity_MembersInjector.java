/*
 * Fills the injectable fields of a MainActivity that already exists. injectMembers resolves both
 * providers and assigns the results through two static setters, and MainActivity_Factory also
 * calls those setters directly after constructing an activity. The setters write the fields
 * directly, so those fields must be visible from this package.
 */
package com.app.features.view.activity;

import com.app.features.useCase.AddFckTokenUseCase;
import com.app.features.useCase.DeleteUserProfileUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DeleteUserProfileUseCase> deleteUserProfileUseCaseProvider;

  private final Provider<AddFckTokenUseCase> addFcmTokenUseCaseProvider;

  public MainActivity_MembersInjector(
      Provider<DeleteUserProfileUseCase> deleteUserProfileUseCaseProvider,
      Provider<AddFckTokenUseCase> addFcmTokenUseCaseProvider) {
    this.deleteUserProfileUseCaseProvider = deleteUserProfileUseCaseProvider;
    this.addFcmTokenUseCaseProvider = addFcmTokenUseCaseProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DeleteUserProfileUseCase> deleteUserProfileUseCaseProvider,
      Provider<AddFckTokenUseCase> addFcmTokenUseCaseProvider) {
    return new MainActivity_MembersInjector(deleteUserProfileUseCaseProvider, addFcmTokenUseCaseProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The two assignments do not depend on each other, and each provider is resolved once per
    // injectMembers call.
    injectDeleteUserProfileUseCase(instance, deleteUserProfileUseCaseProvider.get());
    injectAddFcmTokenUseCase(instance, addFcmTokenUseCaseProvider.get());
  }

  public static void injectDeleteUserProfileUseCase(MainActivity instance,
      DeleteUserProfileUseCase deleteUserProfileUseCase) {
    instance.deleteUserProfileUseCase = deleteUserProfileUseCase;
  }

  public static void injectAddFcmTokenUseCase(MainActivity instance,
      AddFckTokenUseCase addFcmTokenUseCase) {
    instance.addFcmTokenUseCase = addFcmTokenUseCase;
  }
}
