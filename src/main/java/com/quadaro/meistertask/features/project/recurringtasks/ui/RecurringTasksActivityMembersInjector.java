/*
 * Fills the two view-model factory fields of a RecurringTasksActivity from injected providers.
 * injectMembers asks each provider for one value per call and hands it to a static setter, which
 * writes it straight into the activity's field. The task detail factory is set before the
 * recurring tasks factory. Either static setter can also be called on its own to set just one
 * field.
 */
package com.quadaro.meistertask.features.project.recurringtasks.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.project.recurringtasks.viewmodel.RecurringTasksViewModel;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

public final class RecurringTasksActivityMembersInjector implements MembersInjector<RecurringTasksActivity> {
  private final Provider<TaskDetailViewModel.Factory> taskDetailViewModelFactoryProvider;

  private final Provider<RecurringTasksViewModel.RecurringTasksViewModelFactory> recurringTasksViewModelFactoryProvider;

  public RecurringTasksActivityMembersInjector(Provider<TaskDetailViewModel.Factory> taskDetailViewModelFactoryProvider,
      Provider<RecurringTasksViewModel.RecurringTasksViewModelFactory> recurringTasksViewModelFactoryProvider) {
    this.taskDetailViewModelFactoryProvider = taskDetailViewModelFactoryProvider;
    this.recurringTasksViewModelFactoryProvider = recurringTasksViewModelFactoryProvider;
  }

  public static MembersInjector<RecurringTasksActivity> create(Provider<TaskDetailViewModel.Factory> taskDetailViewModelFactoryProvider,
      Provider<RecurringTasksViewModel.RecurringTasksViewModelFactory> recurringTasksViewModelFactoryProvider) {
    return new RecurringTasksActivityMembersInjector(taskDetailViewModelFactoryProvider, recurringTasksViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RecurringTasksActivity instance) {
    // Each call to injectMembers fetches new values from both providers, so injecting the same
    // activity twice can replace both factories.
    injectTaskDetailViewModelFactory(instance, taskDetailViewModelFactoryProvider.get());
    injectRecurringTasksViewModelFactory(instance, recurringTasksViewModelFactoryProvider.get());
  }

  public static void injectTaskDetailViewModelFactory(RecurringTasksActivity instance,
      TaskDetailViewModel.Factory taskDetailViewModelFactory) {
    instance.taskDetailViewModelFactory = taskDetailViewModelFactory;
  }

  public static void injectRecurringTasksViewModelFactory(RecurringTasksActivity instance,
      RecurringTasksViewModel.RecurringTasksViewModelFactory viewModelFactory) {
    // The recurring tasks factory goes into the activity field named viewModelFactory, not into a
    // field named after its type.
    instance.viewModelFactory = viewModelFactory;
  }
}
