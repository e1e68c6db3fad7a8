/*
 * Supplies a RecentProjectsProvider.Factory that UseCaseModule.providesRecentProjectsSelector
 * assembles from two use cases, GetAllRecentProjects and GetWriteableRecentProjects. get()
 * resolves them in that order and passes them by position. The two providers have distinct types,
 * so swapping them in the constructor or in create() is a compile error rather than a silent
 * mix-up.
 */
package com.quadaro.meistertask.di.modules;

import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.GetAllRecentProjects;
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.GetWriteableRecentProjects;
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.RecentProjectsProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecentProjectsUseCaseProvider implements Factory<RecentProjectsProvider.Factory> {
  private final Provider<GetAllRecentProjects> getAllRecentProjects;

  private final Provider<GetWriteableRecentProjects> getWriteableRecentProjects;

  public RecentProjectsUseCaseProvider(Provider<GetAllRecentProjects> getAllRecentProjects,
      Provider<GetWriteableRecentProjects> getWriteableRecentProjects) {
    this.getAllRecentProjects = getAllRecentProjects;
    this.getWriteableRecentProjects = getWriteableRecentProjects;
  }

  @Override
  public RecentProjectsProvider.Factory get() {
    // Both use cases are resolved on every call, and no Factory is stored in this class.
    return provideRecentProjectsUseCase(getAllRecentProjects.get(), getWriteableRecentProjects.get());
  }

  public static RecentProjectsUseCaseProvider create(
      Provider<GetAllRecentProjects> getAllRecentProjects,
      Provider<GetWriteableRecentProjects> getWriteableRecentProjects) {
    return new RecentProjectsUseCaseProvider(getAllRecentProjects, getWriteableRecentProjects);
  }

  public static RecentProjectsProvider.Factory provideRecentProjectsUseCase(
      GetAllRecentProjects getAllRecentProjects,
      GetWriteableRecentProjects getWriteableRecentProjects) {
    // checkNotNullFromProvides turns a null Factory from the module into a NullPointerException,
    // so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesRecentProjectsSelector(getAllRecentProjects, getWriteableRecentProjects));
  }
}
