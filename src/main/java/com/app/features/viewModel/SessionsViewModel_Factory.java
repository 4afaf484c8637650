/*
 * Builds SessionsViewModel for Dagger from an Android Context, a NetworkHandler and sixteen use
 * cases. The constructor, or the static create(), only stores one Provider per dependency. Each
 * get() call asks all eighteen providers for a value and hands the results to newInstance, which
 * calls the ViewModel constructor. The eighteen dependencies appear in one fixed order in the
 * field list, the constructor, create(), get() and newInstance. That order must be kept in step
 * across all of them whenever a dependency is added, removed or moved.
 */
package com.app.features.viewModel;

import android.content.Context;

import com.app.core.platform.NetworkHandler;
import com.app.features.useCase.AddFavoritesUseCase;
import com.app.features.useCase.AddSessionListenedUseCase;
import com.app.features.useCase.AddUserAchievementActivityUseCase;
import com.app.features.useCase.AddUserSecondsListenUseCase;
import com.app.features.useCase.DeleteSessionFromDownloadsUseCase;
import com.app.features.useCase.DeleteSessionItemFromDownloadsUseCase;
import com.app.features.useCase.GetAllSessionsUseCase;
import com.app.features.useCase.GetFavoritesUseCase;
import com.app.features.useCase.GetUserAchievementActivityUseCase;
import com.app.features.useCase.GetUserProfileUseCase;
import com.app.features.useCase.InitalServerSyncUseCase;
import com.app.features.useCase.InsertSessionInDownloadsUseCase;
import com.app.features.useCase.RemoveFavoritesUseCase;
import com.app.features.useCase.UpdateUserAchievementDayStreakUseCase;
import com.app.features.useCase.UpdateUserAchievementSecondsListenedUseCase;
import com.app.features.useCase.UpdateUserAchievementSessionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionsViewModel_Factory implements Factory<SessionsViewModel> {
  /**
   * Each of the eighteen final fields below holds the Provider for one SessionsViewModel
   * constructor parameter, declared in that constructor's order. They are set once in the
   * constructor and never reassigned.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetAllSessionsUseCase> getAllSessionsUseCaseProvider;

  private final Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider;

  private final Provider<DeleteSessionFromDownloadsUseCase> deleteSessionFromDownloadsUseCaseProvider;

  private final Provider<DeleteSessionItemFromDownloadsUseCase> deleteSessionItemFromDownloadsUseCaseProvider;

  private final Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<AddUserAchievementActivityUseCase> addUserAchievementActivityUseCaseProvider;

  private final Provider<GetUserAchievementActivityUseCase> getUserAchievementActivityUseCaseProvider;

  private final Provider<AddSessionListenedUseCase> addSessionListenedUseCaseProvider;

  private final Provider<AddUserSecondsListenUseCase> addUserSecondsListenUseCaseProvider;

  /**
   * The eleventh dependency and the only one besides the Context that is not a use case. It keeps
   * position eleven in every argument list of this class.
   */
  private final Provider<NetworkHandler> networkHandlerProvider;

  private final Provider<UpdateUserAchievementDayStreakUseCase> updateUserAchievementDayStreakUseCaseProvider;

  private final Provider<UpdateUserAchievementSessionsUseCase> updateUserAchievementSessionsUseCaseProvider;

  private final Provider<UpdateUserAchievementSecondsListenedUseCase> updateUserAchievementSecondsListenedUseCaseProvider;

  /**
   * Holds the AddFavoritesUseCase provider. The field's add-to prefix differs from the type name,
   * but the same name is used in the constructor, create() and get(), and it feeds the fifteenth
   * argument.
   */
  private final Provider<AddFavoritesUseCase> addToFavoritesUseCaseProvider;

  private final Provider<RemoveFavoritesUseCase> removeFavoritesUseCaseProvider;

  private final Provider<GetFavoritesUseCase> getFavoritesUseCaseProvider;

  /**
   * Last in every argument list. A new dependency added after it needs a field here and a matching
   * slot in the constructor, create(), get() and newInstance.
   */
  private final Provider<InitalServerSyncUseCase> initalServerSyncUseCaseProvider;

  /**
   * Stores the providers without calling any of them, so building the factory resolves no Context
   * or use case. A null provider therefore goes unnoticed until get() dereferences it and throws a
   * NullPointerException.
   */
  public SessionsViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetAllSessionsUseCase> getAllSessionsUseCaseProvider,
      Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider,
      Provider<DeleteSessionFromDownloadsUseCase> deleteSessionFromDownloadsUseCaseProvider,
      Provider<DeleteSessionItemFromDownloadsUseCase> deleteSessionItemFromDownloadsUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<AddUserAchievementActivityUseCase> addUserAchievementActivityUseCaseProvider,
      Provider<GetUserAchievementActivityUseCase> getUserAchievementActivityUseCaseProvider,
      Provider<AddSessionListenedUseCase> addSessionListenedUseCaseProvider,
      Provider<AddUserSecondsListenUseCase> addUserSecondsListenUseCaseProvider,
      Provider<NetworkHandler> networkHandlerProvider,
      Provider<UpdateUserAchievementDayStreakUseCase> updateUserAchievementDayStreakUseCaseProvider,
      Provider<UpdateUserAchievementSessionsUseCase> updateUserAchievementSessionsUseCaseProvider,
      Provider<UpdateUserAchievementSecondsListenedUseCase> updateUserAchievementSecondsListenedUseCaseProvider,
      Provider<AddFavoritesUseCase> addToFavoritesUseCaseProvider,
      Provider<RemoveFavoritesUseCase> removeFavoritesUseCaseProvider,
      Provider<GetFavoritesUseCase> getFavoritesUseCaseProvider,
      Provider<InitalServerSyncUseCase> initalServerSyncUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getAllSessionsUseCaseProvider = getAllSessionsUseCaseProvider;
    this.insertSessionInDownloadsUseCaseProvider = insertSessionInDownloadsUseCaseProvider;
    this.deleteSessionFromDownloadsUseCaseProvider = deleteSessionFromDownloadsUseCaseProvider;
    this.deleteSessionItemFromDownloadsUseCaseProvider = deleteSessionItemFromDownloadsUseCaseProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.addUserAchievementActivityUseCaseProvider = addUserAchievementActivityUseCaseProvider;
    this.getUserAchievementActivityUseCaseProvider = getUserAchievementActivityUseCaseProvider;
    this.addSessionListenedUseCaseProvider = addSessionListenedUseCaseProvider;
    this.addUserSecondsListenUseCaseProvider = addUserSecondsListenUseCaseProvider;
    this.networkHandlerProvider = networkHandlerProvider;
    this.updateUserAchievementDayStreakUseCaseProvider = updateUserAchievementDayStreakUseCaseProvider;
    this.updateUserAchievementSessionsUseCaseProvider = updateUserAchievementSessionsUseCaseProvider;
    this.updateUserAchievementSecondsListenedUseCaseProvider = updateUserAchievementSecondsListenedUseCaseProvider;
    this.addToFavoritesUseCaseProvider = addToFavoritesUseCaseProvider;
    this.removeFavoritesUseCaseProvider = removeFavoritesUseCaseProvider;
    this.getFavoritesUseCaseProvider = getFavoritesUseCaseProvider;
    this.initalServerSyncUseCaseProvider = initalServerSyncUseCaseProvider;
  }

  /**
   * Calls every provider exactly once per invocation, left to right in parameter order, because
   * Java evaluates arguments left to right. If one provider throws, say the fifth, the providers
   * after it are never queried and no ViewModel is built. Two get() calls query all eighteen
   * providers twice, so two ViewModels share a dependency only if its provider returns the same
   * object each time.
   */
  @Override
  public SessionsViewModel get() {
    // Positional: for example, the eleventh call, networkHandlerProvider.get(), supplies the
    // eleventh newInstance parameter, the NetworkHandler.
    return newInstance(contextProvider.get(), getAllSessionsUseCaseProvider.get(), insertSessionInDownloadsUseCaseProvider.get(), deleteSessionFromDownloadsUseCaseProvider.get(), deleteSessionItemFromDownloadsUseCaseProvider.get(), getUserProfileUseCaseProvider.get(), addUserAchievementActivityUseCaseProvider.get(), getUserAchievementActivityUseCaseProvider.get(), addSessionListenedUseCaseProvider.get(), addUserSecondsListenUseCaseProvider.get(), networkHandlerProvider.get(), updateUserAchievementDayStreakUseCaseProvider.get(), updateUserAchievementSessionsUseCaseProvider.get(), updateUserAchievementSecondsListenedUseCaseProvider.get(), addToFavoritesUseCaseProvider.get(), removeFavoritesUseCaseProvider.get(), getFavoritesUseCaseProvider.get(), initalServerSyncUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eighteen providers in the same order and
   * returning a new factory on each call.
   */
  public static SessionsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetAllSessionsUseCase> getAllSessionsUseCaseProvider,
      Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider,
      Provider<DeleteSessionFromDownloadsUseCase> deleteSessionFromDownloadsUseCaseProvider,
      Provider<DeleteSessionItemFromDownloadsUseCase> deleteSessionItemFromDownloadsUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<AddUserAchievementActivityUseCase> addUserAchievementActivityUseCaseProvider,
      Provider<GetUserAchievementActivityUseCase> getUserAchievementActivityUseCaseProvider,
      Provider<AddSessionListenedUseCase> addSessionListenedUseCaseProvider,
      Provider<AddUserSecondsListenUseCase> addUserSecondsListenUseCaseProvider,
      Provider<NetworkHandler> networkHandlerProvider,
      Provider<UpdateUserAchievementDayStreakUseCase> updateUserAchievementDayStreakUseCaseProvider,
      Provider<UpdateUserAchievementSessionsUseCase> updateUserAchievementSessionsUseCaseProvider,
      Provider<UpdateUserAchievementSecondsListenedUseCase> updateUserAchievementSecondsListenedUseCaseProvider,
      Provider<AddFavoritesUseCase> addToFavoritesUseCaseProvider,
      Provider<RemoveFavoritesUseCase> removeFavoritesUseCaseProvider,
      Provider<GetFavoritesUseCase> getFavoritesUseCaseProvider,
      Provider<InitalServerSyncUseCase> initalServerSyncUseCaseProvider) {
    return new SessionsViewModel_Factory(contextProvider, getAllSessionsUseCaseProvider, insertSessionInDownloadsUseCaseProvider, deleteSessionFromDownloadsUseCaseProvider, deleteSessionItemFromDownloadsUseCaseProvider, getUserProfileUseCaseProvider, addUserAchievementActivityUseCaseProvider, getUserAchievementActivityUseCaseProvider, addSessionListenedUseCaseProvider, addUserSecondsListenUseCaseProvider, networkHandlerProvider, updateUserAchievementDayStreakUseCaseProvider, updateUserAchievementSessionsUseCaseProvider, updateUserAchievementSecondsListenedUseCaseProvider, addToFavoritesUseCaseProvider, removeFavoritesUseCaseProvider, getFavoritesUseCaseProvider, initalServerSyncUseCaseProvider);
  }

  /**
   * Builds the ViewModel from dependencies that are already resolved, with no providers involved.
   * get() routes through here, so the only call to the SessionsViewModel constructor lives in this
   * method.
   */
  public static SessionsViewModel newInstance(Context context,
      GetAllSessionsUseCase getAllSessionsUseCase,
      InsertSessionInDownloadsUseCase insertSessionInDownloadsUseCase,
      DeleteSessionFromDownloadsUseCase deleteSessionFromDownloadsUseCase,
      DeleteSessionItemFromDownloadsUseCase deleteSessionItemFromDownloadsUseCase,
      GetUserProfileUseCase getUserProfileUseCase,
      AddUserAchievementActivityUseCase addUserAchievementActivityUseCase,
      GetUserAchievementActivityUseCase getUserAchievementActivityUseCase,
      AddSessionListenedUseCase addSessionListenedUseCase,
      AddUserSecondsListenUseCase addUserSecondsListenUseCase, NetworkHandler networkHandler,
      UpdateUserAchievementDayStreakUseCase updateUserAchievementDayStreakUseCase,
      UpdateUserAchievementSessionsUseCase updateUserAchievementSessionsUseCase,
      UpdateUserAchievementSecondsListenedUseCase updateUserAchievementSecondsListenedUseCase,
      AddFavoritesUseCase addToFavoritesUseCase, RemoveFavoritesUseCase removeFavoritesUseCase,
      GetFavoritesUseCase getFavoritesUseCase, InitalServerSyncUseCase initalServerSyncUseCase) {
    // The argument order mirrors the parameter order above. Moving a dependency in the
    // SessionsViewModel constructor means reordering this call and every list in the class.
    return new SessionsViewModel(context, getAllSessionsUseCase, insertSessionInDownloadsUseCase, deleteSessionFromDownloadsUseCase, deleteSessionItemFromDownloadsUseCase, getUserProfileUseCase, addUserAchievementActivityUseCase, getUserAchievementActivityUseCase, addSessionListenedUseCase, addUserSecondsListenUseCase, networkHandler, updateUserAchievementDayStreakUseCase, updateUserAchievementSessionsUseCase, updateUserAchievementSecondsListenedUseCase, addToFavoritesUseCase, removeFavoritesUseCase, getFavoritesUseCase, initalServerSyncUseCase);
  }
}
