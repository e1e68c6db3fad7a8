package com.quadaro.meistertask.features.dashboard.personalchecklist;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel.MyPersonalChecklistViewModel;

public final class MyPersonalChecklistFragmentInjector implements MembersInjector<MyPersonalChecklistFragment> {
  /**
   * Assigns the field directly, so viewModelFactory must stay non-private; a null instance throws
   * NullPointerException.
   */
  public static void injectViewModelFactory(MyPersonalChecklistFragment instance,
      MyPersonalChecklistViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
