/*
 * Adapts TaskDetailViewModelFactory to the TaskDetailViewModel.Factory interface that the
 * injectors in the ui package supply to screens. create forwards its five caller-supplied values
 * to createViewModel, which adds the graph dependencies. The constructor is package-private, so
 * createFactoryProvider is the way to obtain the adapter from outside this package.
 */
package com.quadaro.meistertask.features.task.detail.viewmodel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import com.quadaro.meistertask.features.common.usecase.LocalChangesChecker;
import com.quadaro.meistertask.features.common.usecase.ProjectRoleProvider;
import com.quadaro.meistertask.features.common.usecase.task.GetTaskSubscriptions;
import com.quadaro.meistertask.features.common.usecase.task.SetTaskSectionUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TaskDetailViewModelFactoryImpl implements TaskDetailViewModel.Factory {
  private final TaskDetailViewModelFactory factory;

  TaskDetailViewModelFactoryImpl(TaskDetailViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public TaskDetailViewModel create(TaskDetailViewModel.Builder viewModelBuilder,
      ProjectRoleProvider projectRoleProvider, SetTaskSectionUseCase setTaskSectionUseCase,
      GetTaskSubscriptions getTaskSubscriptions, LocalChangesChecker localChangesChecker) {
    return factory.createViewModel(viewModelBuilder, projectRoleProvider, setTaskSectionUseCase, getTaskSubscriptions, localChangesChecker);
  }

  public static Provider<TaskDetailViewModel.Factory> createFactoryProvider(TaskDetailViewModelFactory factory) {
    // InstanceFactory holds this one adapter, so every get on the returned provider hands out the
    // same instance, while each create call on it still builds a new view model.
    return InstanceFactory.create(new TaskDetailViewModelFactoryImpl(factory));
  }
}
