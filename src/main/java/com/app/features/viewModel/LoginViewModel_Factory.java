/*
 * Builds LoginViewModel instances by passing seven dependencies straight to the constructor: the
 * login, Facebook, Google, Google-token-request, Apple and AddFckTokenUseCase use cases plus a
 * NetworkHandler. Unlike ExerciseViewModel_Factory, the network handler here is a constructor
 * argument, so no field injection follows. The providers are stored once, and each is queried on
 * every get() call, so every call yields a new view model.
 */
package com.app.features.viewModel;

import com.app.core.platform.NetworkHandler;
import com.app.features.useCase.AddFckTokenUseCase;
import com.app.features.useCase.LoginAppleUseCase;
import com.app.features.useCase.LoginFacebookUseCase;
import com.app.features.useCase.LoginGoogleUseCase;
import com.app.features.useCase.LoginUseCase;
import com.app.features.useCase.RequestGoogleTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<LoginFacebookUseCase> loginFacebookUseCaseProvider;

  private final Provider<LoginGoogleUseCase> loginGoogleUseCaseProvider;

  private final Provider<RequestGoogleTokenUseCase> requestGoogleTokenUseCaseProvider;

  private final Provider<LoginAppleUseCase> loginAppleUseCaseProvider;

  private final Provider<AddFckTokenUseCase> addFckTokenUseCaseProvider;

  /**
   * The name is spelled netowrkHandlerProvider throughout this class. Renaming it means changing
   * the field, both parameter lists and the get() call together.
   */
  private final Provider<NetworkHandler> netowrkHandlerProvider;

  public LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LoginFacebookUseCase> loginFacebookUseCaseProvider,
      Provider<LoginGoogleUseCase> loginGoogleUseCaseProvider,
      Provider<RequestGoogleTokenUseCase> requestGoogleTokenUseCaseProvider,
      Provider<LoginAppleUseCase> loginAppleUseCaseProvider,
      Provider<AddFckTokenUseCase> addFckTokenUseCaseProvider,
      Provider<NetworkHandler> netowrkHandlerProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.loginFacebookUseCaseProvider = loginFacebookUseCaseProvider;
    this.loginGoogleUseCaseProvider = loginGoogleUseCaseProvider;
    this.requestGoogleTokenUseCaseProvider = requestGoogleTokenUseCaseProvider;
    this.loginAppleUseCaseProvider = loginAppleUseCaseProvider;
    this.addFckTokenUseCaseProvider = addFckTokenUseCaseProvider;
    this.netowrkHandlerProvider = netowrkHandlerProvider;
  }

  @Override
  public LoginViewModel get() {
    // The arguments follow the constructor's parameter order. Because all seven types differ, a
    // mix-up fails to compile. Adding a dependency needs a new field, constructor parameter,
    // create parameter and newInstance parameter, all kept in the same order.
    return newInstance(loginUseCaseProvider.get(), loginFacebookUseCaseProvider.get(), loginGoogleUseCaseProvider.get(), requestGoogleTokenUseCaseProvider.get(), loginAppleUseCaseProvider.get(), addFckTokenUseCaseProvider.get(), netowrkHandlerProvider.get());
  }

  /**
   * Returns a new factory around the seven providers on each call, with no shared instance.
   */
  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LoginFacebookUseCase> loginFacebookUseCaseProvider,
      Provider<LoginGoogleUseCase> loginGoogleUseCaseProvider,
      Provider<RequestGoogleTokenUseCase> requestGoogleTokenUseCaseProvider,
      Provider<LoginAppleUseCase> loginAppleUseCaseProvider,
      Provider<AddFckTokenUseCase> addFckTokenUseCaseProvider,
      Provider<NetworkHandler> netowrkHandlerProvider) {
    return new LoginViewModel_Factory(loginUseCaseProvider, loginFacebookUseCaseProvider, loginGoogleUseCaseProvider, requestGoogleTokenUseCaseProvider, loginAppleUseCaseProvider, addFckTokenUseCaseProvider, netowrkHandlerProvider);
  }

  /**
   * Builds the view model from objects already in hand, bypassing every provider. The network
   * handler is passed in, so the result needs no further injection from this file.
   */
  public static LoginViewModel newInstance(LoginUseCase loginUseCase,
      LoginFacebookUseCase loginFacebookUseCase, LoginGoogleUseCase loginGoogleUseCase,
      RequestGoogleTokenUseCase requestGoogleTokenUseCase,
      LoginAppleUseCase loginAppleUseCase, AddFckTokenUseCase addFckTokenUseCase,
      NetworkHandler netowrkHandler) {
    return new LoginViewModel(loginUseCase, loginFacebookUseCase, loginGoogleUseCase, requestGoogleTokenUseCase, loginAppleUseCase, addFckTokenUseCase, netowrkHandler);
  }
}
