/*
 * Supplies OnboardingPreferences from AppModule.provideSettings. The binding needs no inputs, so
 * create() returns a single lazily built factory kept in InstanceHolder.
 */
package com.quadaro.meistertask.di.modules;

import com.quadaro.shared.util.OnboardingPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedUtilProvider implements Factory<OnboardingPreferences> {
  @Override
  public OnboardingPreferences get() {
    return provideSharedUtil();
  }

  public static SharedUtilProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnboardingPreferences provideSharedUtil() {
    // A null from provideSettings becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSettings());
  }

  private static final class InstanceHolder {
    private static final SharedUtilProvider INSTANCE = new SharedUtilProvider();
  }
}
