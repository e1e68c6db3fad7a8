/*
 * Builds the ApolloClient for the dependency graph: get() pulls an OkHttpClient and a
 * BackendEnvironmentProvider from their providers and hands both to
 * NetworkingModule.provideApollo. Nothing is cached here, so every get() resolves both
 * dependencies and calls the module again.
 */
package com.quadaro.meistertask.di.modules;

import com.apollographql.apollo.ApolloClient;

import javax.inject.Provider;

import app.network.api.BackendEnvironmentProvider;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApolloClientProvider implements Factory<ApolloClient> {
  private final Provider<OkHttpClient> okHttpClient;

  private final Provider<BackendEnvironmentProvider> tokenStore;

  public ApolloClientProvider(Provider<OkHttpClient> okHttpClient,
      Provider<BackendEnvironmentProvider> tokenStore) {
    this.okHttpClient = okHttpClient;
    this.tokenStore = tokenStore;
  }

  @Override
  public ApolloClient get() {
    return provideApolloClient(okHttpClient.get(), tokenStore.get());
  }

  public static ApolloClientProvider create(Provider<OkHttpClient> okHttpClient,
      Provider<BackendEnvironmentProvider> tokenStore) {
    return new ApolloClientProvider(okHttpClient, tokenStore);
  }

  public static ApolloClient provideApolloClient(OkHttpClient okHttpClient,
      BackendEnvironmentProvider tokenStore) {
    // checkNotNullFromProvides throws a NullPointerException if provideApollo returns null, so a
    // null client fails here rather than at a later use.
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.provideApollo(okHttpClient, tokenStore));
  }
}
