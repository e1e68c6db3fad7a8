package com.quadaro.meistertask.features.project.edit.members.viewmodel;

import E9.d_2;
import E9.f_2;

import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider;
import com.quadaro.meistertask.features.common.usecase.task.AssignTask2;

/**
 * Adapts ProjectMembersViewModelFactory to ProjectMembersViewModelImpl.Factory without adding
 * state.
 */
public final class ProjectMembersViewModelFactoryImpl implements ProjectMembersViewModelImpl.Factory {
  private final ProjectMembersViewModelFactory factory;

  ProjectMembersViewModelFactoryImpl(ProjectMembersViewModelFactory factory) {
    this.factory = factory;
  }

  public static f_2<ProjectMembersViewModelImpl.Factory> create(
      ProjectMembersViewModelFactory factory) {
    return d_2.a(new ProjectMembersViewModelFactoryImpl(factory));
  }

  /**
   * The parameter is named assignTask here but fills the assignTask2 slot; only its position
   * matters.
   */
  @Override
  public ProjectMembersViewModelImpl createViewModel(ProjectRoleProvider projectRoleProvider,
      AssignTask2 assignTask) {
    return factory.get(projectRoleProvider, assignTask);
  }
}
