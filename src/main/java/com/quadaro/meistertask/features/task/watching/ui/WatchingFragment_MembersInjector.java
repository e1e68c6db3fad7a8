/*
 * Fills the person repository and TaskDetailViewModel.Factory fields of a WatchingFragment through
 * Dagger. The two Providers are captured at construction. Each injectMembers call pulls one value
 * from each, repository first and factory second, and passes it to the matching static setter,
 * which assigns a non-private field on the fragment.
 */
package com.quadaro.meistertask.features.task.watching.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.shared.repository.PersonRepository;

public final class WatchingFragment_MembersInjector implements MembersInjector<WatchingFragment> {
  private final Provider<PersonRepository> repositoryProvider;

  private final Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider;

  public WatchingFragment_MembersInjector(Provider<PersonRepository> repositoryProvider,
      Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WatchingFragment> create(Provider<PersonRepository> repositoryProvider,
      Provider<TaskDetailViewModel.Factory> viewModelFactoryProvider) {
    return new WatchingFragment_MembersInjector(repositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WatchingFragment instance) {
    injectRepository(instance, repositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Usable without an injector instance: it just assigns the given repository to the fragment
   * field.
   */
  public static void injectRepository(WatchingFragment instance, PersonRepository repository) {
    instance.personRepository = repository;
  }

  public static void injectViewModelFactory(WatchingFragment instance,
      TaskDetailViewModel.Factory viewModelFactory) {
    instance.taskDetailViewModelFactory = viewModelFactory;
  }
}
