/*
 * Builds GroupDetailViewModel objects from three values the caller passes (saved state, group id
 * and project id) and two dependencies taken from injected providers: a
 * ModifyRoleRemoveGroupUseCase and a PersonRepository. Callers go through get, which resolves both
 * providers at that moment and hands everything to the static newInstance.
 */
package com.quadaro.meistertask.features.project.edit.members.group.viewmodel;

import android.os.Bundle;

import com.quadaro.meistertask.features.project.edit.members.usecase.ModifyRoleRemoveGroupUseCase;
import com.quadaro.shared.repository.PersonRepository;

import javax.inject.Provider;

public final class GroupDetailViewModelFactory {
  /**
   * Resolved only inside get, never in the constructor, so holding this factory does not by itself
   * obtain a use case.
   */
  private final Provider<ModifyRoleRemoveGroupUseCase> modifyRoleRemoveGroupUseCaseProvider;

  private final Provider<PersonRepository> repositoryProvider;

  public GroupDetailViewModelFactory(
      Provider<ModifyRoleRemoveGroupUseCase> modifyRoleRemoveGroupUseCaseProvider,
      Provider<PersonRepository> repositoryProvider) {
    this.modifyRoleRemoveGroupUseCaseProvider = modifyRoleRemoveGroupUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static GroupDetailViewModelFactory create(
      Provider<ModifyRoleRemoveGroupUseCase> modifyRoleRemoveGroupUseCaseProvider,
      Provider<PersonRepository> repositoryProvider) {
    return new GroupDetailViewModelFactory(modifyRoleRemoveGroupUseCaseProvider, repositoryProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; the arguments follow the view
   * model constructor's order.
   */
  public static GroupDetailViewModel newInstance(Bundle savedState, long groupId, long projectId,
      ModifyRoleRemoveGroupUseCase modifyRoleRemoveGroupUseCase, PersonRepository repository) {
    return new GroupDetailViewModel(savedState, groupId, projectId, modifyRoleRemoveGroupUseCase, repository);
  }

  /**
   * Each call resolves both providers once, so every view model gets whatever instance its binding
   * yields at creation time.
   */
  public GroupDetailViewModel get(Bundle savedState, long groupId, long projectId) {
    return newInstance(savedState, groupId, projectId, modifyRoleRemoveGroupUseCaseProvider.get(), repositoryProvider.get());
  }
}
