/*
 * Produces the Retrofit client qualified as google_clients by calling the module's provider method
 * on every get(). It keeps no instance between calls. A null return from the module raises an
 * exception.
 */
package com.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ApplicationModule_ProvideGoogleClientsRetrofitFactory implements Factory<Retrofit> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGoogleClientsRetrofitFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideGoogleClientsRetrofit(module);
  }

  public static ApplicationModule_ProvideGoogleClientsRetrofitFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideGoogleClientsRetrofitFactory(module);
  }

  public static Retrofit provideGoogleClientsRetrofit(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleClientsRetrofit());
  }
}
