/*
 * Supplies the GrowthBookExperimentationService for the graph. get() resolves a
 * GrowthBookExperimentationServiceFactory and a PersonRepository, then passes them in that order
 * to ExperimentationModule.provideGrowthBook and returns its non-null result. No service is kept
 * between calls, so each get() runs the module method again.
 */
package com.quadaro.meistertask.di.modules;

import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService;
import com.quadaro.meistertask.service.experimentation.GrowthBookExperimentationServiceFactory;
import com.quadaro.shared.repository.PersonRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrowthBookServiceProvider implements Factory<GrowthBookExperimentationService> {
  private final Provider<GrowthBookExperimentationServiceFactory> serviceFactory;

  private final Provider<PersonRepository> repository;

  public GrowthBookServiceProvider(Provider<GrowthBookExperimentationServiceFactory> serviceFactory,
      Provider<PersonRepository> repository) {
    this.serviceFactory = serviceFactory;
    this.repository = repository;
  }

  @Override
  public GrowthBookExperimentationService get() {
    // Both providers are queried on every call, and an exception from either one propagates before
    // the module is reached.
    return provideExperimentationService(serviceFactory.get(), repository.get());
  }

  public static GrowthBookServiceProvider create(
      Provider<GrowthBookExperimentationServiceFactory> serviceFactory,
      Provider<PersonRepository> repository) {
    return new GrowthBookServiceProvider(serviceFactory, repository);
  }

  public static GrowthBookExperimentationService provideExperimentationService(
      GrowthBookExperimentationServiceFactory serviceFactory, PersonRepository repository) {
    // A null return from provideGrowthBook becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ExperimentationModule.INSTANCE.provideGrowthBook(serviceFactory, repository));
  }
}
