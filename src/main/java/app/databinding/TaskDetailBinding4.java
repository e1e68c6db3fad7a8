/*
 * Abstract data-binding holder for the task_detail_item layout: an icon, a LinearLayout container,
 * and a TaskDetailItemViewModel that a concrete subclass stores through setViewModel. All inflate
 * and bind overloads go through ViewDataBinding with LayoutIds.task_detail_item. The ones without
 * a component pass the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailItemViewModel;

public abstract class TaskDetailBinding4 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  /**
   * Null until the subclass's setViewModel stores one; getViewModel returns it as stored.
   */
  protected TaskDetailItemViewModel mViewModel;

  /**
   * Takes views already located by the subclass and forwards the observed-field count to
   * ViewDataBinding.
   */
  protected TaskDetailBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
  }

  public abstract void setViewModel(@Nullable TaskDetailItemViewModel viewModel);

  @Nullable
  public TaskDetailItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Pass attachToRoot false when the container adds the view itself; with true the inflated view
   * is already a child of root.
   */
  @NonNull
  public static TaskDetailBinding4 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskDetailBinding4 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TaskDetailBinding4)ViewDataBinding.inflateInternal(inflater, LayoutIds.task_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static TaskDetailBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskDetailBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater ignores the layout parameters declared on the root element.
    return (TaskDetailBinding4)ViewDataBinding.inflateInternal(inflater, LayoutIds.task_detail_item, null, false, component);
  }

  public static TaskDetailBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever binding the runtime builds for this view, so the view must have been inflated
   * from task_detail_item.
   */
  @Deprecated
  public static TaskDetailBinding4 bind(@NonNull View view, @Nullable Object component) {
    return (TaskDetailBinding4)ViewDataBinding.bind(component, view, LayoutIds.task_detail_item);
  }
}
