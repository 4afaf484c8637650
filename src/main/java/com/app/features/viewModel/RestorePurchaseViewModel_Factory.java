/*
 * Builds RestorePurchaseViewModel for Dagger from two use cases. The constructor, or create(),
 * stores one Provider per dependency without querying it. Each get() call then asks both providers
 * for an instance and passes them to newInstance, which calls the ViewModel constructor.
 */
package com.app.features.viewModel;

import com.app.features.useCase.AddSubscriptionUseCase;
import com.app.features.useCase.GetPurchaseHistoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestorePurchaseViewModel_Factory implements Factory<RestorePurchaseViewModel> {
  private final Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider;

  private final Provider<GetPurchaseHistoryUseCase> getPurchaseHistoryUseCaseProvider;

  public RestorePurchaseViewModel_Factory(
      Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider,
      Provider<GetPurchaseHistoryUseCase> getPurchaseHistoryUseCaseProvider) {
    this.addSubscriptionUseCaseProvider = addSubscriptionUseCaseProvider;
    this.getPurchaseHistoryUseCaseProvider = getPurchaseHistoryUseCaseProvider;
  }

  @Override
  public RestorePurchaseViewModel get() {
    // The providers are queried on every call, not when the factory is built, so each new
    // ViewModel receives whatever the providers return at that moment.
    return newInstance(addSubscriptionUseCaseProvider.get(), getPurchaseHistoryUseCaseProvider.get());
  }

  public static RestorePurchaseViewModel_Factory create(
      Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider,
      Provider<GetPurchaseHistoryUseCase> getPurchaseHistoryUseCaseProvider) {
    return new RestorePurchaseViewModel_Factory(addSubscriptionUseCaseProvider, getPurchaseHistoryUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds both use cases can build the ViewModel without any
   * Provider.
   */
  public static RestorePurchaseViewModel newInstance(AddSubscriptionUseCase addSubscriptionUseCase,
      GetPurchaseHistoryUseCase getPurchaseHistoryUseCase) {
    return new RestorePurchaseViewModel(addSubscriptionUseCase, getPurchaseHistoryUseCase);
  }
}
