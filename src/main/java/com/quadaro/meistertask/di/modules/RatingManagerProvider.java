/*
 * Supplies the RatingManager from AppModule.provideRatingManager. That method takes no
 * dependencies, so one stateless factory instance is shared through the holder class.
 */
package com.quadaro.meistertask.di.modules;

import com.quadaro.meisterkit.rating.RatingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RatingManagerProvider implements Factory<RatingManager> {
  @Override
  public RatingManager get() {
    return provideRatingManager();
  }

  public static RatingManagerProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static RatingManager provideRatingManager() {
    // Each get() asks the module anew, and a null manager triggers a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRatingManager());
  }

  private static final class InstanceHolder {
    private static final RatingManagerProvider INSTANCE = new RatingManagerProvider();
  }
}
