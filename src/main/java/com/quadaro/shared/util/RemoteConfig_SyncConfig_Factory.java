/*
 * Supplies RemoteConfig.SyncConfig for injection: create stores a FirebaseRemoteConfig provider,
 * get resolves that provider, and newInstance does the construction, which callers already holding
 * a config can also use.
 */
package com.quadaro.shared.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Injection factory. Each get() builds a new SyncConfig from the provider's current instance.
 */
public final class RemoteConfig_SyncConfig_Factory implements Factory<RemoteConfig.SyncConfig> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public RemoteConfig_SyncConfig_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfig.SyncConfig get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static RemoteConfig_SyncConfig_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteConfig_SyncConfig_Factory(remoteConfigProvider);
  }

  /**
   * Takes the config itself rather than a provider, so no lookup happens here.
   */
  public static RemoteConfig.SyncConfig newInstance(FirebaseRemoteConfig remoteConfig) {
    return new RemoteConfig.SyncConfig(remoteConfig);
  }
}
