/*
 * Adapts AttachmentOverviewViewModel_Factory to the AttachmentOverviewViewModel.Factory interface.
 * create receives a TaskDetailViewModel when it is called and forwards it to the delegate, which
 * adds an AttachmentRepository from its provider.
 */
package com.quadaro.meistertask.features.task.attachment.viewmodel;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AttachmentOverviewViewModelFactory_Impl implements AttachmentOverviewViewModel.Factory {
  private final AttachmentOverviewViewModel_Factory delegateFactory;

  AttachmentOverviewViewModelFactory_Impl(
      AttachmentOverviewViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AttachmentOverviewViewModel create(TaskDetailViewModel taskDetailViewModel) {
    return delegateFactory.get(taskDetailViewModel);
  }

  // The returned provider always hands out this one adapter, so all callers share a single factory
  // object.
  public static Provider<AttachmentOverviewViewModel.Factory> create(
      AttachmentOverviewViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AttachmentOverviewViewModelFactory_Impl(delegateFactory));
  }
}
