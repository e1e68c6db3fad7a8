/*
 * Builds RecurringTasksViewModel objects from caller-supplied values plus an
 * ObjectActionRepository and a RecurringEventRepository taken from providers. The caller supplies
 * a bundle, a task detail view model, three ids and a tile factory. get fetches both repositories
 * on every call and passes all eight values to newInstance, which calls the view model
 * constructor. newInstance can also be called directly when the repositories are already at hand.
 */
package com.quadaro.meistertask.features.project.recurringtasks.viewmodel;

import android.os.Bundle;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.meistertask.util.TaskTileEntityFactory;
import com.quadaro.shared.repository.ObjectActionRepository;
import com.quadaro.shared.repository.RecurringEventRepository;

import javax.inject.Provider;

public final class RecurringTasksViewModelFactory {
  /**
   * Supplies the ObjectActionRepository that is passed as the seventh constructor argument.
   */
  private final Provider<ObjectActionRepository> getObjectActionUseCaseProvider;

  /**
   * Supplies the RecurringEventRepository that is passed as the eighth constructor argument.
   */
  private final Provider<RecurringEventRepository> getRecurringTaskUseCasesProvider;

  public RecurringTasksViewModelFactory(
      Provider<ObjectActionRepository> getObjectActionUseCaseProvider,
      Provider<RecurringEventRepository> getRecurringTaskUseCasesProvider) {
    this.getObjectActionUseCaseProvider = getObjectActionUseCaseProvider;
    this.getRecurringTaskUseCasesProvider = getRecurringTaskUseCasesProvider;
  }

  public static RecurringTasksViewModelFactory create(
      Provider<ObjectActionRepository> getObjectActionUseCaseProvider,
      Provider<RecurringEventRepository> getRecurringTaskUseCasesProvider) {
    return new RecurringTasksViewModelFactory(getObjectActionUseCaseProvider, getRecurringTaskUseCasesProvider);
  }

  public static RecurringTasksViewModel newInstance(Bundle bundle,
      TaskDetailViewModel taskDetailViewModel, long firstId, long secondId, long thirdId,
      TaskTileEntityFactory taskTileEntityFactory, ObjectActionRepository objectActionRepository,
      RecurringEventRepository recurringEventRepository) {
    // firstId, secondId and thirdId are all long and reach the constructor by position, so
    // swapping two of them compiles and silently mixes up the ids.
    return new RecurringTasksViewModel(bundle, taskDetailViewModel, firstId, secondId, thirdId, taskTileEntityFactory, objectActionRepository, recurringEventRepository);
  }

  public RecurringTasksViewModel get(Bundle bundle, TaskDetailViewModel taskDetailViewModel,
      long firstId, long secondId, long thirdId, TaskTileEntityFactory taskTileEntityFactory) {
    return newInstance(bundle, taskDetailViewModel, firstId, secondId, thirdId, taskTileEntityFactory, getObjectActionUseCaseProvider.get(), getRecurringTaskUseCasesProvider.get());
  }
}
