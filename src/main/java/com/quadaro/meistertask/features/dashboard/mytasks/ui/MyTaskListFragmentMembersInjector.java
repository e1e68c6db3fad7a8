/*
 * Fills an injected field on an existing MyTaskListFragment rather than constructing it.
 * injectMembers resolves a MyTaskListViewModel.Factory from the provider and assigns it to the
 * fragment's viewModelFactory field through injectViewModelFactory. The fragment must be injected
 * before it reads viewModelFactory, or the field is still unset.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.MyTaskListViewModel;

public final class MyTaskListFragmentMembersInjector implements MembersInjector<MyTaskListFragment> {
  private final Provider<MyTaskListViewModel.Factory> viewModelFactoryProvider;

  public MyTaskListFragmentMembersInjector(Provider<MyTaskListViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MyTaskListFragment> create(Provider<MyTaskListViewModel.Factory> viewModelFactoryProvider) {
    return new MyTaskListFragmentMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyTaskListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MyTaskListFragment instance, MyTaskListViewModel.Factory viewModelFactory) {
    // This is a direct field write, so viewModelFactory must stay accessible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
