/*
 * Fills three use-case fields of a ShareActionReceiver from providers fixed at construction. A
 * caller builds it through create or the constructor, then calls injectMembers once for each
 * receiver instance. injectMembers pulls one value from each provider and passes it to a static
 * setter that assigns the matching field directly. The static setters can also be called on their
 * own to set a single field.
 */
package com.app.features.receiver;

import com.app.features.useCase.SaveDayStreakWithShareUseCase;
import com.app.features.useCase.SendBookToMailUseCase;
import com.app.features.useCase.UpdateFreezeStreakNumUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActionReceiver_MembersInjector implements MembersInjector<ShareActionReceiver> {
  /**
   * Supplies an UpdateFreezeStreakNumUseCase that goes into the receiver's
   * addFreezeStreakNumUseCase field.
   */
  private final Provider<UpdateFreezeStreakNumUseCase> addFreezeStreakNumUseCaseProvider;

  private final Provider<SaveDayStreakWithShareUseCase> saveDayStreakWithShareUseCaseProvider;

  private final Provider<SendBookToMailUseCase> sendBookToMailUseCaseProvider;

  public ShareActionReceiver_MembersInjector(
      Provider<UpdateFreezeStreakNumUseCase> addFreezeStreakNumUseCaseProvider,
      Provider<SaveDayStreakWithShareUseCase> saveDayStreakWithShareUseCaseProvider,
      Provider<SendBookToMailUseCase> sendBookToMailUseCaseProvider) {
    this.addFreezeStreakNumUseCaseProvider = addFreezeStreakNumUseCaseProvider;
    this.saveDayStreakWithShareUseCaseProvider = saveDayStreakWithShareUseCaseProvider;
    this.sendBookToMailUseCaseProvider = sendBookToMailUseCaseProvider;
  }

  public static MembersInjector<ShareActionReceiver> create(
      Provider<UpdateFreezeStreakNumUseCase> addFreezeStreakNumUseCaseProvider,
      Provider<SaveDayStreakWithShareUseCase> saveDayStreakWithShareUseCaseProvider,
      Provider<SendBookToMailUseCase> sendBookToMailUseCaseProvider) {
    return new ShareActionReceiver_MembersInjector(addFreezeStreakNumUseCaseProvider, saveDayStreakWithShareUseCaseProvider, sendBookToMailUseCaseProvider);
  }

  /**
   * Fields are set in a fixed order: freeze-streak, then day-streak, then mail. Each provider's
   * get runs once per call, so injecting the same receiver again overwrites the earlier values.
   */
  @Override
  public void injectMembers(ShareActionReceiver instance) {
    injectAddFreezeStreakNumUseCase(instance, addFreezeStreakNumUseCaseProvider.get());
    injectSaveDayStreakWithShareUseCase(instance, saveDayStreakWithShareUseCaseProvider.get());
    injectSendBookToMailUseCase(instance, sendBookToMailUseCaseProvider.get());
  }

  /**
   * These setters write the receiver's fields directly, so those fields must stay visible to this
   * package; renaming them or making them private breaks compilation here.
   */
  public static void injectAddFreezeStreakNumUseCase(ShareActionReceiver instance,
      UpdateFreezeStreakNumUseCase addFreezeStreakNumUseCase) {
    instance.addFreezeStreakNumUseCase = addFreezeStreakNumUseCase;
  }

  public static void injectSaveDayStreakWithShareUseCase(ShareActionReceiver instance,
      SaveDayStreakWithShareUseCase saveDayStreakWithShareUseCase) {
    instance.saveDayStreakWithShareUseCase = saveDayStreakWithShareUseCase;
  }

  public static void injectSendBookToMailUseCase(ShareActionReceiver instance,
      SendBookToMailUseCase sendBookToMailUseCase) {
    instance.sendBookToMailUseCase = sendBookToMailUseCase;
  }
}
