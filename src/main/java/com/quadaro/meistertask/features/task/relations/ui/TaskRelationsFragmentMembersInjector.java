/*
 * Fills the two view-model factory fields of a TaskRelationsFragment through Dagger's
 * MembersInjector contract. Both providers are kept from construction. injectMembers fetches one
 * factory from each and passes them to the static setters, which write the fragment's fields
 * directly, the detail factory first. Code that already holds a factory can call the static
 * setters on their own.
 */
package com.quadaro.meistertask.features.task.relations.ui;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.meistertask.features.task.relations.viewmodel.TaskRelationsViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskRelationsFragmentMembersInjector implements MembersInjector<TaskRelationsFragment> {
  private final Provider<TaskDetailViewModel.Factory> taskDetailViewModelFactoryProvider;

  private final Provider<TaskRelationsViewModel.Factory> taskRelationsViewModelFactoryProvider;

  public TaskRelationsFragmentMembersInjector(Provider<TaskDetailViewModel.Factory> taskDetailViewModelFactoryProvider,
      Provider<TaskRelationsViewModel.Factory> taskRelationsViewModelFactoryProvider) {
    this.taskDetailViewModelFactoryProvider = taskDetailViewModelFactoryProvider;
    this.taskRelationsViewModelFactoryProvider = taskRelationsViewModelFactoryProvider;
  }

  public static MembersInjector<TaskRelationsFragment> create(Provider<TaskDetailViewModel.Factory> taskDetailViewModelFactoryProvider,
      Provider<TaskRelationsViewModel.Factory> taskRelationsViewModelFactoryProvider) {
    return new TaskRelationsFragmentMembersInjector(taskDetailViewModelFactoryProvider, taskRelationsViewModelFactoryProvider);
  }

  /**
   * Provider get runs on every injection, so whether the same factory instance is reused depends
   * on how each provider was bound.
   */
  @Override
  public void injectMembers(TaskRelationsFragment instance) {
    injectTaskDetailViewModelFactory(instance, taskDetailViewModelFactoryProvider.get());
    injectTaskRelationsViewModelFactory(instance, taskRelationsViewModelFactoryProvider.get());
  }

    public static void injectTaskDetailViewModelFactory(TaskRelationsFragment taskRelationsFragment, TaskDetailViewModel.Factory factory) {
        taskRelationsFragment.taskDetailViewModelFactory = factory;
    }

    /**
     * The relations factory lands in the field named viewModelFactory, which is where the fragment
     * has to read it from.
     */
    public static void injectTaskRelationsViewModelFactory(TaskRelationsFragment taskRelationsFragment, TaskRelationsViewModel.Factory factory) {
        taskRelationsFragment.viewModelFactory = factory;
    }
}
