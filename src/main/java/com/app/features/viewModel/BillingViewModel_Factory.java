/*
 * Builds BillingViewModel instances by taking a check-receipt, add-receipt and add-subscription
 * use case from three providers and handing them to the constructor. The providers are kept from
 * construction and are read only inside get(), so each get() call resolves its dependencies again
 * and returns a new view model.
 */
package com.app.features.viewModel;

import com.app.features.useCase.AddReceiptUseCase;
import com.app.features.useCase.AddSubscriptionUseCase;
import com.app.features.useCase.CheckReceiptUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingViewModel_Factory implements Factory<BillingViewModel> {
  private final Provider<CheckReceiptUseCase> checkReceiptUseCaseProvider;

  private final Provider<AddReceiptUseCase> addReceiptUseCaseProvider;

  private final Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider;

  public BillingViewModel_Factory(Provider<CheckReceiptUseCase> checkReceiptUseCaseProvider,
      Provider<AddReceiptUseCase> addReceiptUseCaseProvider,
      Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider) {
    this.checkReceiptUseCaseProvider = checkReceiptUseCaseProvider;
    this.addReceiptUseCaseProvider = addReceiptUseCaseProvider;
    this.addSubscriptionUseCaseProvider = addSubscriptionUseCaseProvider;
  }

  @Override
  public BillingViewModel get() {
    // The providers are read left to right in the order the constructor expects. Whether repeated
    // calls get shared or fresh use cases depends on each provider's binding, not on this factory.
    return newInstance(checkReceiptUseCaseProvider.get(), addReceiptUseCaseProvider.get(), addSubscriptionUseCaseProvider.get());
  }

  /**
   * Each call wraps the given providers in a new factory, unlike the no-argument factories, which
   * share one instance.
   */
  public static BillingViewModel_Factory create(
      Provider<CheckReceiptUseCase> checkReceiptUseCaseProvider,
      Provider<AddReceiptUseCase> addReceiptUseCaseProvider,
      Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider) {
    return new BillingViewModel_Factory(checkReceiptUseCaseProvider, addReceiptUseCaseProvider, addSubscriptionUseCaseProvider);
  }

  /**
   * Builds the view model straight from objects already in hand, skipping the providers.
   */
  public static BillingViewModel newInstance(CheckReceiptUseCase checkReceiptUseCase,
      AddReceiptUseCase addReceiptUseCase, AddSubscriptionUseCase addSubscriptionUseCase) {
    return new BillingViewModel(checkReceiptUseCase, addReceiptUseCase, addSubscriptionUseCase);
  }
}
