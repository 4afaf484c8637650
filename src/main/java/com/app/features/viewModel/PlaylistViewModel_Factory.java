/*
 * Builds PlaylistViewModel for Dagger from an Android Context provider and nineteen other
 * providers. Construction happens in two steps. First, the constructor or the static create stores
 * all twenty providers without resolving any of them. Then each get() call resolves every provider
 * once and passes the results, in a fixed order, to newInstance, which invokes the view model
 * constructor. Callers that already hold resolved objects can call newInstance directly. No state
 * is shared between get() calls except the providers themselves, so each call yields a distinct
 * view model.
 */
package com.app.features.viewModel;

import android.content.Context;

import com.app.features.useCase.AddSessionListenedUseCase;
import com.app.features.useCase.AddUserSecondsListenUseCase;
import com.app.features.useCase.DeletePlaylistFromServer;
import com.app.features.useCase.DeletePlaylistUseCase;
import com.app.features.useCase.DeleteSessionFromPlaylistUseCase;
import com.app.features.useCase.GetAllPlaylistsUseCase;
import com.app.features.useCase.GetAllSessionsUseCase;
import com.app.features.useCase.GetPlaylistSessionsByIdUseCase;
import com.app.features.useCase.GetPlaylistUseCase;
import com.app.features.useCase.InsertSessionInActivityUseCase;
import com.app.features.useCase.InsertSessionInDownloadsUseCase;
import com.app.features.useCase.InsertSessionInPlaylistUseCase;
import com.app.features.useCase.RenamePlaylistUseCase;
import com.app.features.useCase.UpdatePlaylistNameUseCase;
import com.app.features.useCase.UpdatePlaylistSessionsToServerUseCase;
import com.app.features.useCase.UpdateSessionInPlaylistUseCase;
import com.app.features.useCase.UpdateUserAchievementDayStreakUseCase;
import com.app.features.useCase.UpdateUserAchievementSecondsListenedUseCase;
import com.app.features.useCase.UpdateUserAchievementSessionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistViewModel_Factory implements Factory<PlaylistViewModel> {
  /**
   * The Context comes through a provider like every other dependency, so the component's Context
   * binding is read again at each get() call.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider;

  /**
   * The field holding the GetAllSessionsUseCase provider is called getSessionsUseCaseProvider. The
   * same name is used for the parameter in the constructor and in create, and without the Provider
   * suffix in newInstance, so renaming one means renaming all of them.
   */
  private final Provider<GetAllSessionsUseCase> getSessionsUseCaseProvider;

  /**
   * Each field is final and set once in the constructor. None is null-checked, so a null provider
   * only fails, with a NullPointerException, when get() calls it.
   */
  private final Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider;

  private final Provider<DeleteSessionFromPlaylistUseCase> deleteSessionFromPlaylistUseCaseProvider;

  private final Provider<UpdateSessionInPlaylistUseCase> updateSessionInPlaylistUseCaseProvider;

  private final Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider;

  private final Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider;

  private final Provider<AddUserSecondsListenUseCase> addUserSecondsListenUseCaseProvider;

  private final Provider<AddSessionListenedUseCase> addSessionListenedUseCaseProvider;

  /**
   * Nothing in this class ties the three achievement providers together; each is resolved on its
   * own in get(), like the rest.
   */
  private final Provider<UpdateUserAchievementDayStreakUseCase> updateUserAchievementDayStreakUseCaseProvider;

  private final Provider<UpdateUserAchievementSessionsUseCase> updateUserAchievementSessionsUseCaseProvider;

  private final Provider<UpdateUserAchievementSecondsListenedUseCase> updateUserAchievementSecondsListenedUseCaseProvider;

  private final Provider<RenamePlaylistUseCase> renamePlaylistUseCaseProvider;

  private final Provider<DeletePlaylistUseCase> deletePlaylistUseCaseProvider;

  /**
   * All twenty provider types differ, so putting two of them in the wrong position in the calls
   * below is a compile error rather than a silent mix-up.
   */
  private final Provider<DeletePlaylistFromServer> deletePlaylistFromServerProvider;

  private final Provider<GetAllPlaylistsUseCase> getAllPlaylistsUseCaseProvider;

  private final Provider<GetPlaylistSessionsByIdUseCase> getPlaylistSessionsByIdUseCaseProvider;

  private final Provider<UpdatePlaylistNameUseCase> updatePlaylistNameUseCaseProvider;

  /**
   * Last in every list. A new dependency appended after it must also go last in get(), create and
   * newInstance.
   */
  private final Provider<UpdatePlaylistSessionsToServerUseCase> updatePlaylistSessionsToServerUseCaseProvider;

  /**
   * The parameter order here, in create, in the get() argument list and in newInstance must line
   * up with the PlaylistViewModel constructor. Adding a dependency means adding a field, a
   * parameter here and in both static methods, and one more get() argument.
   */
  public PlaylistViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider,
      Provider<GetAllSessionsUseCase> getSessionsUseCaseProvider,
      Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider,
      Provider<DeleteSessionFromPlaylistUseCase> deleteSessionFromPlaylistUseCaseProvider,
      Provider<UpdateSessionInPlaylistUseCase> updateSessionInPlaylistUseCaseProvider,
      Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider,
      Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider,
      Provider<AddUserSecondsListenUseCase> addUserSecondsListenUseCaseProvider,
      Provider<AddSessionListenedUseCase> addSessionListenedUseCaseProvider,
      Provider<UpdateUserAchievementDayStreakUseCase> updateUserAchievementDayStreakUseCaseProvider,
      Provider<UpdateUserAchievementSessionsUseCase> updateUserAchievementSessionsUseCaseProvider,
      Provider<UpdateUserAchievementSecondsListenedUseCase> updateUserAchievementSecondsListenedUseCaseProvider,
      Provider<RenamePlaylistUseCase> renamePlaylistUseCaseProvider,
      Provider<DeletePlaylistUseCase> deletePlaylistUseCaseProvider,
      Provider<DeletePlaylistFromServer> deletePlaylistFromServerProvider,
      Provider<GetAllPlaylistsUseCase> getAllPlaylistsUseCaseProvider,
      Provider<GetPlaylistSessionsByIdUseCase> getPlaylistSessionsByIdUseCaseProvider,
      Provider<UpdatePlaylistNameUseCase> updatePlaylistNameUseCaseProvider,
      Provider<UpdatePlaylistSessionsToServerUseCase> updatePlaylistSessionsToServerUseCaseProvider) {
    // Only stores references and calls no provider, so building the factory does not depend on any
    // dependency being available yet.
    this.contextProvider = contextProvider;
    this.getPlaylistUseCaseProvider = getPlaylistUseCaseProvider;
    this.getSessionsUseCaseProvider = getSessionsUseCaseProvider;
    this.insertSessionInPlaylistUseCaseProvider = insertSessionInPlaylistUseCaseProvider;
    this.deleteSessionFromPlaylistUseCaseProvider = deleteSessionFromPlaylistUseCaseProvider;
    this.updateSessionInPlaylistUseCaseProvider = updateSessionInPlaylistUseCaseProvider;
    this.insertSessionInDownloadsUseCaseProvider = insertSessionInDownloadsUseCaseProvider;
    this.insertSessionInActivityUseCaseProvider = insertSessionInActivityUseCaseProvider;
    this.addUserSecondsListenUseCaseProvider = addUserSecondsListenUseCaseProvider;
    this.addSessionListenedUseCaseProvider = addSessionListenedUseCaseProvider;
    this.updateUserAchievementDayStreakUseCaseProvider = updateUserAchievementDayStreakUseCaseProvider;
    this.updateUserAchievementSessionsUseCaseProvider = updateUserAchievementSessionsUseCaseProvider;
    this.updateUserAchievementSecondsListenedUseCaseProvider = updateUserAchievementSecondsListenedUseCaseProvider;
    this.renamePlaylistUseCaseProvider = renamePlaylistUseCaseProvider;
    this.deletePlaylistUseCaseProvider = deletePlaylistUseCaseProvider;
    this.deletePlaylistFromServerProvider = deletePlaylistFromServerProvider;
    this.getAllPlaylistsUseCaseProvider = getAllPlaylistsUseCaseProvider;
    this.getPlaylistSessionsByIdUseCaseProvider = getPlaylistSessionsByIdUseCaseProvider;
    this.updatePlaylistNameUseCaseProvider = updatePlaylistNameUseCaseProvider;
    this.updatePlaylistSessionsToServerUseCaseProvider = updatePlaylistSessionsToServerUseCaseProvider;
  }

  @Override
  public PlaylistViewModel get() {
    // Arguments are evaluated left to right, so contextProvider is asked first and
    // updatePlaylistSessionsToServerUseCaseProvider last. If any provider throws, the ones after
    // it are not called and no view model is returned. Every call asks all twenty providers again,
    // so whether view models share a dependency depends on how that binding is scoped in the
    // component, not on this class.
    return newInstance(contextProvider.get(), getPlaylistUseCaseProvider.get(), getSessionsUseCaseProvider.get(), insertSessionInPlaylistUseCaseProvider.get(), deleteSessionFromPlaylistUseCaseProvider.get(), updateSessionInPlaylistUseCaseProvider.get(), insertSessionInDownloadsUseCaseProvider.get(), insertSessionInActivityUseCaseProvider.get(), addUserSecondsListenUseCaseProvider.get(), addSessionListenedUseCaseProvider.get(), updateUserAchievementDayStreakUseCaseProvider.get(), updateUserAchievementSessionsUseCaseProvider.get(), updateUserAchievementSecondsListenedUseCaseProvider.get(), renamePlaylistUseCaseProvider.get(), deletePlaylistUseCaseProvider.get(), deletePlaylistFromServerProvider.get(), getAllPlaylistsUseCaseProvider.get(), getPlaylistSessionsByIdUseCaseProvider.get(), updatePlaylistNameUseCaseProvider.get(), updatePlaylistSessionsToServerUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor that lets a component wire the factory without naming the
   * constructor; it adds no checks and no caching.
   */
  public static PlaylistViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider,
      Provider<GetAllSessionsUseCase> getSessionsUseCaseProvider,
      Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider,
      Provider<DeleteSessionFromPlaylistUseCase> deleteSessionFromPlaylistUseCaseProvider,
      Provider<UpdateSessionInPlaylistUseCase> updateSessionInPlaylistUseCaseProvider,
      Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider,
      Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider,
      Provider<AddUserSecondsListenUseCase> addUserSecondsListenUseCaseProvider,
      Provider<AddSessionListenedUseCase> addSessionListenedUseCaseProvider,
      Provider<UpdateUserAchievementDayStreakUseCase> updateUserAchievementDayStreakUseCaseProvider,
      Provider<UpdateUserAchievementSessionsUseCase> updateUserAchievementSessionsUseCaseProvider,
      Provider<UpdateUserAchievementSecondsListenedUseCase> updateUserAchievementSecondsListenedUseCaseProvider,
      Provider<RenamePlaylistUseCase> renamePlaylistUseCaseProvider,
      Provider<DeletePlaylistUseCase> deletePlaylistUseCaseProvider,
      Provider<DeletePlaylistFromServer> deletePlaylistFromServerProvider,
      Provider<GetAllPlaylistsUseCase> getAllPlaylistsUseCaseProvider,
      Provider<GetPlaylistSessionsByIdUseCase> getPlaylistSessionsByIdUseCaseProvider,
      Provider<UpdatePlaylistNameUseCase> updatePlaylistNameUseCaseProvider,
      Provider<UpdatePlaylistSessionsToServerUseCase> updatePlaylistSessionsToServerUseCaseProvider) {
    return new PlaylistViewModel_Factory(contextProvider, getPlaylistUseCaseProvider, getSessionsUseCaseProvider, insertSessionInPlaylistUseCaseProvider, deleteSessionFromPlaylistUseCaseProvider, updateSessionInPlaylistUseCaseProvider, insertSessionInDownloadsUseCaseProvider, insertSessionInActivityUseCaseProvider, addUserSecondsListenUseCaseProvider, addSessionListenedUseCaseProvider, updateUserAchievementDayStreakUseCaseProvider, updateUserAchievementSessionsUseCaseProvider, updateUserAchievementSecondsListenedUseCaseProvider, renamePlaylistUseCaseProvider, deletePlaylistUseCaseProvider, deletePlaylistFromServerProvider, getAllPlaylistsUseCaseProvider, getPlaylistSessionsByIdUseCaseProvider, updatePlaylistNameUseCaseProvider, updatePlaylistSessionsToServerUseCaseProvider);
  }

  /**
   * Takes already-resolved dependencies and skips the providers entirely, for callers that build
   * the view model by hand. The twenty arguments are passed through unchanged and in the same
   * order.
   */
  public static PlaylistViewModel newInstance(Context context,
      GetPlaylistUseCase getPlaylistUseCase, GetAllSessionsUseCase getSessionsUseCase,
      InsertSessionInPlaylistUseCase insertSessionInPlaylistUseCase,
      DeleteSessionFromPlaylistUseCase deleteSessionFromPlaylistUseCase,
      UpdateSessionInPlaylistUseCase updateSessionInPlaylistUseCase,
      InsertSessionInDownloadsUseCase insertSessionInDownloadsUseCase,
      InsertSessionInActivityUseCase insertSessionInActivityUseCase,
      AddUserSecondsListenUseCase addUserSecondsListenUseCase,
      AddSessionListenedUseCase addSessionListenedUseCase,
      UpdateUserAchievementDayStreakUseCase updateUserAchievementDayStreakUseCase,
      UpdateUserAchievementSessionsUseCase updateUserAchievementSessionsUseCase,
      UpdateUserAchievementSecondsListenedUseCase updateUserAchievementSecondsListenedUseCase,
      RenamePlaylistUseCase renamePlaylistUseCase, DeletePlaylistUseCase deletePlaylistUseCase,
      DeletePlaylistFromServer deletePlaylistFromServer,
      GetAllPlaylistsUseCase getAllPlaylistsUseCase,
      GetPlaylistSessionsByIdUseCase getPlaylistSessionsByIdUseCase,
      UpdatePlaylistNameUseCase updatePlaylistNameUseCase,
      UpdatePlaylistSessionsToServerUseCase updatePlaylistSessionsToServerUseCase) {
    // A new PlaylistViewModel is created on every call; nothing here keeps or reuses an earlier
    // one.
    return new PlaylistViewModel(context, getPlaylistUseCase, getSessionsUseCase, insertSessionInPlaylistUseCase, deleteSessionFromPlaylistUseCase, updateSessionInPlaylistUseCase, insertSessionInDownloadsUseCase, insertSessionInActivityUseCase, addUserSecondsListenUseCase, addSessionListenedUseCase, updateUserAchievementDayStreakUseCase, updateUserAchievementSessionsUseCase, updateUserAchievementSecondsListenedUseCase, renamePlaylistUseCase, deletePlaylistUseCase, deletePlaylistFromServer, getAllPlaylistsUseCase, getPlaylistSessionsByIdUseCase, updatePlaylistNameUseCase, updatePlaylistSessionsToServerUseCase);
  }
}
