/*
 * Binding base for the task detail notes layout that holds no view references, only a bindable
 * NotesViewModel that a subclass applies through setViewModel. All bind and inflate overloads
 * resolve LayoutIds.taskDetailNotes through ViewDataBinding and cast the result to this type. The
 * shorter overloads supply DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.detail.adapter.NotesViewModel;

public abstract class TaskDetailBinding5 extends ViewDataBinding {

  @Bindable
  protected NotesViewModel viewModel;

  /**
   * Only forwards to ViewDataBinding; there are no view fields to assign.
   */
  protected TaskDetailBinding5(Object _bindingComponent, View _root, int _localFieldId) {
    super(_bindingComponent, _root, _localFieldId);
  }

  @NonNull
  public static TaskDetailBinding5 bind(@NonNull View v) {
    return bind(v, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskDetailBinding5 bind(@NonNull View v, @Nullable Object component) {
    // The cast holds only for a view from the notes layout, whose id selects the binding class.
    return (TaskDetailBinding5)ViewDataBinding.bind(component, v, LayoutIds.taskDetailNotes);
  }

  @NonNull
  public static TaskDetailBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskDetailBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: false leaves the view unattached and uses root
    // only for layout parameters.
    return (TaskDetailBinding5)ViewDataBinding.inflateInternal(inflater, LayoutIds.taskDetailNotes, root, attachToRoot, component);
  }

  @NonNull
  public static TaskDetailBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TaskDetailBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view stays detached until the caller adds it.
    return (TaskDetailBinding5)ViewDataBinding.inflateInternal(inflater, LayoutIds.taskDetailNotes, null, false, component);
  }

  public abstract void setViewModel(@Nullable NotesViewModel viewModel);

  @Nullable
  public NotesViewModel getViewModel() {
    return viewModel;
  }
}
