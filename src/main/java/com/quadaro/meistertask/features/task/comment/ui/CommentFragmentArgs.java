/*
 * Holds the three arguments the comment screen is opened with, read from a navigation Bundle into
 * a single map. The constructor is private, so fromBundle is the only way to build an instance; it
 * fills defaults for the optional comment id and reply flag, and it rejects a missing or null view
 * model builder. The typed getters, equals, hashCode and toString all read back from that one map.
 */
package com.quadaro.meistertask.features.task.comment.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

import java.io.Serializable;
import java.util.HashMap;

public class CommentFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name. fromBundle stores all three keys, so the unboxing casts in the getters
   * always find a value.
   */
  private final HashMap arguments = new HashMap();

  private CommentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CommentFragmentArgs fromBundle(Bundle bundle) {
    CommentFragmentArgs __result = new CommentFragmentArgs();
    // Set before any value is read so that the Parcelable or Serializable builder can be resolved
    // with this app's classes when the bundle unmarshals.
    bundle.setClassLoader(CommentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("commentId")) {
      long commentId;
      commentId = bundle.getLong("commentId");
      __result.arguments.put("commentId", commentId);
    } else {
      // An absent id falls back to -1, and an absent reply flag below falls back to false.
      __result.arguments.put("commentId", -1L);
    }
    if (bundle.containsKey("isCommentReply")) {
      boolean isCommentReply;
      isCommentReply = bundle.getBoolean("isCommentReply");
      __result.arguments.put("isCommentReply", isCommentReply);
    } else {
      __result.arguments.put("isCommentReply", false);
    }
    if (!bundle.containsKey("viewModelBuilder")) {
      throw new IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue");
    }
    // Checked at run time against the builder class: if it is neither Parcelable nor Serializable,
    // an UnsupportedOperationException is thrown before the value is read.
    if (!Parcelable.class.isAssignableFrom(TaskDetailViewModel.Builder.class) && !Serializable.class.isAssignableFrom(TaskDetailViewModel.Builder.class)) {
      throw new UnsupportedOperationException(TaskDetailViewModel.Builder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    TaskDetailViewModel.Builder viewModelBuilder;
    viewModelBuilder = (TaskDetailViewModel.Builder) bundle.get("viewModelBuilder");
    // A key that is present with a null value is rejected like a missing key, so
    // getViewModelBuilder never returns null for an instance.
    if (viewModelBuilder == null) {
      throw new IllegalArgumentException("Argument \"viewModelBuilder\" is marked as non-null but was passed a null value.");
    }
    __result.arguments.put("viewModelBuilder", viewModelBuilder);
    return __result;
  }

  public long getCommentId() {
    return (long) arguments.get("commentId");
  }

  @SuppressWarnings("unchecked")
  public boolean isCommentReply() {
    return (boolean) arguments.get("isCommentReply");
  }

  @SuppressWarnings("unchecked")
  public TaskDetailViewModel.Builder getViewModelBuilder() {
    return (TaskDetailViewModel.Builder) arguments.get("viewModelBuilder");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CommentFragmentArgs that = (CommentFragmentArgs) object;
    // Every instance holds all three keys, so these presence checks always match and the value
    // comparisons decide.
    if (arguments.containsKey("commentId") != that.arguments.containsKey("commentId")) {
      return false;
    }
    if (getCommentId() != that.getCommentId()) {
      return false;
    }
    if (arguments.containsKey("isCommentReply") != that.arguments.containsKey("isCommentReply")) {
      return false;
    }
    if (isCommentReply() != that.isCommentReply()) {
      return false;
    }
    if (arguments.containsKey("viewModelBuilder") != that.arguments.containsKey("viewModelBuilder")) {
      return false;
    }
    if (getViewModelBuilder() != null ? !getViewModelBuilder().equals(that.getViewModelBuilder()) : that.getViewModelBuilder() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into 32 bits by XORing its high half into its low half. The default -1
    // gives 0xFFFFFFFF00000000, which truncates to 0. With a false reply flag the result is then
    // 29791 plus the builder's hash.
    result = 31 * result + (int)(getCommentId() ^ (getCommentId() >>> 32));
    result = 31 * result + (isCommentReply() ? 1 : 0);
    result = 31 * result + (getViewModelBuilder() != null ? getViewModelBuilder().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CommentFragmentArgs{"
        + "commentId=" + getCommentId()
        + ", isCommentReply=" + isCommentReply()
        + ", viewModelBuilder=" + getViewModelBuilder()
        + "}";
  }
}
