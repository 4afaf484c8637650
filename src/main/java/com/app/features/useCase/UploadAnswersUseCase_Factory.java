/*
 * Produces UploadAnswersUseCase objects backed by the network variant of the questionnaire
 * repository. The provider is stored at construction and only resolved inside get(), which
 * delegates the constructor call to newInstance.
 */
package com.app.features.useCase;

import com.app.features.repository.QuestionnaireRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadAnswersUseCase_Factory implements Factory<UploadAnswersUseCase> {
  /**
   * Typed to QuestionnaireRepository.Network, so the graph must have a binding for that nested
   * type.
   */
  private final Provider<QuestionnaireRepository.Network> questionnaireRepositoryProvider;

  public UploadAnswersUseCase_Factory(
      Provider<QuestionnaireRepository.Network> questionnaireRepositoryProvider) {
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
  }

  @Override
  public UploadAnswersUseCase get() {
    return newInstance(questionnaireRepositoryProvider.get());
  }

  public static UploadAnswersUseCase_Factory create(
      Provider<QuestionnaireRepository.Network> questionnaireRepositoryProvider) {
    return new UploadAnswersUseCase_Factory(questionnaireRepositoryProvider);
  }

  public static UploadAnswersUseCase newInstance(
      QuestionnaireRepository.Network questionnaireRepository) {
    return new UploadAnswersUseCase(questionnaireRepository);
  }
}
