package com.quadaro.meistertask.features.dashboard.mytasks.viewmodel;

import E9.d_2;
import E9.f_2;

import android.os.Bundle;

/**
 * The AssistedFactory handed to the fragment. It forwards create, with the caller's Bundle, to the
 * delegate.
 */
public final class MyTaskListViewModelFactoryImpl implements MyTaskListViewModel.AssistedFactory {
  private final MyTaskListViewModelFactory delegateFactory;

  MyTaskListViewModelFactoryImpl(MyTaskListViewModelFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MyTaskListViewModel create(Bundle data) {
    return delegateFactory.get(data);
  }

  public static f_2<MyTaskListViewModel.AssistedFactory> createFactoryProvider(
      MyTaskListViewModelFactory delegateFactory) {
    return d_2.a(new MyTaskListViewModelFactoryImpl(delegateFactory));
  }
}
