/*
 * Creates UpdateUserAchievementSessionsUseCase instances whose only dependency is the session
 * database repository, resolved lazily through a Provider. get() is the path Dagger takes, while
 * newInstance lets code skip the provider and construct one with an explicit repository.
 */
package com.app.features.useCase;

import com.app.features.repository.SessionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserAchievementSessionsUseCase_Factory implements Factory<UpdateUserAchievementSessionsUseCase> {
  private final Provider<SessionRepository.Database> sessionRepositoryProvider;

  public UpdateUserAchievementSessionsUseCase_Factory(
      Provider<SessionRepository.Database> sessionRepositoryProvider) {
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public UpdateUserAchievementSessionsUseCase get() {
    // Each call resolves the provider anew and builds a new use case, so this factory holds no
    // instance between calls.
    return newInstance(sessionRepositoryProvider.get());
  }

  public static UpdateUserAchievementSessionsUseCase_Factory create(
      Provider<SessionRepository.Database> sessionRepositoryProvider) {
    return new UpdateUserAchievementSessionsUseCase_Factory(sessionRepositoryProvider);
  }

  public static UpdateUserAchievementSessionsUseCase newInstance(
      SessionRepository.Database sessionRepository) {
    return new UpdateUserAchievementSessionsUseCase(sessionRepository);
  }
}
