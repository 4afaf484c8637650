/*
 * Builds YourPlaylistsViewModel from nine dependencies: eight use cases and a NetworkHandler. The
 * constructor and the static create() only store one Provider per dependency. Each get() call
 * resolves all nine providers and hands the results to newInstance, which calls the view model
 * constructor. Parameters appear in the same order in the constructor, create(), get() and
 * newInstance, and that order is the one passed to the view model constructor.
 */
package com.app.features.viewModel;

import com.app.core.platform.NetworkHandler;
import com.app.features.useCase.AddPlaylistToSeverUseCase;
import com.app.features.useCase.CachePlaylistsFromServerUseCase;
import com.app.features.useCase.CreateEmptyPlaylistUseCase;
import com.app.features.useCase.DeletePlaylistUseCase;
import com.app.features.useCase.DeleteSessionFromPlaylistUseCase;
import com.app.features.useCase.GetAllPlaylistsUseCase;
import com.app.features.useCase.InsertSessionInPlaylistUseCase;
import com.app.features.useCase.UpdatePlaylistSessionsToServerUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YourPlaylistsViewModel_Factory implements Factory<YourPlaylistsViewModel> {
  /**
   * One Provider field per view model dependency; each is final and set once in the constructor.
   */
  private final Provider<GetAllPlaylistsUseCase> getAllPlaylistsUseCaseProvider;

  private final Provider<CreateEmptyPlaylistUseCase> createEmptyPlaylistUseCaseProvider;

  private final Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider;

  /**
   * Typed as DeleteSessionFromPlaylistUseCase though named
   * removeSessionFromPlaylistUseCaseProvider; Dagger resolves the binding by type, so the name has
   * no effect on what is injected.
   */
  private final Provider<DeleteSessionFromPlaylistUseCase> removeSessionFromPlaylistUseCaseProvider;

  private final Provider<DeletePlaylistUseCase> deletePlaylistUseCaseProvider;

  private final Provider<CachePlaylistsFromServerUseCase> cachePlaylistsFromServerUseCaseProvider;

  /**
   * The only dependency here that is not a use case; it comes from the core platform package.
   */
  private final Provider<NetworkHandler> networkHandlerProvider;

  private final Provider<AddPlaylistToSeverUseCase> addPlaylistToSeverUseCaseProvider;

  private final Provider<UpdatePlaylistSessionsToServerUseCase> updatePlaylistSessionsToServerUseCaseProvider;

  /**
   * Stores the providers without calling them, so building the factory creates none of the
   * dependencies.
   */
  public YourPlaylistsViewModel_Factory(
      Provider<GetAllPlaylistsUseCase> getAllPlaylistsUseCaseProvider,
      Provider<CreateEmptyPlaylistUseCase> createEmptyPlaylistUseCaseProvider,
      Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider,
      Provider<DeleteSessionFromPlaylistUseCase> removeSessionFromPlaylistUseCaseProvider,
      Provider<DeletePlaylistUseCase> deletePlaylistUseCaseProvider,
      Provider<CachePlaylistsFromServerUseCase> cachePlaylistsFromServerUseCaseProvider,
      Provider<NetworkHandler> networkHandlerProvider,
      Provider<AddPlaylistToSeverUseCase> addPlaylistToSeverUseCaseProvider,
      Provider<UpdatePlaylistSessionsToServerUseCase> updatePlaylistSessionsToServerUseCaseProvider) {
    this.getAllPlaylistsUseCaseProvider = getAllPlaylistsUseCaseProvider;
    this.createEmptyPlaylistUseCaseProvider = createEmptyPlaylistUseCaseProvider;
    this.insertSessionInPlaylistUseCaseProvider = insertSessionInPlaylistUseCaseProvider;
    this.removeSessionFromPlaylistUseCaseProvider = removeSessionFromPlaylistUseCaseProvider;
    this.deletePlaylistUseCaseProvider = deletePlaylistUseCaseProvider;
    this.cachePlaylistsFromServerUseCaseProvider = cachePlaylistsFromServerUseCaseProvider;
    this.networkHandlerProvider = networkHandlerProvider;
    this.addPlaylistToSeverUseCaseProvider = addPlaylistToSeverUseCaseProvider;
    this.updatePlaylistSessionsToServerUseCaseProvider = updatePlaylistSessionsToServerUseCaseProvider;
  }

  @Override
  public YourPlaylistsViewModel get() {
    // Calls the nine providers left to right in Java argument evaluation order; if any throws, the
    // rest are not called and no view model is built. Example: a failure in
    // cachePlaylistsFromServerUseCaseProvider means networkHandlerProvider and the last two
    // providers are never asked.
    return newInstance(getAllPlaylistsUseCaseProvider.get(), createEmptyPlaylistUseCaseProvider.get(), insertSessionInPlaylistUseCaseProvider.get(), removeSessionFromPlaylistUseCaseProvider.get(), deletePlaylistUseCaseProvider.get(), cachePlaylistsFromServerUseCaseProvider.get(), networkHandlerProvider.get(), addPlaylistToSeverUseCaseProvider.get(), updatePlaylistSessionsToServerUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor; passes the nine providers through in the same order.
   */
  public static YourPlaylistsViewModel_Factory create(
      Provider<GetAllPlaylistsUseCase> getAllPlaylistsUseCaseProvider,
      Provider<CreateEmptyPlaylistUseCase> createEmptyPlaylistUseCaseProvider,
      Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider,
      Provider<DeleteSessionFromPlaylistUseCase> removeSessionFromPlaylistUseCaseProvider,
      Provider<DeletePlaylistUseCase> deletePlaylistUseCaseProvider,
      Provider<CachePlaylistsFromServerUseCase> cachePlaylistsFromServerUseCaseProvider,
      Provider<NetworkHandler> networkHandlerProvider,
      Provider<AddPlaylistToSeverUseCase> addPlaylistToSeverUseCaseProvider,
      Provider<UpdatePlaylistSessionsToServerUseCase> updatePlaylistSessionsToServerUseCaseProvider) {
    return new YourPlaylistsViewModel_Factory(getAllPlaylistsUseCaseProvider, createEmptyPlaylistUseCaseProvider, insertSessionInPlaylistUseCaseProvider, removeSessionFromPlaylistUseCaseProvider, deletePlaylistUseCaseProvider, cachePlaylistsFromServerUseCaseProvider, networkHandlerProvider, addPlaylistToSeverUseCaseProvider, updatePlaylistSessionsToServerUseCaseProvider);
  }

  /**
   * Builds the view model from already resolved objects, so a caller holding all nine can skip the
   * providers; the constructor receives them in the parameter order listed here.
   */
  public static YourPlaylistsViewModel newInstance(GetAllPlaylistsUseCase getAllPlaylistsUseCase,
      CreateEmptyPlaylistUseCase createEmptyPlaylistUseCase,
      InsertSessionInPlaylistUseCase insertSessionInPlaylistUseCase,
      DeleteSessionFromPlaylistUseCase removeSessionFromPlaylistUseCase,
      DeletePlaylistUseCase deletePlaylistUseCase,
      CachePlaylistsFromServerUseCase cachePlaylistsFromServerUseCase,
      NetworkHandler networkHandler, AddPlaylistToSeverUseCase addPlaylistToSeverUseCase,
      UpdatePlaylistSessionsToServerUseCase updatePlaylistSessionsToServerUseCase) {
    return new YourPlaylistsViewModel(getAllPlaylistsUseCase, createEmptyPlaylistUseCase, insertSessionInPlaylistUseCase, removeSessionFromPlaylistUseCase, deletePlaylistUseCase, cachePlaylistsFromServerUseCase, networkHandler, addPlaylistToSeverUseCase, updatePlaylistSessionsToServerUseCase);
  }
}
