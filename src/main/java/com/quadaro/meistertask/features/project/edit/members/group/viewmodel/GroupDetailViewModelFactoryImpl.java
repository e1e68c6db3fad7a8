/*
 * Adapts GroupDetailViewModelFactory to the GroupDetailViewModelAssistedFactory interface, so code
 * that holds only that interface can still create group detail view models.
 */
package com.quadaro.meistertask.features.project.edit.members.group.viewmodel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import android.os.Bundle;

public final class GroupDetailViewModelFactoryImpl implements GroupDetailViewModel.GroupDetailViewModelAssistedFactory {
  private final GroupDetailViewModelFactory factory;

  GroupDetailViewModelFactoryImpl(GroupDetailViewModelFactory factory) {
    this.factory = factory;
  }

  public static Provider<GroupDetailViewModel.GroupDetailViewModelAssistedFactory> create(
      GroupDetailViewModelFactory factory) {
    // InstanceFactory wraps this single adapter, so every lookup through the returned provider
    // yields the same object.
    return InstanceFactory.create(new GroupDetailViewModelFactoryImpl(factory));
  }

  @Override
  public GroupDetailViewModel create(Bundle savedState, long groupId, long projectId) {
    // Passes the three arguments on unchanged and in the same order.
    return factory.get(savedState, groupId, projectId);
  }
}
