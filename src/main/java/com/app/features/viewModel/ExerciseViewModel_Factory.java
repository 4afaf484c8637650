/*
 * Builds ExerciseViewModel instances in two steps. The constructor receives the get-questionnaire,
 * upload-answers and export-questionnaire use cases, and the network handler is then written into
 * the networkHandler field through ExerciseViewModel_MembersInjector. All four providers are
 * stored at construction, and each is read once per get() call, producing a new view model every
 * time.
 */
package com.app.features.viewModel;

import com.app.core.platform.NetworkHandler;
import com.app.features.useCase.ExportQuestionnaireUseCase;
import com.app.features.useCase.GetQuestionnaireUseCase;
import com.app.features.useCase.UploadAnswersUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExerciseViewModel_Factory implements Factory<ExerciseViewModel> {
  private final Provider<GetQuestionnaireUseCase> getQuestionnaireUseCaseProvider;

  private final Provider<UploadAnswersUseCase> uploadAnswersUseCaseProvider;

  private final Provider<ExportQuestionnaireUseCase> exportQuestionnaireUseCaseProvider;

  /**
   * This is not a constructor argument. It feeds only the field assignment that get() performs
   * after construction.
   */
  private final Provider<NetworkHandler> networkHandlerProvider;

  public ExerciseViewModel_Factory(Provider<GetQuestionnaireUseCase> getQuestionnaireUseCaseProvider,
      Provider<UploadAnswersUseCase> uploadAnswersUseCaseProvider,
      Provider<ExportQuestionnaireUseCase> exportQuestionnaireUseCaseProvider,
      Provider<NetworkHandler> networkHandlerProvider) {
    this.getQuestionnaireUseCaseProvider = getQuestionnaireUseCaseProvider;
    this.uploadAnswersUseCaseProvider = uploadAnswersUseCaseProvider;
    this.exportQuestionnaireUseCaseProvider = exportQuestionnaireUseCaseProvider;
    this.networkHandlerProvider = networkHandlerProvider;
  }

  @Override
  public ExerciseViewModel get() {
    ExerciseViewModel instance = newInstance(getQuestionnaireUseCaseProvider.get(), uploadAnswersUseCaseProvider.get(), exportQuestionnaireUseCaseProvider.get());
    // The field is set only after the constructor returns, so the constructor, and anything it
    // starts, cannot rely on networkHandler from this factory. Only the instance handed back has
    // it assigned.
    ExerciseViewModel_MembersInjector.injectNetworkHandler(instance, networkHandlerProvider.get());
    return instance;
  }

  /**
   * Returns a new factory each call around the four providers; nothing is cached here.
   */
  public static ExerciseViewModel_Factory create(
      Provider<GetQuestionnaireUseCase> getQuestionnaireUseCaseProvider,
      Provider<UploadAnswersUseCase> uploadAnswersUseCaseProvider,
      Provider<ExportQuestionnaireUseCase> exportQuestionnaireUseCaseProvider,
      Provider<NetworkHandler> networkHandlerProvider) {
    return new ExerciseViewModel_Factory(getQuestionnaireUseCaseProvider, uploadAnswersUseCaseProvider, exportQuestionnaireUseCaseProvider, networkHandlerProvider);
  }

  /**
   * The result has no network handler from this path. A caller using this directly must call
   * ExerciseViewModel_MembersInjector.injectNetworkHandler itself if the field is needed.
   */
  public static ExerciseViewModel newInstance(GetQuestionnaireUseCase getQuestionnaireUseCase,
      UploadAnswersUseCase uploadAnswersUseCase,
      ExportQuestionnaireUseCase exportQuestionnaireUseCase) {
    return new ExerciseViewModel(getQuestionnaireUseCase, uploadAnswersUseCase, exportQuestionnaireUseCase);
  }
}
