/*
 * Adapts EditProjectViewModelFactory to the EditProjectViewModel.Factory interface, so a holder of
 * that interface can create edit-project view models from a project id and a role provider.
 */
package com.quadaro.meistertask.features.project.edit.viewmodel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider;

public final class EditProjectViewModelFactoryImpl implements EditProjectViewModel.Factory {
  private final EditProjectViewModelFactory factory;

  EditProjectViewModelFactoryImpl(EditProjectViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<EditProjectViewModel.Factory> create(EditProjectViewModelFactory factory) {
    // InstanceFactory wraps this single adapter, so every lookup returns the same object.
    return InstanceFactory.create(new EditProjectViewModelFactoryImpl(factory));
  }

  @Override
  public EditProjectViewModel create(long projectId, ProjectRoleProvider projectRoleProvider) {
    // Forwards both arguments unchanged; the wrapped factory supplies the other four dependencies.
    return factory.get(projectId, projectRoleProvider);
  }
}
