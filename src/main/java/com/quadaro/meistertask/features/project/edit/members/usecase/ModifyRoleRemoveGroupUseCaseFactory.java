/*
 * Supplies ModifyRoleRemoveGroupUseCase instances through Dagger's Factory interface. It holds
 * four repository providers (group, task, project right and project membership) and resolves them
 * only when get is called. The static create and newInstance methods let callers build the
 * factory, or the use case itself, without going through get. The factory keeps no state beyond
 * these four providers.
 */
package com.quadaro.meistertask.features.project.edit.members.usecase;

import dagger.internal.Factory;

import com.quadaro.shared.repository.GroupRepository;
import com.quadaro.shared.repository.ProjectMembershipRepository;
import com.quadaro.shared.repository.ProjectRightRepository;
import com.quadaro.shared.repository.TaskRepository;

import javax.inject.Provider;

public final class ModifyRoleRemoveGroupUseCaseFactory implements Factory<ModifyRoleRemoveGroupUseCase> {
  /**
   * Supplies the GroupRepository that becomes the use case's first constructor argument.
   */
  private final Provider<GroupRepository> memberRepositoryProvider;

  /**
   * Supplies the TaskRepository, passed second.
   */
  private final Provider<TaskRepository> roleRepositoryProvider;

  /**
   * Supplies the ProjectRightRepository, passed third.
   */
  private final Provider<ProjectRightRepository> groupRepositoryProvider;

  /**
   * Supplies the ProjectMembershipRepository, passed last.
   */
  private final Provider<ProjectMembershipRepository> projectRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * repository.
   */
  public ModifyRoleRemoveGroupUseCaseFactory(Provider<GroupRepository> memberRepositoryProvider,
      Provider<TaskRepository> roleRepositoryProvider,
      Provider<ProjectRightRepository> groupRepositoryProvider,
      Provider<ProjectMembershipRepository> projectRepositoryProvider) {
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
  }

  public static ModifyRoleRemoveGroupUseCaseFactory create(
      Provider<GroupRepository> memberRepositoryProvider,
      Provider<TaskRepository> roleRepositoryProvider,
      Provider<ProjectRightRepository> groupRepositoryProvider,
      Provider<ProjectMembershipRepository> projectRepositoryProvider) {
    return new ModifyRoleRemoveGroupUseCaseFactory(memberRepositoryProvider, roleRepositoryProvider, groupRepositoryProvider, projectRepositoryProvider);
  }

  /**
   * The parameter order must match the use case constructor: group, task, project right, then
   * project membership repository.
   */
  public static ModifyRoleRemoveGroupUseCase newInstance(GroupRepository memberRepository,
      TaskRepository roleRepository, ProjectRightRepository groupRepository,
      ProjectMembershipRepository projectRepository) {
    return new ModifyRoleRemoveGroupUseCase(memberRepository, roleRepository, groupRepository, projectRepository);
  }

  @Override
  public ModifyRoleRemoveGroupUseCase get() {
    // Resolves all four providers on every call, in declaration order, and then builds the use
    // case.
    return newInstance(memberRepositoryProvider.get(), roleRepositoryProvider.get(), groupRepositoryProvider.get(), projectRepositoryProvider.get());
  }
}
