package com.quadaro.meistertask.features.project.edit.members;

import D9.a_2;

import com.quadaro.meistertask.features.project.edit.members.viewmodel.ProjectMembersViewModelImpl;

public final class ProjectMembersFragmentMembersInjector implements a_2<ProjectMembersFragment> {
  /**
   * The view model factory is assigned to the fragment field from outside the class, so that field
   * cannot be private.
   */
  public static void injectViewModel(ProjectMembersFragment instance,
      ProjectMembersViewModelImpl.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
