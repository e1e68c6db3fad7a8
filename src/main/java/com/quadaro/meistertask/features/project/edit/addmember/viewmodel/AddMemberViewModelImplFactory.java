/*
 * Constructs AddMemberViewModelImpl from a caller-supplied project id and eight collaborators,
 * each held behind its own Provider. The constructor and create only store those providers. get
 * resolves all eight and passes them with the id to the static newInstance, which calls the view
 * model constructor with the id first and the collaborators after it, in declaration order.
 */
package com.quadaro.meistertask.features.project.edit.addmember.viewmodel;

import com.quadaro.meistertask.features.project.edit.addmember.usecase.TeamEmailChecker;
import com.quadaro.meistertask.features.project.usecase.MemberAdminChecker;
import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.repository.ProjectRepository;
import com.quadaro.shared.repository.TeamPreferenceRepository;
import com.quadaro.shared.repository.TeamRepository;
import com.quadaro.shared.util.LoginManager;

import javax.inject.Provider;

public final class AddMemberViewModelImplFactory {
  /**
   * Field and parameter names such as canMemberBeAdmin and canEmailBeAddedToTeam differ from their
   * types, MemberAdminChecker and TeamEmailChecker; the declared types decide what is injected.
   */
  private final Provider<MemberAdminChecker> canMemberBeAdminProvider;

  private final Provider<PersonRepository> personRepositoryProvider;

  private final Provider<TeamEmailChecker> canEmailBeAddedToTeamProvider;

  private final Provider<app.resources.ResourceProvider> resourceProviderProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<TeamPreferenceRepository> teamPreferenceRepositoryProvider;

  private final Provider<LoginManager> loginManagerProvider;

  /**
   * Stores the eight providers without calling any of them, so nothing is resolved until get runs.
   */
  public AddMemberViewModelImplFactory(Provider<MemberAdminChecker> canMemberBeAdminProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<TeamEmailChecker> canEmailBeAddedToTeamProvider,
      Provider<app.resources.ResourceProvider> resourceProviderProvider, Provider<ProjectRepository> projectRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<TeamPreferenceRepository> teamPreferenceRepositoryProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.canMemberBeAdminProvider = canMemberBeAdminProvider;
    this.personRepositoryProvider = personRepositoryProvider;
    this.canEmailBeAddedToTeamProvider = canEmailBeAddedToTeamProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.teamPreferenceRepositoryProvider = teamPreferenceRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  /**
   * Static counterpart of the constructor that takes the same eight providers in the same order.
   */
  public static AddMemberViewModelImplFactory create(
      Provider<MemberAdminChecker> canMemberBeAdminProvider,
      Provider<PersonRepository> personRepositoryProvider,
      Provider<TeamEmailChecker> canEmailBeAddedToTeamProvider,
      Provider<app.resources.ResourceProvider> resourceProviderProvider, Provider<ProjectRepository> projectRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<TeamPreferenceRepository> teamPreferenceRepositoryProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new AddMemberViewModelImplFactory(canMemberBeAdminProvider, personRepositoryProvider, canEmailBeAddedToTeamProvider, resourceProviderProvider, projectRepositoryProvider, teamRepositoryProvider, teamPreferenceRepositoryProvider, loginManagerProvider);
  }

  /**
   * Only calls the AddMemberViewModelImpl constructor, so a caller that already holds resolved
   * collaborators can use it without any providers.
   */
  public static AddMemberViewModelImpl newInstance(long projectId,
      MemberAdminChecker canMemberBeAdmin, PersonRepository personRepository,
      TeamEmailChecker canEmailBeAddedToTeam, app.resources.ResourceProvider resourceProvider,
      ProjectRepository projectRepository, TeamRepository teamRepository,
      TeamPreferenceRepository teamPreferenceRepository, LoginManager loginManager) {
    return new AddMemberViewModelImpl(projectId, canMemberBeAdmin, personRepository, canEmailBeAddedToTeam, resourceProvider, projectRepository, teamRepository, teamPreferenceRepository, loginManager);
  }

  public AddMemberViewModelImpl get(long projectId) {
    // Each of the eight providers is asked once per call, in the constructor's parameter order. A
    // view model made with projectId 42 receives 42 as its first argument, and the rest are
    // whatever each binding yields at that moment.
    return newInstance(projectId, canMemberBeAdminProvider.get(), personRepositoryProvider.get(), canEmailBeAddedToTeamProvider.get(), resourceProviderProvider.get(), projectRepositoryProvider.get(), teamRepositoryProvider.get(), teamPreferenceRepositoryProvider.get(), loginManagerProvider.get());
  }
}
