/*
 * Supplies the navigation actions out of the comment screen as ActionOnlyNavDirections, which
 * carry an action id and no arguments, so the destination receives no bundle from these calls.
 */
package com.quadaro.meistertask.features.task.comment.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quadaro.meistertask.R;

public class CommentFragmentDirections {
  public static NavDirections toComment() {
    return new ActionOnlyNavDirections(R.id.toCommentAction);
  }

  /** Opens the attachment picker sheet from the comment editor. */
  public static NavDirections actionCommentFragmentToTaskAttachmentPickerBottomSheet() {
    return new ActionOnlyNavDirections(R.id.action_commentFragment_to_taskAttachmentPickerBottomSheet);
  }
}
