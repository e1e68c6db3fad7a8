/*
 * Declares the view fields and two variables of a binding over the task_detail_content layout: a
 * click listener and a ChecklistItemObservable model. Each variable has an abstract setter that a
 * subclass implements and a getter that returns the stored field. The views are fixed in the
 * constructor, including the two barriers and the recycler view, which have no bound values in the
 * subclass shown. Every static inflate and bind overload reaches ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with LayoutIds.task_detail_content.
 * DataBindingUtil.getDefaultComponent() is used when no component is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.detail.adapter.ChecklistItemObservable;
import com.quadaro.meistertask.view.MeisterSocialEditText;

public abstract class TaskDetailContentBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrierStart;

  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrierEnd;

  @NonNull
  public final androidx.appcompat.widget.AppCompatCheckBox checkBox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final MeisterSocialEditText descriptionEditText;

  @NonNull
  public final View divider;

  /**
   * Stored by the subclass setter and null until set; getOnClickListener returns it as is.
   */
  protected View.OnClickListener mOnClickListener;

  /**
   * The current model, null until setViewModel runs. The subclass reads it both when binding and
   * when copying edits back from the description.
   */
  protected ChecklistItemObservable mViewModel;

  protected TaskDetailContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Barrier barrierStart,
      androidx.constraintlayout.widget.Barrier barrierEnd,
      androidx.appcompat.widget.AppCompatCheckBox checkBox, RecyclerView recyclerView,
      ImageView startIcon, ImageView endIcon, MeisterSocialEditText descriptionEditText,
      View divider) {
    // The local field count given here sizes the base class's table of observed objects;
    // TaskDetailBinding3 passes 1, for the model.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierStart = barrierStart;
    this.barrierEnd = barrierEnd;
    this.checkBox = checkBox;
    this.recyclerView = recyclerView;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.descriptionEditText = descriptionEditText;
    this.divider = divider;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setViewModel(@Nullable ChecklistItemObservable viewModel);

  @Nullable
  public ChecklistItemObservable getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TaskDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TaskDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((TaskDetailContentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.task_detail_content, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static TaskDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller attaches the returned root view.
    return ((TaskDetailContentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.task_detail_content, null, false, component));
  }

  public static TaskDetailContentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskDetailContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from LayoutIds.task_detail_content.
    return ((TaskDetailContentBinding)androidx.databinding.ViewDataBinding.bind(component, view, LayoutIds.task_detail_content));
  }
}
