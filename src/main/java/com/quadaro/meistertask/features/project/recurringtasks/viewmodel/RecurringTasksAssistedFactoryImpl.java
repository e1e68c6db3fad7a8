/*
 * Adapts a RecurringTasksViewModelFactory to the
 * RecurringTasksViewModel.RecurringTasksViewModelFactory interface. createViewModel passes its six
 * arguments unchanged to the delegate's get, and get adds the two repositories. The static create
 * wraps one adapter in an InstanceFactory, so every get on the returned provider gives back that
 * same adapter.
 */
package com.quadaro.meistertask.features.project.recurringtasks.viewmodel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import android.os.Bundle;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.meistertask.util.TaskTileEntityFactory;

public final class RecurringTasksAssistedFactoryImpl implements RecurringTasksViewModel.RecurringTasksViewModelFactory {
  private final RecurringTasksViewModelFactory delegateFactory;

  RecurringTasksAssistedFactoryImpl(RecurringTasksViewModelFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  public static Provider<RecurringTasksViewModel.RecurringTasksViewModelFactory> create(
      RecurringTasksViewModelFactory delegateFactory) {
    return InstanceFactory.create(new RecurringTasksAssistedFactoryImpl(delegateFactory));
  }

  @Override
  public RecurringTasksViewModel createViewModel(Bundle bundle, TaskDetailViewModel taskDetailViewModel,
      long firstId, long secondId, long thirdId, TaskTileEntityFactory taskTileEntityFactory) {
    // The argument order must match get's parameters; the three ids are all long, so a swap would
    // still compile.
    return delegateFactory.get(bundle, taskDetailViewModel, firstId, secondId, thirdId, taskTileEntityFactory);
  }
}
