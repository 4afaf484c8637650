/*
 * Assigns an ExerciseViewModel's networkHandler field after construction.
 * ExerciseViewModel_Factory.get() also calls the static method here directly.
 */
package com.app.features.viewModel;

import com.app.core.platform.NetworkHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExerciseViewModel_MembersInjector implements MembersInjector<ExerciseViewModel> {
  private final Provider<NetworkHandler> networkHandlerProvider;

  public ExerciseViewModel_MembersInjector(Provider<NetworkHandler> networkHandlerProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
  }

  public static MembersInjector<ExerciseViewModel> create(
      Provider<NetworkHandler> networkHandlerProvider) {
    return new ExerciseViewModel_MembersInjector(networkHandlerProvider);
  }

  @Override
  public void injectMembers(ExerciseViewModel instance) {
    // Takes a fresh get() from the provider for each instance injected, leaving sharing up to the
    // provider's binding.
    injectNetworkHandler(instance, networkHandlerProvider.get());
  }

  /**
   * This is static so that ExerciseViewModel_Factory can set the field without building an
   * injector. The value, even null, is stored as given.
   */
  public static void injectNetworkHandler(ExerciseViewModel instance,
      NetworkHandler networkHandler) {
    instance.networkHandler = networkHandler;
  }
}
