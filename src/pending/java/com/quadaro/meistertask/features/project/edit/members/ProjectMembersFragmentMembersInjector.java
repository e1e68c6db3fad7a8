package com.quadaro.meistertask.features.project.edit.members;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.project.edit.members.viewmodel.ProjectMembersViewModelImpl;

public final class ProjectMembersFragmentMembersInjector implements MembersInjector<ProjectMembersFragment> {
  /**
   * The view model factory is assigned to the fragment field from outside the class, so that field
   * cannot be private.
   */
  public static void injectViewModel(ProjectMembersFragment instance,
      ProjectMembersViewModelImpl.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
