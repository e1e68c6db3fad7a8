/*
 * Creates ProjectMembersViewModelImpl objects from ten injected dependencies plus two values the
 * caller supplies at creation time: a ProjectRoleProvider and an AssignTask2. The ten dependencies
 * are held as providers and resolved only inside get. get then passes all twelve values to the
 * static newInstance in a fixed order that matches the view model constructor. The factory has no
 * state besides these providers, so one instance can serve any number of creations, and the static
 * methods let tests or other wiring skip the providers entirely.
 */
package com.quadaro.meistertask.features.project.edit.members.viewmodel;

import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider;
import com.quadaro.meistertask.features.common.usecase.task.AssignTask2;
import com.quadaro.meistertask.features.project.usecase.CanMemberBeAdmin;
import com.quadaro.shared.repository.GroupRepository;
import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.repository.ProjectInviteRepository;
import com.quadaro.shared.repository.ProjectRepository;
import com.quadaro.shared.repository.ProjectRightRepository;
import com.quadaro.shared.repository.ProjectSettingRepository;
import com.quadaro.shared.repository.TaskRepository;
import com.quadaro.shared.repository.TeamRepository;

import javax.inject.Provider;

public final class ProjectMembersViewModelFactory {
  /**
   * Supplies the app.resources.ResourceProvider, the first view model constructor argument.
   */
  private final Provider<app.resources.ResourceProvider> factoryProvider;

  /**
   * This and the next seven fields supply the repositories in the order the view model takes them:
   * group, person, task, project right, team, project invite, project setting and project
   * repository.
   */
  private final Provider<GroupRepository> memberRepositoryProvider;

  private final Provider<PersonRepository> projectRepositoryProvider;

  private final Provider<TaskRepository> roleRepositoryProvider;

  private final Provider<ProjectRightRepository> taskRepositoryProvider;

  private final Provider<TeamRepository> userRepositoryProvider;

  private final Provider<ProjectInviteRepository> labelRepositoryProvider;

  private final Provider<ProjectSettingRepository> commentRepositoryProvider;

  private final Provider<ProjectRepository> settingsRepositoryProvider;

  /**
   * Supplies CanMemberBeAdmin, the last injected dependency, which comes just before the two
   * arguments passed at call time.
   */
  private final Provider<CanMemberBeAdmin> canMemberBeAdminProvider;

  /**
   * Stores the providers without calling them, so no dependency is obtained until get runs.
   */
  public ProjectMembersViewModelFactory(Provider<app.resources.ResourceProvider> factoryProvider,
      Provider<GroupRepository> memberRepositoryProvider,
      Provider<PersonRepository> projectRepositoryProvider,
      Provider<TaskRepository> roleRepositoryProvider,
      Provider<ProjectRightRepository> taskRepositoryProvider,
      Provider<TeamRepository> userRepositoryProvider,
      Provider<ProjectInviteRepository> labelRepositoryProvider,
      Provider<ProjectSettingRepository> commentRepositoryProvider,
      Provider<ProjectRepository> settingsRepositoryProvider,
      Provider<CanMemberBeAdmin> canMemberBeAdminProvider) {
    this.factoryProvider = factoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.taskRepositoryProvider = taskRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.labelRepositoryProvider = labelRepositoryProvider;
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.canMemberBeAdminProvider = canMemberBeAdminProvider;
  }

  /**
   * A static equivalent of the constructor, with identical parameter order.
   */
  public static ProjectMembersViewModelFactory create(
      Provider<app.resources.ResourceProvider> factoryProvider,
      Provider<GroupRepository> memberRepositoryProvider,
      Provider<PersonRepository> projectRepositoryProvider,
      Provider<TaskRepository> roleRepositoryProvider,
      Provider<ProjectRightRepository> taskRepositoryProvider,
      Provider<TeamRepository> userRepositoryProvider,
      Provider<ProjectInviteRepository> labelRepositoryProvider,
      Provider<ProjectSettingRepository> commentRepositoryProvider,
      Provider<ProjectRepository> settingsRepositoryProvider,
      Provider<CanMemberBeAdmin> canMemberBeAdminProvider) {
    return new ProjectMembersViewModelFactory(factoryProvider, memberRepositoryProvider, projectRepositoryProvider, roleRepositoryProvider, taskRepositoryProvider, userRepositoryProvider, labelRepositoryProvider, commentRepositoryProvider, settingsRepositoryProvider, canMemberBeAdminProvider);
  }

  /**
   * For callers that already hold every dependency. The argument order mirrors the
   * ProjectMembersViewModelImpl constructor: the ten injected values first, then the role provider
   * and the task-assignment helper, so new parameters must be inserted at the matching position in
   * both places.
   */
  public static ProjectMembersViewModelImpl newInstance(app.resources.ResourceProvider factory,
      GroupRepository memberRepository, PersonRepository projectRepository,
      TaskRepository roleRepository, ProjectRightRepository taskRepository,
      TeamRepository userRepository, ProjectInviteRepository labelRepository,
      ProjectSettingRepository commentRepository, ProjectRepository settingsRepository,
      CanMemberBeAdmin canMemberBeAdmin, ProjectRoleProvider projectRoleProvider,
      AssignTask2 assignTask2) {
    return new ProjectMembersViewModelImpl(factory, memberRepository, projectRepository, roleRepository, taskRepository, userRepository, labelRepository, commentRepository, settingsRepository, canMemberBeAdmin, projectRoleProvider, assignTask2);
  }

  /**
   * Only projectRoleProvider and assignTask2 come from the caller; they are passed through
   * untouched as the last two arguments.
   */
  public ProjectMembersViewModelImpl get(ProjectRoleProvider projectRoleProvider,
      AssignTask2 assignTask2) {
    // Resolves each of the ten providers exactly once per call, left to right, so every created
    // view model gets the instances current at that moment.
    return newInstance(factoryProvider.get(), memberRepositoryProvider.get(), projectRepositoryProvider.get(), roleRepositoryProvider.get(), taskRepositoryProvider.get(), userRepositoryProvider.get(), labelRepositoryProvider.get(), commentRepositoryProvider.get(), settingsRepositoryProvider.get(), canMemberBeAdminProvider.get(), projectRoleProvider, assignTask2);
  }
}
