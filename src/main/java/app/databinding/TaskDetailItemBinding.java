/*
 * Declares the icon ImageView and the left and right LinearLayouts of
 * adapter_task_detail_relations, together with one bindable TaskRelationshipViewModel that a
 * concrete subclass applies to them. The static inflate and bind overloads all reach
 * ViewDataBinding with that layout resource. The view model is supplied through the abstract
 * setter after creation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.adapter.TaskRelationshipViewModel;

public abstract class TaskDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  /**
   * Set by the subclass's setter. It is null until a view model is bound.
   */
  @Bindable
  protected TaskRelationshipViewModel mViewModel;

  /**
   * The subclass resolves the views. _localFieldCount sizes the base class's observer slots.
   */
  protected TaskDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LinearLayout leftContainer, LinearLayout rightContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
  }

  public abstract void setViewModel(@Nullable TaskRelationshipViewModel viewModel);

  @Nullable
  public TaskRelationshipViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. attachToRoot decides whether the tree is added to root.
   */
  @NonNull
  public static TaskDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TaskDetailItemBinding>inflateInternal(inflater, R.layout.adapter_task_detail_relations, root, attachToRoot, component);
  }

  @NonNull
  public static TaskDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflation with a null parent, so the caller must attach the root itself.
   */
  @NonNull
  @Deprecated
  public static TaskDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TaskDetailItemBinding>inflateInternal(inflater, R.layout.adapter_task_detail_relations, null, false, component);
  }

  public static TaskDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on the root of an adapter_task_detail_relations inflation, because the base lookup
   * is keyed by that layout id.
   */
  @Deprecated
  public static TaskDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TaskDetailItemBinding)bind(component, view, R.layout.adapter_task_detail_relations);
  }
}
