/*
 * Supplies the Context binding by resolving the Application on each get() and passing it to
 * AndroidModule.provideApplicationContext.
 */
package com.quadaro.meistertask.di.modules;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationContextProvider implements Factory<Context> {
  private final Provider<Application> application;

  public ApplicationContextProvider(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public Context get() {
    return provideContext(application.get());
  }

  public static ApplicationContextProvider create(Provider<Application> application) {
    return new ApplicationContextProvider(application);
  }

  /**
   * This static form lets a caller that already holds an Application skip the provider; a null
   * result from the module raises a NullPointerException here.
   */
  public static Context provideContext(Application application) {
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.provideApplicationContext(application));
  }
}
