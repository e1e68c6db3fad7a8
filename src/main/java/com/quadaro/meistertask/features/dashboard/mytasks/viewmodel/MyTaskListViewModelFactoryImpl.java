/*
 * Adapts MyTaskListViewModelFactory to the MyTaskListViewModel.Factory interface, with
 * create(Bundle) forwarding to the delegate's get. createFactoryProvider wraps one adapter in an
 * InstanceFactory, so every call on that provider returns the same adapter.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.viewmodel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import android.os.Bundle;

public final class MyTaskListViewModelFactoryImpl implements MyTaskListViewModel.Factory {
  private final MyTaskListViewModelFactory delegateFactory;

  /**
   * The constructor is package-private, so code in other packages gets an adapter through
   * createFactoryProvider.
   */
  MyTaskListViewModelFactoryImpl(MyTaskListViewModelFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MyTaskListViewModel create(Bundle data) {
    return delegateFactory.get(data);
  }

  public static Provider<MyTaskListViewModel.Factory> createFactoryProvider(
      MyTaskListViewModelFactory delegateFactory) {
    return InstanceFactory.create(new MyTaskListViewModelFactoryImpl(delegateFactory));
  }
}
