/*
 * Supplies the CoroutineDispatcher returned by CoroutinesModule.provideDefaultDispatcher, with no
 * dependencies to resolve.
 */
package com.quadaro.meistertask.di.modules;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineDispatcherProvider implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideCoroutineDispatcher();
  }

  public static CoroutineDispatcherProvider create() {
    // The factory holds no state, so create() returns one shared instance instead of allocating.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideCoroutineDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideDefaultDispatcher());
  }

  /**
   * The holder class delays building that instance until create() first touches it, and JVM class
   * initialization makes that one-time construction thread-safe.
   */
  private static final class InstanceHolder {
    private static final CoroutineDispatcherProvider INSTANCE = new CoroutineDispatcherProvider();
  }
}
