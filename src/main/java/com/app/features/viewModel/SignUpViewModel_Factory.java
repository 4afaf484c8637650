/*
 * Builds SignUpViewModel instances: the factory keeps a Provider of RegisterUseCase, and each
 * get() call takes a use case from it and passes it to newInstance, which runs the constructor;
 * create() wraps a provider in a new factory.
 */
package com.app.features.viewModel;

import com.app.features.useCase.RegisterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  private final Provider<RegisterUseCase> registerUseCaseProvider;

  public SignUpViewModel_Factory(Provider<RegisterUseCase> registerUseCaseProvider) {
    this.registerUseCaseProvider = registerUseCaseProvider;
  }

  @Override
  public SignUpViewModel get() {
    return newInstance(registerUseCaseProvider.get());
  }

  public static SignUpViewModel_Factory create(Provider<RegisterUseCase> registerUseCaseProvider) {
    return new SignUpViewModel_Factory(registerUseCaseProvider);
  }

  public static SignUpViewModel newInstance(RegisterUseCase registerUseCase) {
    return new SignUpViewModel(registerUseCase);
  }
}
