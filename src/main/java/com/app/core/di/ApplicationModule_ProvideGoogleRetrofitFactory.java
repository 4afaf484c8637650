/*
 * Produces the Retrofit client qualified as google_api by calling the module method on each get().
 * Nothing is cached between calls. A null result is rejected with an exception.
 */
package com.app.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

public final class ApplicationModule_ProvideGoogleRetrofitFactory implements Factory<Retrofit> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGoogleRetrofitFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideGoogleRetrofit(module);
  }

  public static ApplicationModule_ProvideGoogleRetrofitFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideGoogleRetrofitFactory(module);
  }

  public static Retrofit provideGoogleRetrofit(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleRetrofit());
  }
}
