/*
 * Creates DashboardViewModel instances from a saved-state Bundle plus twelve injected
 * dependencies. The constructor and the static create only store one provider per dependency.
 * createViewModel resolves all twelve at call time and passes them, with the Bundle first, to the
 * static newInstance, which calls the DashboardViewModel constructor in the same order.
 * DashboardViewModelFactoryImpl wraps an instance of this class behind the
 * DashboardViewModel.Factory interface.
 */
package com.quadaro.meistertask.features.dashboard.viewmodel;

import android.content.Context;
import android.os.Bundle;

import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService;
import com.quadaro.meisterkit.rating.RatingManager;
import com.quadaro.meisternote.di.CoreEnvironment;
import com.quadaro.meistertask.features.common.usecase.GetBasicUserProjectLimitUseCase;
import com.quadaro.shared.repository.DashboardOrderRepository;
import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.repository.ProjectGroupRepository;
import com.quadaro.shared.util.licence.LicenceRepository;
import com.quadaro.shared.util.network.NetworkListener;

import javax.inject.Provider;

import app.resources.ResourceProvider;
import editor.bridge.NoteRepository;

public final class DashboardViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<RatingManager> ratingManagerProvider;

  /**
   * Supplies the ResourceProvider that is handed to the view model as its analytics argument.
   */
  private final Provider<ResourceProvider> analyticsProvider;

  private final Provider<LicenceRepository> licenceProvider;

  private final Provider<PersonRepository> repositoryProvider;

  /**
   * Supplies the DashboardOrderRepository, which is passed on as userRepository.
   */
  private final Provider<DashboardOrderRepository> userRepositoryProvider;

  /**
   * Supplies the ProjectGroupRepository, which is passed on as projectRepository.
   */
  private final Provider<ProjectGroupRepository> projectRepositoryProvider;

  private final Provider<GetBasicUserProjectLimitUseCase> projectLimitUseCaseProvider;

  private final Provider<NetworkListener> networkProvider;

  /**
   * Supplies the NoteRepository, which is passed on as the settings argument.
   */
  private final Provider<NoteRepository> settingsProvider;

  private final Provider<GrowthBookExperimentationService> experimentationServiceProvider;

  private final Provider<CoreEnvironment> environmentProvider;

  public DashboardViewModelFactory(Provider<Context> contextProvider,
      Provider<RatingManager> ratingManagerProvider,
      Provider<ResourceProvider> analyticsProvider, Provider<LicenceRepository> licenceProvider,
      Provider<PersonRepository> repositoryProvider,
      Provider<DashboardOrderRepository> userRepositoryProvider,
      Provider<ProjectGroupRepository> projectRepositoryProvider,
      Provider<GetBasicUserProjectLimitUseCase> projectLimitUseCaseProvider,
      Provider<NetworkListener> networkProvider, Provider<NoteRepository> settingsProvider,
      Provider<GrowthBookExperimentationService> experimentationServiceProvider,
      Provider<CoreEnvironment> environmentProvider) {
    // A null provider is not rejected here; it fails with a NullPointerException the first time
    // createViewModel calls get() on it.
    this.contextProvider = contextProvider;
    this.ratingManagerProvider = ratingManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.licenceProvider = licenceProvider;
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.projectLimitUseCaseProvider = projectLimitUseCaseProvider;
    this.networkProvider = networkProvider;
    this.settingsProvider = settingsProvider;
    this.experimentationServiceProvider = experimentationServiceProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Every get() happens here on each call, not when the factory is built, so a view model always
   * receives what the providers yield at that moment. The Bundle is not examined, and a null one
   * is passed on as null.
   */
  public DashboardViewModel createViewModel(final Bundle savedInstanceState) {
    return newInstance(savedInstanceState, contextProvider.get(), ratingManagerProvider.get(), analyticsProvider.get(), licenceProvider.get(), repositoryProvider.get(), userRepositoryProvider.get(), projectRepositoryProvider.get(), projectLimitUseCaseProvider.get(), networkProvider.get(), settingsProvider.get(), experimentationServiceProvider.get(), environmentProvider.get());
  }

  /**
   * Does the same as the constructor and takes javax.inject.Provider, the same type the fields
   * hold.
   */
  public static DashboardViewModelFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<RatingManager> ratingManagerProvider,
      javax.inject.Provider<ResourceProvider> analyticsProvider,
      javax.inject.Provider<LicenceRepository> licenceProvider,
      javax.inject.Provider<PersonRepository> repositoryProvider,
      javax.inject.Provider<DashboardOrderRepository> userRepositoryProvider,
      javax.inject.Provider<ProjectGroupRepository> projectRepositoryProvider,
      javax.inject.Provider<GetBasicUserProjectLimitUseCase> projectLimitUseCaseProvider,
      javax.inject.Provider<NetworkListener> networkProvider,
      javax.inject.Provider<NoteRepository> settingsProvider,
      javax.inject.Provider<GrowthBookExperimentationService> experimentationServiceProvider,
      javax.inject.Provider<CoreEnvironment> environmentProvider) {
    return new DashboardViewModelFactory(contextProvider, ratingManagerProvider, analyticsProvider, licenceProvider, repositoryProvider, userRepositoryProvider, projectRepositoryProvider, projectLimitUseCaseProvider, networkProvider, settingsProvider, experimentationServiceProvider, environmentProvider);
  }

  /**
   * Every parameter after the Bundle has a different type, so reordering the arguments in
   * createViewModel fails to compile instead of mixing up dependencies. The Bundle is the only
   * value not taken from a provider.
   */
  public static DashboardViewModel newInstance(Bundle savedInstanceState, Context context,
      RatingManager ratingManager, ResourceProvider analytics, LicenceRepository licence,
      PersonRepository repository, DashboardOrderRepository userRepository,
      ProjectGroupRepository projectRepository,
      GetBasicUserProjectLimitUseCase projectLimitUseCase, NetworkListener network,
      NoteRepository settings, GrowthBookExperimentationService experimentationService,
      CoreEnvironment environment) {
    return new DashboardViewModel(savedInstanceState, context, ratingManager, analytics, licence, repository, userRepository, projectRepository, projectLimitUseCase, network, settings, experimentationService, environment);
  }
}
