package com.quadaro.meistertask.features.task.comment.ui;

import D9.a_2;

import com.quadaro.meistertask.features.task.comment.viewmodel.CommentViewModel;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

/**
 * Assigns the fragment's factory fields directly, so they must stay non-private and are set only
 * when these static methods are called.
 */
public final class CommentFragment_MembersInjector implements a_2<CommentFragment> {
  public static void injectTaskDetailFactory(CommentFragment instance,
      TaskDetailViewModel.Factory taskDetailViewModelFactory) {
    instance.taskDetailViewModelFactory = taskDetailViewModelFactory;
  }

  public static void injectCommentViewModelFactory(CommentFragment instance,
      CommentViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
