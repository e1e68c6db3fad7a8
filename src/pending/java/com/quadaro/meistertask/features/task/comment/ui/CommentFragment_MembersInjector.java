package com.quadaro.meistertask.features.task.comment.ui;

import dagger.MembersInjector;

import com.quadaro.meistertask.features.task.comment.viewmodel.CommentViewModel;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

/**
 * Assigns the fragment's factory fields directly, so they must stay non-private and are set only
 * when these static methods are called.
 */
public final class CommentFragment_MembersInjector implements MembersInjector<CommentFragment> {
  public static void injectTaskDetailFactory(CommentFragment instance,
      TaskDetailViewModel.Factory taskDetailViewModelFactory) {
    instance.taskDetailViewModelFactory = taskDetailViewModelFactory;
  }

  public static void injectCommentViewModelFactory(CommentFragment instance,
      CommentViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
