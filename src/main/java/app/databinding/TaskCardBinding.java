/*
 * Gives typed access to the task tile layout: a CardView around a ConstraintLayout. That layout
 * holds title, subtitle and detail text, an avatar, an attachment view, a thumbnail, a badge, a
 * count, a tag FlexboxLayout and a drag handle, plus helpers such as two Barriers and a Group.
 * Three values are bound through abstract setters: a TaskTileViewModel named observable, a click
 * listener and a long-click listener. Each has a getter over a protected field this class never
 * assigns. Static bind and inflate methods create instances from an existing view or by inflating
 * the layout, and the shorter overloads supply DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.meistertask.view.AvatarView;

import app.tasktile.TaskTileViewModel;

public abstract class TaskCardBinding extends androidx.databinding.ViewDataBinding {
  public final AttachmentView attachmentView;

  public final AvatarView avatarView;

  public final CardView cardView;

  public final ConstraintLayout rootLayout;

  public final MaterialTextView titleView;

  /**
   * A Barrier positions against the furthest edge of the views it references, so constraints on it
   * follow whichever of them is largest.
   */
  public final Barrier topBarrier;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references.
   */
  public final Group group;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  public final View separator;

  public final TextView nameText;

  public final ImageView thumbnail;

  public final ImageView badgeIcon;

  public final TextView countText;

  public final FrameLayout frame;

  public final ImageView dragHandle;

  public final FlexboxLayout tagLayout;

  public final MaterialTextView subtitle;

  public final MaterialTextView detailText;

  public final Barrier bottomBarrier;

  /**
   * Eighteen views arrive in positional order; swapping two arguments of the same type would bind
   * the wrong view without any error.
   */
  protected TaskCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AttachmentView attachmentView, AvatarView avatarView, CardView cardView,
      ConstraintLayout rootLayout, MaterialTextView titleView, Barrier topBarrier, Group group,
      View separator, TextView nameText, ImageView thumbnail, ImageView badgeIcon,
      TextView countText, FrameLayout frame, ImageView dragHandle, FlexboxLayout tagLayout,
      MaterialTextView subtitle, MaterialTextView detailText, Barrier bottomBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentView = attachmentView;
    this.avatarView = avatarView;
    this.cardView = cardView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.topBarrier = topBarrier;
    this.group = group;
    this.separator = separator;
    this.nameText = nameText;
    this.thumbnail = thumbnail;
    this.badgeIcon = badgeIcon;
    this.countText = countText;
    this.frame = frame;
    this.dragHandle = dragHandle;
    this.tagLayout = tagLayout;
    this.subtitle = subtitle;
    this.detailText = detailText;
    this.bottomBarrier = bottomBarrier;
  }

  public abstract void setObservable(TaskTileViewModel observable);

  /**
   * Like the other two setters, abstract, so the concrete subclass decides how the value reaches
   * the views.
   */
  public abstract void setOnClick(View.OnClickListener onClick);

  /**
   * OnLongClickListener returns a boolean telling the platform whether the long press was
   * consumed; returning false lets normal handling continue.
   */
  public abstract void setOnLongClick(View.OnLongClickListener onLongClick);

  /**
   * All three getters return null until their protected fields are assigned by code outside this
   * class.
   */
  public TaskTileViewModel getObservable() {
    return observable;
  }

  public View.OnClickListener getOnClick() {
    return onClick;
  }

  public View.OnLongClickListener getOnLongClick() {
    return onLongClick;
  }

  protected TaskTileViewModel observable;

  protected View.OnClickListener onClick;

  protected View.OnLongClickListener onLongClick;

  public static TaskCardBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static TaskCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskCardBinding bind(View view, Object component) {
    // Binds an existing task tile view; the cast expects that layout's binding to be this type.
    return (TaskCardBinding)bind(component, view, R.layout.view_task_tile);
  }

  @Deprecated
  public static TaskCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The parent supplies layout params and, when attachToRoot is true, receives the tile.
    return (TaskCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_task_tile, root, attachToRoot, component);
  }

  public static TaskCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskCardBinding inflate(LayoutInflater inflater, Object component) {
    // Inflated with no parent and left unattached, so the caller must add the tile to a container.
    return (TaskCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_task_tile, null, false, component);
  }
}
