package com.quadaro.meistertask.features.project.edit.viewmodel;

import E9.d_2;
import E9.f_2;

import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider;

/**
 * Adapts EditProjectViewModelFactory to EditProjectViewModel.Factory and holds only that factory.
 */
public final class EditProjectViewModelFactoryImpl implements EditProjectViewModel.Factory {
  private final EditProjectViewModelFactory factory;

  EditProjectViewModelFactoryImpl(EditProjectViewModelFactory factory) {
    this.factory = factory;
  }

  public static f_2<EditProjectViewModel.Factory> create(EditProjectViewModelFactory factory) {
    return d_2.a(new EditProjectViewModelFactoryImpl(factory));
  }

  /**
   * Passes projectId and projectRoleProvider through unchanged.
   */
  @Override
  public EditProjectViewModel createViewModel(long projectId, ProjectRoleProvider projectRoleProvider) {
    return factory.get(projectId, projectRoleProvider);
  }
}
