/*
 * Supplies ResourceProvider by resolving a Context and passing it to AndroidModule.provide.
 * Nothing is cached, so each get() calls the module.
 */
package com.quadaro.meistertask.di.modules;

import android.content.Context;

import app.resources.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreProvider implements Factory<ResourceProvider> {
  private final Provider<Context> context;

  public StoreProvider(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public ResourceProvider get() {
    return provideStore(context.get());
  }

  public static StoreProvider create(Provider<Context> context) {
    return new StoreProvider(context);
  }

  public static ResourceProvider provideStore(Context context) {
    // Fails with a NullPointerException if AndroidModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(AndroidModule.INSTANCE.provide(context));
  }
}
