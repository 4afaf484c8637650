/*
 * Builds QuestionnaireRepository.Network objects from a NetworkHandler, a QuestionnaireService and
 * an ExportManager. Providers for all three are stored at construction; get pulls one value from
 * each and hands them to newInstance, which invokes the Network constructor. Alongside the network
 * service, it also supplies an ExportManager to the repository.
 */
package com.app.features.repository;

import com.app.core.platform.NetworkHandler;
import com.app.features.service.network.QuestionnaireService;
import com.app.features.util.ExportManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionnaireRepository_Network_Factory implements Factory<QuestionnaireRepository.Network> {
  private final Provider<NetworkHandler> networkHandlerProvider;

  private final Provider<QuestionnaireService> questionnaireServiceProvider;

  private final Provider<ExportManager> exportManagerProvider;

  public QuestionnaireRepository_Network_Factory(Provider<NetworkHandler> networkHandlerProvider,
      Provider<QuestionnaireService> questionnaireServiceProvider,
      Provider<ExportManager> exportManagerProvider) {
    this.networkHandlerProvider = networkHandlerProvider;
    this.questionnaireServiceProvider = questionnaireServiceProvider;
    this.exportManagerProvider = exportManagerProvider;
  }

  /**
   * Nothing is cached: each call resolves the three providers in order and constructs a separate
   * Network.
   */
  @Override
  public QuestionnaireRepository.Network get() {
    return newInstance(networkHandlerProvider.get(), questionnaireServiceProvider.get(), exportManagerProvider.get());
  }

  public static QuestionnaireRepository_Network_Factory create(
      Provider<NetworkHandler> networkHandlerProvider,
      Provider<QuestionnaireService> questionnaireServiceProvider,
      Provider<ExportManager> exportManagerProvider) {
    return new QuestionnaireRepository_Network_Factory(networkHandlerProvider, questionnaireServiceProvider, exportManagerProvider);
  }

  /**
   * A static path for callers that already hold the three dependencies; it does not touch the
   * providers.
   */
  public static QuestionnaireRepository.Network newInstance(NetworkHandler networkHandler,
      QuestionnaireService questionnaireService, ExportManager exportManager) {
    return new QuestionnaireRepository.Network(networkHandler, questionnaireService, exportManager);
  }
}
