/*
 * Dagger Factory that supplies SubscriptionManagerImpl objects from person and team repository
 * providers. create wraps the two providers, get resolves each one and hands the values to
 * newInstance, and newInstance calls the constructor directly, so code that already holds the
 * repositories can build the manager without the providers.
 */
package com.quadaro.meistertask.subscription;

import dagger.internal.Factory;

import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.repository.TeamRepository;

import javax.inject.Provider;

public final class SubscriptionManagerImpl_Factory implements Factory<SubscriptionManagerImpl> {
  private final Provider<PersonRepository> personRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  public SubscriptionManagerImpl_Factory(Provider<PersonRepository> personRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    this.personRepositoryProvider = personRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  @Override
  public SubscriptionManagerImpl get() {
    // Providers are queried on every call, so each get returns a newly constructed manager.
    return newInstance(personRepositoryProvider.get(), teamRepositoryProvider.get());
  }

  public static SubscriptionManagerImpl_Factory create(
      Provider<PersonRepository> personRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    return new SubscriptionManagerImpl_Factory(personRepositoryProvider, teamRepositoryProvider);
  }

  public static SubscriptionManagerImpl newInstance(PersonRepository personRepository,
      TeamRepository teamRepository) {
    return new SubscriptionManagerImpl(personRepository, teamRepository);
  }
}
