/*
 * Declares the view fields and the view model holder for the task label fragment layout, leaving
 * the binding logic to a subclass that must implement setLabelViewModel. The static inflate and
 * bind overloads all end in the library's inflateInternal or bind with this layout's id, using the
 * default binding component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.label.viewmodel.TaskLabelViewModel;

public abstract class TaskLabelFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final RecyclerView labelRecycler;

  @NonNull
  public final TextView labelTitle;

  /**
   * Protected so a subclass can store the view model its setter receives; getLabelViewModel
   * returns it and gives null until something is stored.
   */
  protected TaskLabelViewModel labelViewModel;

  protected TaskLabelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, LinearLayout labelContainer, RecyclerView labelRecycler,
      TextView labelTitle) {
    // _localFieldCount tells the base class how many observer slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.labelContainer = labelContainer;
    this.labelRecycler = labelRecycler;
    this.labelTitle = labelTitle;
  }

  public abstract void setLabelViewModel(@Nullable TaskLabelViewModel labelViewModel);

  @Nullable
  public TaskLabelViewModel getLabelViewModel() {
    return labelViewModel;
  }

  @NonNull
  public static TaskLabelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TaskLabelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskLabelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The overloads that take an explicit component are deprecated; the others pass
    // DataBindingUtil's default component.
    return ViewDataBinding.<TaskLabelFragmentBinding>inflateInternal(inflater, LayoutIds.taskLabelFragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TaskLabelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TaskLabelFragmentBinding>inflateInternal(inflater, LayoutIds.taskLabelFragment, null, false, component);
  }

  public static TaskLabelFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskLabelFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the task label fragment layout.
    return (TaskLabelFragmentBinding)bind(component, view, LayoutIds.taskLabelFragment);
  }
}
