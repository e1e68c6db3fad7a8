/*
 * Declares the task title binding: one edit text fixed at construction and a protected view model
 * slot read back by getViewModel. The abstract setViewModel is where a concrete binding stores the
 * model and schedules a rebind. bind and inflate overloads resolve the task detail text layout,
 * with the short forms filling in the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TaskDetailTextBinding extends ViewDataBinding {

  /**
   * Written by the concrete binding's setViewModel; null until a model is set.
   */
  protected com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel mViewModel;

  /**
   * The only named view of the layout. The concrete binding reads it directly when applying text,
   * hint and listeners.
   */
  @NonNull public final EditText editText;

  protected TaskDetailTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }

  /**
   * A concrete binding is expected to register the model for change callbacks as well as store it,
   * so that later property changes reach the views.
   */
  public abstract void setViewModel(
      @Nullable com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel viewModel);

  @Nullable
  public com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TaskDetailTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TaskDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskDetailTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from the task detail text layout.
    return (TaskDetailTextBinding)bind(component, view, com.quadaro.meistertask.LayoutIds.taskDetailTextLayout);
  }

  @Deprecated
  @NonNull
  public static TaskDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, com.quadaro.meistertask.LayoutIds.taskDetailTextLayout, root, attachToRoot, component);
  }

  @NonNull
  public static TaskDetailTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskDetailTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with the given component; the caller attaches the root.
    return inflateInternal(inflater, com.quadaro.meistertask.LayoutIds.taskDetailTextLayout, null, false, component);
  }
}
