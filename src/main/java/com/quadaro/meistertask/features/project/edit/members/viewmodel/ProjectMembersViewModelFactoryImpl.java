/*
 * Adapts ProjectMembersViewModelFactory to the ProjectMembersViewModelImpl.Factory interface, so
 * code that knows only that interface can create project member view models by supplying a role
 * provider and a task-assignment helper.
 */
package com.quadaro.meistertask.features.project.edit.members.viewmodel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider;
import com.quadaro.meistertask.features.common.usecase.task.AssignTask2;

public final class ProjectMembersViewModelFactoryImpl implements ProjectMembersViewModelImpl.Factory {
  private final ProjectMembersViewModelFactory factory;

  ProjectMembersViewModelFactoryImpl(ProjectMembersViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<ProjectMembersViewModelImpl.Factory> create(
      ProjectMembersViewModelFactory factory) {
    // InstanceFactory wraps one adapter, so the returned provider hands out that same object on
    // every lookup.
    return InstanceFactory.create(new ProjectMembersViewModelFactoryImpl(factory));
  }

  @Override
  public ProjectMembersViewModelImpl create(ProjectRoleProvider projectRoleProvider,
      AssignTask2 assignTask) {
    // Forwards both arguments in order; the wrapped factory resolves the remaining ten
    // dependencies.
    return factory.get(projectRoleProvider, assignTask);
  }
}
