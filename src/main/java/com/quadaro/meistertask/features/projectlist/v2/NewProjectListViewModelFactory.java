/*
 * Builds NewProjectListViewModel objects from a caller-supplied isFromTaskDetail flag and nine
 * dependencies held as providers. get fetches every dependency again on each call and passes them,
 * after the flag, to newInstance. newInstance calls the view model constructor with the arguments
 * in the same order. It can also be called directly with dependencies already in hand.
 * NewProjectListAssistedFactoryImpl forwards its flag to get.
 */
package com.quadaro.meistertask.features.projectlist.v2;

import com.quadaro.meistertask.features.projectlist.usecase.GetProjectListDataUseCase;
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.RecentProjectsProvider;
import app.resources.ResourceProvider;
import com.quadaro.shared.repository.DashboardOrderRepository;
import com.quadaro.shared.repository.ProjectGroupOrderRepository;
import com.quadaro.shared.repository.ProjectGroupRepository;
import com.quadaro.shared.repository.ProjectImageRepository;
import com.quadaro.shared.repository.ProjectRepository;
import com.quadaro.shared.util.LoginManager;

import javax.inject.Provider;

public final class NewProjectListViewModelFactory {
  /**
   * Supplies the RecentProjectsProvider.Factory that is passed second to the view model.
   */
  private final Provider<RecentProjectsProvider.Factory> recentProjectsProvider;

  /**
   * Supplies the ResourceProvider that is passed third.
   */
  private final Provider<ResourceProvider> dependencyProvider;

  /**
   * Supplies the ProjectGroupRepository that is passed fourth.
   */
  private final Provider<ProjectGroupRepository> projectRepositoryProvider;

  /**
   * Supplies the ProjectGroupOrderRepository that is passed fifth.
   */
  private final Provider<ProjectGroupOrderRepository> accountRepositoryProvider;

  /**
   * Supplies the DashboardOrderRepository that is passed sixth.
   */
  private final Provider<DashboardOrderRepository> userRepositoryProvider;

  /**
   * Supplies the ProjectRepository that is passed seventh.
   */
  private final Provider<ProjectRepository> settingsRepositoryProvider;

  /**
   * Supplies the ProjectImageRepository that is passed eighth.
   */
  private final Provider<ProjectImageRepository> filterRepositoryProvider;

  /**
   * Supplies the LoginManager that is passed ninth.
   */
  private final Provider<LoginManager> utilProvider;

  /**
   * Supplies the GetProjectListDataUseCase that is passed last.
   */
  private final Provider<GetProjectListDataUseCase> listDataUseCaseProvider;

  public NewProjectListViewModelFactory(
      Provider<RecentProjectsProvider.Factory> recentProjectsProvider,
      Provider<ResourceProvider> dependencyProvider,
      Provider<ProjectGroupRepository> projectRepositoryProvider,
      Provider<ProjectGroupOrderRepository> accountRepositoryProvider,
      Provider<DashboardOrderRepository> userRepositoryProvider,
      Provider<ProjectRepository> settingsRepositoryProvider,
      Provider<ProjectImageRepository> filterRepositoryProvider,
      Provider<LoginManager> utilProvider,
      Provider<GetProjectListDataUseCase> listDataUseCaseProvider) {
    this.recentProjectsProvider = recentProjectsProvider;
    this.dependencyProvider = dependencyProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.utilProvider = utilProvider;
    this.listDataUseCaseProvider = listDataUseCaseProvider;
  }

  public NewProjectListViewModel get(boolean isFromTaskDetail) {
    // Creates a new view model on every call, with the flag first and the nine fetched
    // dependencies after it.
    return newInstance(isFromTaskDetail, recentProjectsProvider.get(), dependencyProvider.get(), projectRepositoryProvider.get(), accountRepositoryProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get(), filterRepositoryProvider.get(), utilProvider.get(), listDataUseCaseProvider.get());
  }

  public static NewProjectListViewModelFactory create(
      Provider<RecentProjectsProvider.Factory> recentProjectsProvider,
      Provider<ResourceProvider> dependencyProvider,
      Provider<ProjectGroupRepository> projectRepositoryProvider,
      Provider<ProjectGroupOrderRepository> accountRepositoryProvider,
      Provider<DashboardOrderRepository> userRepositoryProvider,
      Provider<ProjectRepository> settingsRepositoryProvider,
      Provider<ProjectImageRepository> filterRepositoryProvider,
      Provider<LoginManager> utilProvider,
      Provider<GetProjectListDataUseCase> listDataUseCaseProvider) {
    return new NewProjectListViewModelFactory(recentProjectsProvider, dependencyProvider, projectRepositoryProvider, accountRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider, filterRepositoryProvider, utilProvider, listDataUseCaseProvider);
  }

  public static NewProjectListViewModel newInstance(boolean isFromTaskDetail,
      RecentProjectsProvider.Factory recentProjectsProvider,
      ResourceProvider dependencyProvider,
      ProjectGroupRepository projectRepositoryProvider,
      ProjectGroupOrderRepository accountRepositoryProvider,
      DashboardOrderRepository userRepositoryProvider,
      ProjectRepository settingsRepositoryProvider,
      ProjectImageRepository filterRepositoryProvider, LoginManager utilProvider,
      GetProjectListDataUseCase listDataUseCaseProvider) {
    // The parameter names here follow the field names, not the types; each argument is tied to the
    // constructor only by its position.
    return new NewProjectListViewModel(isFromTaskDetail, recentProjectsProvider, dependencyProvider, projectRepositoryProvider, accountRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider, filterRepositoryProvider, utilProvider, listDataUseCaseProvider);
  }
}
