/*
 * Creates EditProjectViewModel objects from two values the caller passes, a project id and a
 * ProjectRoleProvider, plus four dependencies held as providers: a resource provider, a person
 * repository, a team repository and a project image repository. get resolves the four providers
 * when it is called and hands all six values to the static newInstance. The factory keeps only
 * these providers, so the same instance can build view models for different projects.
 */
package com.quadaro.meistertask.features.project.edit.viewmodel;

import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider;
import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.repository.ProjectImageRepository;
import com.quadaro.shared.repository.TeamRepository;

import javax.inject.Provider;

public final class EditProjectViewModelFactory {
  /**
   * Supplies the app.resources.ResourceProvider, the third view model constructor argument.
   */
  private final Provider<app.resources.ResourceProvider> editProjectProvider;

  private final Provider<PersonRepository> memberRepositoryProvider;

  private final Provider<TeamRepository> projectRepositoryProvider;

  private final Provider<ProjectImageRepository> settingsRepositoryProvider;

  /**
   * Stores the providers without resolving any of them.
   */
  public EditProjectViewModelFactory(Provider<app.resources.ResourceProvider> editProjectProvider,
      Provider<PersonRepository> memberRepositoryProvider,
      Provider<TeamRepository> projectRepositoryProvider,
      Provider<ProjectImageRepository> settingsRepositoryProvider) {
    this.editProjectProvider = editProjectProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static EditProjectViewModelFactory create(Provider<app.resources.ResourceProvider> editProjectProvider,
      Provider<PersonRepository> memberRepositoryProvider,
      Provider<TeamRepository> projectRepositoryProvider,
      Provider<ProjectImageRepository> settingsRepositoryProvider) {
    return new EditProjectViewModelFactory(editProjectProvider, memberRepositoryProvider, projectRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * The two caller values come first here (projectId, then projectRoleProvider), followed by the
   * four injected dependencies. ProjectMembersViewModelFactory puts its caller values last
   * instead.
   */
  public static EditProjectViewModel newInstance(long projectId,
      ProjectRoleProvider projectRoleProvider, app.resources.ResourceProvider editProject,
      PersonRepository memberRepository, TeamRepository projectRepository,
      ProjectImageRepository settingsRepository) {
    return new EditProjectViewModel(projectId, projectRoleProvider, editProject, memberRepository, projectRepository, settingsRepository);
  }

  /**
   * Each call resolves all four providers once, in declaration order, before building the view
   * model.
   */
  public EditProjectViewModel get(long projectId, ProjectRoleProvider projectRoleProvider) {
    return newInstance(projectId, projectRoleProvider, editProjectProvider.get(), memberRepositoryProvider.get(), projectRepositoryProvider.get(), settingsRepositoryProvider.get());
  }
}
