/*
 * Builds a new GetAllRecentProjects on each get from a SecondApiService, a ProjectRepository and
 * OnboardingPreferences, each fetched from its provider during that call. create only stores the
 * providers. newInstance builds the use case from values the caller already holds.
 */
package com.quadaro.meistertask.features.projectlist.usecase.recentProjects;

import dagger.internal.Factory;

import api.SecondApiService;

import com.quadaro.shared.repository.ProjectRepository;
import com.quadaro.shared.util.OnboardingPreferences;

import javax.inject.Provider;

public final class GetAllRecentProjectsFactory implements Factory<GetAllRecentProjects> {
  /**
   * Supplies the SecondApiService that is passed first to the GetAllRecentProjects constructor.
   */
  private final Provider<SecondApiService> contextProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  /**
   * Supplies the OnboardingPreferences that is passed third.
   */
  private final Provider<OnboardingPreferences> sharedUtilProvider;

  public GetAllRecentProjectsFactory(Provider<SecondApiService> contextProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<OnboardingPreferences> sharedUtilProvider) {
    this.contextProvider = contextProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.sharedUtilProvider = sharedUtilProvider;
  }

  @Override
  public GetAllRecentProjects get() {
    // A new use case is built on every call, with all three dependencies fetched again.
    return newInstance(contextProvider.get(), projectRepositoryProvider.get(), sharedUtilProvider.get());
  }

  public static GetAllRecentProjectsFactory create(Provider<SecondApiService> contextProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<OnboardingPreferences> sharedUtilProvider) {
    return new GetAllRecentProjectsFactory(contextProvider, projectRepositoryProvider, sharedUtilProvider);
  }

  public static GetAllRecentProjects newInstance(SecondApiService context,
      ProjectRepository projectRepository, OnboardingPreferences sharedUtil) {
    return new GetAllRecentProjects(context, projectRepository, sharedUtil);
  }
}
