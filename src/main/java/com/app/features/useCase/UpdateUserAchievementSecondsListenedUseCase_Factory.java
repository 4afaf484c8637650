/*
 * Supplies UpdateUserAchievementSecondsListenedUseCase objects to Dagger, taking the session
 * database repository from a provider each time one is requested. create() wraps the provider, and
 * get() resolves it and hands the result to newInstance. Code that already holds a repository can
 * call newInstance directly.
 */
package com.app.features.useCase;

import com.app.features.repository.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserAchievementSecondsListenedUseCase_Factory implements Factory<UpdateUserAchievementSecondsListenedUseCase> {
  private final Provider<SessionRepository.Database> sessionRepositoryProvider;

  public UpdateUserAchievementSecondsListenedUseCase_Factory(
      Provider<SessionRepository.Database> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public UpdateUserAchievementSecondsListenedUseCase get() {
    // Looks up the provider again on every call, because the factory keeps no instance between
    // calls.
    return newInstance(sessionRepositoryProvider.get());
  }

  public static UpdateUserAchievementSecondsListenedUseCase_Factory create(
      Provider<SessionRepository.Database> sessionRepositoryProvider) {
    return new UpdateUserAchievementSecondsListenedUseCase_Factory(sessionRepositoryProvider);
  }

  public static UpdateUserAchievementSecondsListenedUseCase newInstance(
      SessionRepository.Database sessionRepository) {
    return new UpdateUserAchievementSecondsListenedUseCase(sessionRepository);
  }
}
