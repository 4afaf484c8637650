/*
 * Creates SupportViewModel objects: get() asks the stored Provider for a SendSupportEmailUseCase
 * and hands it to the static newInstance, which calls the constructor.
 */
package com.app.features.viewModel;

import com.app.features.useCase.SendSupportEmailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportViewModel_Factory implements Factory<SupportViewModel> {
  private final Provider<SendSupportEmailUseCase> sendSupportEmailUseCaseProvider;

  public SupportViewModel_Factory(
      Provider<SendSupportEmailUseCase> sendSupportEmailUseCaseProvider) {
    this.sendSupportEmailUseCaseProvider = sendSupportEmailUseCaseProvider;
  }

  @Override
  public SupportViewModel get() {
    // The provider is asked again on every call, so each new view model receives whatever instance
    // the provider yields at that moment rather than one captured when the factory was built.
    return newInstance(sendSupportEmailUseCaseProvider.get());
  }

  public static SupportViewModel_Factory create(
      Provider<SendSupportEmailUseCase> sendSupportEmailUseCaseProvider) {
    return new SupportViewModel_Factory(sendSupportEmailUseCaseProvider);
  }

  public static SupportViewModel newInstance(SendSupportEmailUseCase sendSupportEmailUseCase) {
    return new SupportViewModel(sendSupportEmailUseCase);
  }
}
