/*
 * Builds a new GetWriteableRecentProjects on each get from five dependencies fetched from
 * providers during that call: a SecondApiService, the project repository, OnboardingPreferences, a
 * RoleRepository and a PersonRepository. create only stores the providers. newInstance builds the
 * use case from values already in hand. The first three dependencies are the same types
 * GetAllRecentProjectsFactory uses, and the role and person repositories follow them.
 */
package com.quadaro.meistertask.features.projectlist.usecase.recentProjects;

import dagger.internal.Factory;

import api.SecondApiService;

import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.repository.ProjectRepository;
import com.quadaro.shared.repository.RoleRepository;
import com.quadaro.shared.util.OnboardingPreferences;

import javax.inject.Provider;

public final class GetWriteableRecentProjectsFactory implements Factory<GetWriteableRecentProjects> {
  /**
   * Supplies the SecondApiService that is passed first to the use case constructor.
   */
  private final Provider<SecondApiService> contextProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<OnboardingPreferences> sharedUtilProvider;

  /**
   * Supplies the RoleRepository that is passed fourth to the use case constructor.
   */
  private final Provider<RoleRepository> writeableRepositoryProvider;

  /**
   * Supplies the PersonRepository that is passed fifth.
   */
  private final Provider<PersonRepository> memberRepositoryProvider;

  public GetWriteableRecentProjectsFactory(Provider<SecondApiService> contextProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<OnboardingPreferences> sharedUtilProvider,
      Provider<RoleRepository> writeableRepositoryProvider,
      Provider<PersonRepository> memberRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.sharedUtilProvider = sharedUtilProvider;
    this.writeableRepositoryProvider = writeableRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  @Override
  public GetWriteableRecentProjects get() {
    // Every call fetches all five values again, so whether two use cases share a dependency
    // depends on the providers, not on this factory.
    return newInstance(contextProvider.get(), projectRepositoryProvider.get(), sharedUtilProvider.get(), writeableRepositoryProvider.get(), memberRepositoryProvider.get());
  }

  public static GetWriteableRecentProjectsFactory create(
      Provider<SecondApiService> contextProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<OnboardingPreferences> sharedUtilProvider,
      Provider<RoleRepository> writeableRepositoryProvider,
      Provider<PersonRepository> memberRepositoryProvider) {
    return new GetWriteableRecentProjectsFactory(contextProvider, projectRepositoryProvider, sharedUtilProvider, writeableRepositoryProvider, memberRepositoryProvider);
  }

  public static GetWriteableRecentProjects newInstance(SecondApiService context,
      ProjectRepository projectRepository, OnboardingPreferences sharedUtil, RoleRepository writeableRepository,
      PersonRepository memberRepository) {
    return new GetWriteableRecentProjects(context, projectRepository, sharedUtil, writeableRepository, memberRepository);
  }
}
