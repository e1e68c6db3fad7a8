package com.quadaro.meistertask.features.task.comment.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quadaro.meistertask.R;

public class CommentFragmentDirections {
  /**
   * Navigates through the shared action id and passes no arguments.
   */
  public static NavDirections toComment() {
    return new ActionOnlyNavDirections(R.id.toCommentAction);
  }
}
