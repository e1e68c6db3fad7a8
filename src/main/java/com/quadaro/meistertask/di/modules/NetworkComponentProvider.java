/*
 * Supplies ApiService by resolving the Application and passing it to NetworkingModule.provideApi;
 * each get() calls the module again.
 */
package com.quadaro.meistertask.di.modules;

import android.app.Application;

import javax.inject.Provider;

import api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkComponentProvider implements Factory<ApiService> {
  private final Provider<Application> application;

  public NetworkComponentProvider(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public ApiService get() {
    return provideNetworkComponent(application.get());
  }

  public static NetworkComponentProvider create(Provider<Application> application) {
    return new NetworkComponentProvider(application);
  }

  /**
   * This static entry point is for callers that already hold an Application.
   */
  public static ApiService provideNetworkComponent(Application application) {
    // A null ApiService from provideApi is rejected with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.provideApi(application));
  }
}
