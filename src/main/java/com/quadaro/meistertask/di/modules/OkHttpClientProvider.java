/*
 * Supplies the OkHttpClient that NetworkingModule.provideOkHttpClient builds from a Context. It is
 * the client type the ApolloClient factory takes as its first dependency.
 */
package com.quadaro.meistertask.di.modules;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientProvider implements Factory<OkHttpClient> {
  private final Provider<Context> context;

  public OkHttpClientProvider(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(context.get());
  }

  public static OkHttpClientProvider create(Provider<Context> context) {
    return new OkHttpClientProvider(context);
  }

  public static OkHttpClient provideOkHttpClient(Context context) {
    // Each call builds through the module again and fails fast with a NullPointerException on a
    // null client.
    return Preconditions.checkNotNullFromProvides(NetworkingModule.INSTANCE.provideOkHttpClient(context));
  }
}
