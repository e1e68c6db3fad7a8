/*
 * Fills the two factory fields of a CommentFragment from Dagger providers. injectMembers calls get
 * on each provider once per injection, task detail factory first. It hands each result to a static
 * setter that writes the fragment's field directly, and either setter can also be called on its
 * own to set one field.
 */
package com.quadaro.meistertask.features.task.comment.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.quadaro.meistertask.features.task.comment.viewmodel.CommentViewModel;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

public final class CommentFragment_MembersInjector implements MembersInjector<CommentFragment> {
  private final Provider<TaskDetailViewModel.Factory> taskDetailFactoryProvider;

  private final Provider<CommentViewModel.Factory> commentViewModelFactoryProvider;

  public CommentFragment_MembersInjector(Provider<TaskDetailViewModel.Factory> taskDetailFactoryProvider,
      Provider<CommentViewModel.Factory> commentViewModelFactoryProvider) {
    this.taskDetailFactoryProvider = taskDetailFactoryProvider;
    this.commentViewModelFactoryProvider = commentViewModelFactoryProvider;
  }

  public static MembersInjector<CommentFragment> create(Provider<TaskDetailViewModel.Factory> taskDetailFactoryProvider,
      Provider<CommentViewModel.Factory> commentViewModelFactoryProvider) {
    return new CommentFragment_MembersInjector(taskDetailFactoryProvider, commentViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CommentFragment instance) {
    // A fresh get on each call means that whether fragments share a factory depends on how the
    // provider is bound.
    injectTaskDetailFactory(instance, taskDetailFactoryProvider.get());
    injectCommentViewModelFactory(instance, commentViewModelFactoryProvider.get());
  }

  public static void injectTaskDetailFactory(CommentFragment instance,
      TaskDetailViewModel.Factory taskDetailViewModelFactory) {
    instance.taskDetailViewModelFactory = taskDetailViewModelFactory;
  }

  public static void injectCommentViewModelFactory(CommentFragment instance,
      CommentViewModel.Factory viewModelFactory) {
    // Writes the fragment field viewModelFactory. The fragment's fields must stay visible to this
    // package for these assignments to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
