/*
 * Base binding for the LayoutIds.taskDetailList layout: it exposes its RecyclerView and holds an
 * AttachmentListViewModel for a concrete subclass to bind. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in ViewDataBinding.bind; both use
 * LayoutIds.taskDetailList and cast the result to this type. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.detail.adapter.AttachmentListViewModel;

public abstract class TaskDetailListBinding extends ViewDataBinding {

  // views
  @NonNull
  public final RecyclerView recyclerView;
  // variables
  @Nullable
  protected  AttachmentListViewModel viewModel;

  /**
   * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * recyclerView must be the view already located inside root.
   */
  protected TaskDetailListBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount
      , @NonNull RecyclerView recyclerView
      ) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Abstract so a subclass can register, store and rebind the model. getViewModel only returns the
   * stored field, which is null until set.
   */
  public abstract void setViewModel(@Nullable  AttachmentListViewModel ViewModel);
  @Nullable
  public  AttachmentListViewModel getViewModel() {
    return viewModel;
  }

  @Nullable
  public  static TaskDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public  static TaskDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (TaskDetailListBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.taskDetailList, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public  static TaskDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public  static TaskDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the view is attached to nothing and gets no layout
    // params from a parent.
    return (TaskDetailListBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.taskDetailList, null, false, bindingComponent);
  }

  public  static TaskDetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public  static TaskDetailListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Meant for a view already inflated from LayoutIds.taskDetailList. The cast assumes the
    // binding created for that layout is a TaskDetailListBinding.
    return (TaskDetailListBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.taskDetailList);
  }
}
