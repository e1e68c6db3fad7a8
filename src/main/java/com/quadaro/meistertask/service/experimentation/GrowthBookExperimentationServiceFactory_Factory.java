/*
 * Dagger Factory that supplies GrowthBookExperimentationServiceFactory objects from a person
 * repository provider and a coroutine dispatcher provider. get resolves both providers on every
 * call and passes the results to newInstance, which calls the constructor directly; create is the
 * static entry point that wraps the two providers.
 */
package com.quadaro.meistertask.service.experimentation;

import dagger.internal.Factory;

import com.quadaro.shared.repository.PersonRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GrowthBookExperimentationServiceFactory_Factory implements Factory<GrowthBookExperimentationServiceFactory> {
  private final Provider<PersonRepository> personRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GrowthBookExperimentationServiceFactory_Factory(Provider<PersonRepository> personRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.personRepositoryProvider = personRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GrowthBookExperimentationServiceFactory get() {
    // Each call builds a new object, because the providers are queried and the constructor is run
    // every time.
    return newInstance(personRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static GrowthBookExperimentationServiceFactory_Factory create(
      Provider<PersonRepository> personRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GrowthBookExperimentationServiceFactory_Factory(personRepositoryProvider, dispatcherProvider);
  }

  public static GrowthBookExperimentationServiceFactory newInstance(
      PersonRepository personRepository, CoroutineDispatcher dispatcher) {
    return new GrowthBookExperimentationServiceFactory(personRepository, dispatcher);
  }
}
