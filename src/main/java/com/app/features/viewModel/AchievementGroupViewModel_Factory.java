/*
 * Builds AchievementGroupViewModel instances from six use cases covering the user profile, reading
 * and adding achievement activity, the freeze streak count, saving a day streak with sharing, and
 * achievement status. Each dependency sits behind its own Provider. get() resolves all six and
 * passes them by position to newInstance, which forwards them to the view model constructor in the
 * same order. Because all six parameter types are distinct, putting them in the wrong order fails
 * to compile rather than silently swapping dependencies.
 */
package com.app.features.viewModel;

import com.app.features.useCase.AddUserAchievementActivityUseCase;
import com.app.features.useCase.GetUserAchievementActivityUseCase;
import com.app.features.useCase.GetUserProfileUseCase;
import com.app.features.useCase.SaveDayStreakWithShareUseCase;
import com.app.features.useCase.SetAchievementStatusUseCase;
import com.app.features.useCase.UpdateFreezeStreakNumUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AchievementGroupViewModel_Factory implements Factory<AchievementGroupViewModel> {
  private final Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<AddUserAchievementActivityUseCase> addUserAchievementActivityUseCaseProvider;

  private final Provider<GetUserAchievementActivityUseCase> getUserAchievementActivityUseCaseProvider;

  private final Provider<UpdateFreezeStreakNumUseCase> updateFreezeStreakNumUseCaseProvider;

  private final Provider<SaveDayStreakWithShareUseCase> saveDayStreakWithShareCallUseCaseProvider;

  private final Provider<SetAchievementStatusUseCase> setAchievementStatusUseCaseProvider;

  /**
   * Stores the six providers without resolving any of them, so building the factory constructs no
   * use case.
   */
  public AchievementGroupViewModel_Factory(
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<AddUserAchievementActivityUseCase> addUserAchievementActivityUseCaseProvider,
      Provider<GetUserAchievementActivityUseCase> getUserAchievementActivityUseCaseProvider,
      Provider<UpdateFreezeStreakNumUseCase> updateFreezeStreakNumUseCaseProvider,
      Provider<SaveDayStreakWithShareUseCase> saveDayStreakWithShareCallUseCaseProvider,
      Provider<SetAchievementStatusUseCase> setAchievementStatusUseCaseProvider) {
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.addUserAchievementActivityUseCaseProvider = addUserAchievementActivityUseCaseProvider;
    this.getUserAchievementActivityUseCaseProvider = getUserAchievementActivityUseCaseProvider;
    this.updateFreezeStreakNumUseCaseProvider = updateFreezeStreakNumUseCaseProvider;
    this.saveDayStreakWithShareCallUseCaseProvider = saveDayStreakWithShareCallUseCaseProvider;
    this.setAchievementStatusUseCaseProvider = setAchievementStatusUseCaseProvider;
  }

  @Override
  public AchievementGroupViewModel get() {
    // Every call resolves all six providers in field order and builds a new view model. Whether
    // the use cases are shared between view models depends on how each one is scoped in the graph.
    return newInstance(getUserProfileUseCaseProvider.get(), addUserAchievementActivityUseCaseProvider.get(), getUserAchievementActivityUseCaseProvider.get(), updateFreezeStreakNumUseCaseProvider.get(), saveDayStreakWithShareCallUseCaseProvider.get(), setAchievementStatusUseCaseProvider.get());
  }

  /**
   * Static creation path for wiring the graph. It is equivalent to calling the constructor, with
   * the parameters in the same order as the fields.
   */
  public static AchievementGroupViewModel_Factory create(
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<AddUserAchievementActivityUseCase> addUserAchievementActivityUseCaseProvider,
      Provider<GetUserAchievementActivityUseCase> getUserAchievementActivityUseCaseProvider,
      Provider<UpdateFreezeStreakNumUseCase> updateFreezeStreakNumUseCaseProvider,
      Provider<SaveDayStreakWithShareUseCase> saveDayStreakWithShareCallUseCaseProvider,
      Provider<SetAchievementStatusUseCase> setAchievementStatusUseCaseProvider) {
    return new AchievementGroupViewModel_Factory(getUserProfileUseCaseProvider, addUserAchievementActivityUseCaseProvider, getUserAchievementActivityUseCaseProvider, updateFreezeStreakNumUseCaseProvider, saveDayStreakWithShareCallUseCaseProvider, setAchievementStatusUseCaseProvider);
  }

  /**
   * Lets callers that already hold all six use cases build the view model without providers. The
   * argument order must match the constructor's; for example, the fourth argument is the freeze
   * streak use case and the fifth is the day streak saver.
   */
  public static AchievementGroupViewModel newInstance(GetUserProfileUseCase getUserProfileUseCase,
      AddUserAchievementActivityUseCase addUserAchievementActivityUseCase,
      GetUserAchievementActivityUseCase getUserAchievementActivityUseCase,
      UpdateFreezeStreakNumUseCase updateFreezeStreakNumUseCase,
      SaveDayStreakWithShareUseCase saveDayStreakWithShareCallUseCase,
      SetAchievementStatusUseCase setAchievementStatusUseCase) {
    return new AchievementGroupViewModel(getUserProfileUseCase, addUserAchievementActivityUseCase, getUserAchievementActivityUseCase, updateFreezeStreakNumUseCase, saveDayStreakWithShareCallUseCase, setAchievementStatusUseCase);
  }
}
