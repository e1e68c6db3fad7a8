/*
 * Sets the view model factory on a MyPersonalChecklistFragment. injectMembers asks the held
 * provider for a MyPersonalChecklistViewModelFactory and hands it to the static
 * injectViewModelFactory, which writes it straight into the fragment's viewModelFactory field. The
 * provider is queried only when injectMembers runs, not at construction.
 */
package com.quadaro.meistertask.features.dashboard.personalchecklist;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel.MyPersonalChecklistViewModel;

public final class MyPersonalChecklistFragmentInjector implements MembersInjector<MyPersonalChecklistFragment> {
  private final Provider<MyPersonalChecklistViewModel.MyPersonalChecklistViewModelFactory> viewModelFactoryProvider;

  public MyPersonalChecklistFragmentInjector(Provider<MyPersonalChecklistViewModel.MyPersonalChecklistViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MyPersonalChecklistFragment> create(Provider<MyPersonalChecklistViewModel.MyPersonalChecklistViewModelFactory> viewModelFactoryProvider) {
    return new MyPersonalChecklistFragmentInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MyPersonalChecklistFragment instance) {
    // get() is called once per injectMembers call, so each fragment receives whatever the provider
    // yields at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MyPersonalChecklistFragment instance,
      MyPersonalChecklistViewModel.MyPersonalChecklistViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
