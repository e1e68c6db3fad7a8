package com.quadaro.meistertask.features.project.edit.members;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.project.edit.members.group.viewmodel.GroupDetailViewModel;

public final class GroupDetailFragmentMembersInjector implements MembersInjector<GroupDetailFragment> {
  /**
   * The factory is written directly into the fragment field, which therefore cannot be private.
   */
  public static void injectViewModel(GroupDetailFragment instance,
      GroupDetailViewModel.GroupDetailViewModelAssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
