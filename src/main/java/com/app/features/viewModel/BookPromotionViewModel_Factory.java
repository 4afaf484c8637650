/*
 * Builds BookPromotionViewModel instances by passing the send-book-to-mail use case from a stored
 * provider to the constructor. A new view model is made on every get().
 */
package com.app.features.viewModel;

import com.app.features.useCase.SendBookToMailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookPromotionViewModel_Factory implements Factory<BookPromotionViewModel> {
  private final Provider<SendBookToMailUseCase> sendBookToMailUseCaseProvider;

  public BookPromotionViewModel_Factory(
      Provider<SendBookToMailUseCase> sendBookToMailUseCaseProvider) {
    this.sendBookToMailUseCaseProvider = sendBookToMailUseCaseProvider;
  }

  @Override
  public BookPromotionViewModel get() {
    // The provider is read on every call, so its binding decides whether view models share one use
    // case instance.
    return newInstance(sendBookToMailUseCaseProvider.get());
  }

  public static BookPromotionViewModel_Factory create(
      Provider<SendBookToMailUseCase> sendBookToMailUseCaseProvider) {
    return new BookPromotionViewModel_Factory(sendBookToMailUseCaseProvider);
  }

  /**
   * Builds the view model from a use case the caller already holds, with no provider involved.
   */
  public static BookPromotionViewModel newInstance(SendBookToMailUseCase sendBookToMailUseCase) {
    return new BookPromotionViewModel(sendBookToMailUseCase);
  }
}
