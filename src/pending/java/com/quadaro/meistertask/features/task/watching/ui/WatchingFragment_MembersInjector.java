package com.quadaro.meistertask.features.task.watching.ui;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.shared.repository.PersonRepository;

public final class WatchingFragment_MembersInjector implements MembersInjector<WatchingFragment> {
  /**
   * Both injectors assign fields directly, so personRepository and taskDetailViewModelFactory must
   * remain visible to this package.
   */
  public static void injectRepository(WatchingFragment instance, PersonRepository repository) {
    instance.personRepository = repository;
  }

  public static void injectViewModelFactory(WatchingFragment instance,
      TaskDetailViewModel.Factory viewModelFactory) {
    instance.taskDetailViewModelFactory = viewModelFactory;
  }
}
