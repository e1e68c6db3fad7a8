/*
 * Sets the viewModelFactory field of a ProjectMembersFragment. injectMembers resolves one
 * ProjectMembersViewModelImpl.Factory from the held provider and passes it to injectViewModel,
 * which assigns it without checks. create wraps a provider in a new injector. The field must be
 * reachable from this package for the direct assignment to compile.
 */
package com.quadaro.meistertask.features.project.edit.members;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.project.edit.members.viewmodel.ProjectMembersViewModelImpl;

public final class ProjectMembersFragmentMembersInjector implements MembersInjector<ProjectMembersFragment> {
  private final Provider<ProjectMembersViewModelImpl.Factory> viewModelProvider;

  public ProjectMembersFragmentMembersInjector(Provider<ProjectMembersViewModelImpl.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ProjectMembersFragment> create(Provider<ProjectMembersViewModelImpl.Factory> viewModelProvider) {
    return new ProjectMembersFragmentMembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ProjectMembersFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(ProjectMembersFragment instance,
      ProjectMembersViewModelImpl.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
