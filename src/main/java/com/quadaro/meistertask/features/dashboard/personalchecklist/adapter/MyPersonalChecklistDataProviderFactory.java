/*
 * Builds MyPersonalChecklistDataProvider objects for dependency injection. get() pulls a
 * PersonalChecklistItemRepository from the held provider and passes it to newInstance, which calls
 * the constructor. create does the same as the constructor, and newInstance lets callers supply a
 * repository directly without a provider.
 */
package com.quadaro.meistertask.features.dashboard.personalchecklist.adapter;

import dagger.internal.Factory;

import com.quadaro.shared.repository.PersonalChecklistItemRepository;

import javax.inject.Provider;

public final class MyPersonalChecklistDataProviderFactory implements Factory<MyPersonalChecklistDataProvider> {
  private final Provider<PersonalChecklistItemRepository> repositoryProvider;

  public MyPersonalChecklistDataProviderFactory(
      Provider<PersonalChecklistItemRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override 
  public MyPersonalChecklistDataProvider get() {
    // The repository is resolved on every get() call and is never cached here.
    return newInstance(repositoryProvider.get());
  }

  public static MyPersonalChecklistDataProviderFactory create(
      javax.inject.Provider<PersonalChecklistItemRepository> repositoryProvider) {
    return new MyPersonalChecklistDataProviderFactory(repositoryProvider);
  }

  public static MyPersonalChecklistDataProvider newInstance(
      PersonalChecklistItemRepository repository) {
    return new MyPersonalChecklistDataProvider(repository);
  }
}
