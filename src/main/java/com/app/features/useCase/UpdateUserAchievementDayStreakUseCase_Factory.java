/*
 * Builds UpdateUserAchievementDayStreakUseCase instances for Dagger from a provider of the session
 * database repository. Each get() call takes a repository from the provider and passes it to the
 * constructor through newInstance. Whether instances share a repository therefore depends on how
 * the provider is scoped.
 */
package com.app.features.useCase;

import com.app.features.repository.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserAchievementDayStreakUseCase_Factory implements Factory<UpdateUserAchievementDayStreakUseCase> {
  /**
   * The provider is held unresolved and is only asked for a repository when get() runs, not when
   * the factory is built.
   */
  private final Provider<SessionRepository.Database> sessionRepositoryProvider;

  public UpdateUserAchievementDayStreakUseCase_Factory(
      Provider<SessionRepository.Database> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public UpdateUserAchievementDayStreakUseCase get() {
    return newInstance(sessionRepositoryProvider.get());
  }

  public static UpdateUserAchievementDayStreakUseCase_Factory create(
      Provider<SessionRepository.Database> sessionRepositoryProvider) {
    return new UpdateUserAchievementDayStreakUseCase_Factory(sessionRepositoryProvider);
  }

  public static UpdateUserAchievementDayStreakUseCase newInstance(
      SessionRepository.Database sessionRepository) {
    return new UpdateUserAchievementDayStreakUseCase(sessionRepository);
  }
}
