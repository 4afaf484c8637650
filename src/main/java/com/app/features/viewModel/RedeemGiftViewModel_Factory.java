/*
 * Produces RedeemGiftViewModel from a single RedeemGiftUseCase provider. The provider is stored at
 * construction and resolved on every get() call, which passes the result to newInstance. Callers
 * that already have the use case can call newInstance directly.
 */
package com.app.features.viewModel;

import com.app.features.useCase.RedeemGiftUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemGiftViewModel_Factory implements Factory<RedeemGiftViewModel> {
  private final Provider<RedeemGiftUseCase> redeemGiftUseCaseProvider;

  public RedeemGiftViewModel_Factory(Provider<RedeemGiftUseCase> redeemGiftUseCaseProvider) {
    this.redeemGiftUseCaseProvider = redeemGiftUseCaseProvider;
  }

  @Override
  public RedeemGiftViewModel get() {
    return newInstance(redeemGiftUseCaseProvider.get());
  }

  public static RedeemGiftViewModel_Factory create(
      Provider<RedeemGiftUseCase> redeemGiftUseCaseProvider) {
    return new RedeemGiftViewModel_Factory(redeemGiftUseCaseProvider);
  }

  public static RedeemGiftViewModel newInstance(RedeemGiftUseCase redeemGiftUseCase) {
    return new RedeemGiftViewModel(redeemGiftUseCase);
  }
}
