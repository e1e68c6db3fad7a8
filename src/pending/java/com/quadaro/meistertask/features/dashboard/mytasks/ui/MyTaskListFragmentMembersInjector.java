package com.quadaro.meistertask.features.dashboard.mytasks.ui;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.MyTaskListViewModel;

public final class MyTaskListFragmentMembersInjector implements MembersInjector<MyTaskListFragment> {
  /**
   * Assigns the fragment's field directly, so viewModelFactory must not be private.
   */
  public static void injectViewModelFactory(MyTaskListFragment instance, MyTaskListViewModel.AssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
