/*
 * Builds AttachmentOverviewViewModel objects from two sources: a TaskDetailViewModel that the
 * caller passes on each call and an AttachmentRepository taken from the held provider. get
 * combines the two, and newInstance calls the constructor with the task view model first.
 */
package com.quadaro.meistertask.features.task.attachment.viewmodel;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.shared.repository.AttachmentRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AttachmentOverviewViewModel_Factory {
  private final Provider<AttachmentRepository> repositoryProvider;

  public AttachmentOverviewViewModel_Factory(
      Provider<AttachmentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  // The task view model is supplied by the caller rather than by a provider. So each attachment
  // view model is bound to whichever task view model is passed in.
  public AttachmentOverviewViewModel get(TaskDetailViewModel taskDetailViewModel) {
    return newInstance(taskDetailViewModel, repositoryProvider.get());
  }

  public static AttachmentOverviewViewModel_Factory create(
      Provider<AttachmentRepository> repositoryProvider) {
    return new AttachmentOverviewViewModel_Factory(repositoryProvider);
  }

  public static AttachmentOverviewViewModel newInstance(TaskDetailViewModel taskDetailViewModel,
      AttachmentRepository repository) {
    return new AttachmentOverviewViewModel(taskDetailViewModel, repository);
  }
}
