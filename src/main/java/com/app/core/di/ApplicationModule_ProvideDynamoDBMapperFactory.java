/*
 * Produces the DynamoDBMapper by resolving a Context on each get() and calling the module's
 * provideDynamoDBMapper. No instance is kept here, so each get() builds a fresh AWS client and
 * credentials provider. A null return from the module is rejected with an exception.
 */
package com.app.core.di;

import android.content.Context;
import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApplicationModule_ProvideDynamoDBMapperFactory implements Factory<DynamoDBMapper> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideDynamoDBMapperFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DynamoDBMapper get() {
    return provideDynamoDBMapper(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideDynamoDBMapperFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideDynamoDBMapperFactory(module, contextProvider);
  }

  public static DynamoDBMapper provideDynamoDBMapper(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDynamoDBMapper(context));
  }
}
