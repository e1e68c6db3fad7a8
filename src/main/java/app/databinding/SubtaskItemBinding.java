/*
 * Base data-binding class for a subtask row. It exposes six views and two variables, item and
 * onClickListener, and leaves their setters abstract for a subclass. The static inflate and bind
 * overloads all go through ViewDataBinding with LayoutIds.subtaskItem. The ones without a
 * component supply DataBindingUtil.getDefaultComponent(), and the overloads that take an explicit
 * component are deprecated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.model.SubtaskItemViewEntity;
import com.quadaro.meistertask.view.AvatarView;

public abstract class SubtaskItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final TextView titleView;

  /**
   * Both variables are returned by their getters exactly as held, so each is null until it is
   * assigned.
   */
  protected SubtaskItemViewEntity item;

  protected View.OnClickListener onClickListener;

  /**
   * The parameters come in a different order from the field declarations; each argument goes to
   * the field with the same name.
   */
  protected SubtaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatar, ImageView icon, ImageView secondaryIcon, AppCompatCheckBox checkBox,
      View divider, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.icon = icon;
    this.secondaryIcon = secondaryIcon;
    this.checkBox = checkBox;
    this.divider = divider;
    this.titleView = titleView;
  }

  public abstract void setItem(@Nullable SubtaskItemViewEntity item);

  @Nullable
  public SubtaskItemViewEntity getItem() {
    return item;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return onClickListener;
  }

  @NonNull
  public static SubtaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubtaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubtaskItemBinding>inflateInternal(inflater, LayoutIds.subtaskItem, root, attachToRoot, component);
  }

  @NonNull
  public static SubtaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubtaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload passes no parent and never attaches the inflated view.
    return ViewDataBinding.<SubtaskItemBinding>inflateInternal(inflater, LayoutIds.subtaskItem, null, false, component);
  }

  @NonNull
  public static SubtaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubtaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated from the subtask layout and casts the library's result
    // to this type.
    return (SubtaskItemBinding)bind(component, view, LayoutIds.subtaskItem);
  }
}
