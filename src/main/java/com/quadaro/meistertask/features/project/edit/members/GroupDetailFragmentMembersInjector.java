/*
 * Sets the view model factory on a GroupDetailFragment. injectMembers takes one
 * GroupDetailViewModelAssistedFactory from viewModelProvider and stores it through the static
 * injectViewModel, which writes the fragment's viewModelFactory field directly. create builds an
 * injector around a given provider, and that provider is asked again on each injectMembers call.
 */
package com.quadaro.meistertask.features.project.edit.members;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.project.edit.members.group.viewmodel.GroupDetailViewModel;

public final class GroupDetailFragmentMembersInjector implements MembersInjector<GroupDetailFragment> {
  private final Provider<GroupDetailViewModel.GroupDetailViewModelAssistedFactory> viewModelProvider;

  public GroupDetailFragmentMembersInjector(Provider<GroupDetailViewModel.GroupDetailViewModelAssistedFactory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<GroupDetailFragment> create(Provider<GroupDetailViewModel.GroupDetailViewModelAssistedFactory> viewModelProvider) {
    return new GroupDetailFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(GroupDetailFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(GroupDetailFragment instance,
      GroupDetailViewModel.GroupDetailViewModelAssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
