/*
 * Builds MigrationViewModel instances for Dagger from three use-case providers. The constructor or
 * the static create only stores the providers and resolves none of them. Each get() call then
 * pulls one value from every provider and hands the three results to newInstance, which calls the
 * view model constructor. Callers that already hold the three use cases can call newInstance
 * directly and skip the providers.
 */
package com.app.features.viewModel;

import com.app.features.useCase.InsertSessionInActivityUseCase;
import com.app.features.useCase.InsertSessionInDownloadsUseCase;
import com.app.features.useCase.InsertSessionInPlaylistUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MigrationViewModel_Factory implements Factory<MigrationViewModel> {
  /**
   * Providers are kept instead of resolved objects, so nothing is built until get() runs, and
   * every get() asks them again.
   */
  private final Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider;

  private final Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider;

  private final Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider;

  public MigrationViewModel_Factory(
      Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider,
      Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider,
      Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider) {
    this.insertSessionInPlaylistUseCaseProvider = insertSessionInPlaylistUseCaseProvider;
    this.insertSessionInActivityUseCaseProvider = insertSessionInActivityUseCaseProvider;
    this.insertSessionInDownloadsUseCaseProvider = insertSessionInDownloadsUseCaseProvider;
  }

  @Override
  public MigrationViewModel get() {
    // Java evaluates these arguments left to right, so the playlist provider is asked first; if
    // any provider throws, the later ones are not called and no view model is made.
    return newInstance(insertSessionInPlaylistUseCaseProvider.get(), insertSessionInActivityUseCaseProvider.get(), insertSessionInDownloadsUseCaseProvider.get());
  }

  public static MigrationViewModel_Factory create(
      Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider,
      Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider,
      Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider) {
    return new MigrationViewModel_Factory(insertSessionInPlaylistUseCaseProvider, insertSessionInActivityUseCaseProvider, insertSessionInDownloadsUseCaseProvider);
  }

  public static MigrationViewModel newInstance(
      InsertSessionInPlaylistUseCase insertSessionInPlaylistUseCase,
      InsertSessionInActivityUseCase insertSessionInActivityUseCase,
      InsertSessionInDownloadsUseCase insertSessionInDownloadsUseCase) {
    return new MigrationViewModel(insertSessionInPlaylistUseCase, insertSessionInActivityUseCase, insertSessionInDownloadsUseCase);
  }
}
