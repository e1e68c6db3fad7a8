/*
 * Supplies SecondApiService by passing the resolved Application to NetworkingModule.provideApi2.
 * No result is cached, so every get() invokes the module.
 */
package com.quadaro.meistertask.di.modules;

import android.app.Application;

import javax.inject.Provider;

import api.SecondApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkServiceProvider implements Factory<SecondApiService> {
  private final Provider<Application> application;

  public NetworkServiceProvider(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public SecondApiService get() {
    return provideNetworkService(application.get());
  }

  public static NetworkServiceProvider create(Provider<Application> application) {
    return new NetworkServiceProvider(application);
  }

  public static SecondApiService provideNetworkService(Application application) {
    // A null from provideApi2 is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.provideApi2(application));
  }
}
