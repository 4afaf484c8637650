/*
 * Builds ActivityViewModel instances from a GetActivityUseCase provider that is resolved on each
 * get() call. newInstance performs the plain constructor call and can be used directly when a use
 * case is already at hand. create() and the constructor only store the provider.
 */
package com.app.features.viewModel;

import com.app.features.useCase.GetActivityUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityViewModel_Factory implements Factory<ActivityViewModel> {
  private final Provider<GetActivityUseCase> getActivityUseCaseProvider;

  public ActivityViewModel_Factory(Provider<GetActivityUseCase> getActivityUseCaseProvider) {
    this.getActivityUseCaseProvider = getActivityUseCaseProvider;
  }

  @Override
  public ActivityViewModel get() {
    return newInstance(getActivityUseCaseProvider.get());
  }

  public static ActivityViewModel_Factory create(
      Provider<GetActivityUseCase> getActivityUseCaseProvider) {
    return new ActivityViewModel_Factory(getActivityUseCaseProvider);
  }

  public static ActivityViewModel newInstance(GetActivityUseCase getActivityUseCase) {
    return new ActivityViewModel(getActivityUseCase);
  }
}
