package com.quadaro.meistertask.features.project.edit.members.group.viewmodel;

import E9.d_2;
import E9.f_2;

import android.os.Bundle;

/**
 * Adapts GroupDetailViewModelFactory to the assisted-factory interface and holds no other state.
 */
public final class GroupDetailViewModelFactoryImpl implements GroupDetailViewModel.GroupDetailViewModelAssistedFactory {
  private final GroupDetailViewModelFactory factory;

  GroupDetailViewModelFactoryImpl(GroupDetailViewModelFactory factory) {
    this.factory = factory;
  }

  public static f_2<GroupDetailViewModel.GroupDetailViewModelAssistedFactory> create(
      GroupDetailViewModelFactory factory) {
    return d_2.a(new GroupDetailViewModelFactoryImpl(factory));
  }

  /**
   * Forwards all three caller values unchanged.
   */
  @Override
  public GroupDetailViewModel createViewModel(Bundle savedState, long projectId, long groupId) {
    return factory.get(savedState, projectId, groupId);
  }
}
