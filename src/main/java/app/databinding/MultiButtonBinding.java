/*
 * Exposes four MaterialButtons and their LinearLayout container from the
 * bottom_sheet_task_relations_add layout, along with one bindable click listener that a concrete
 * subclass applies. Instances come only from the static inflate and bind methods, each resolving
 * to the same layout resource through ViewDataBinding. The listener is supplied through the
 * abstract setter after creation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.R;

public abstract class MultiButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  /**
   * Last listener passed to setOnClickListener. It is null until one is set, and the getter
   * returns it unchanged.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass resolves the views and hands them in. _localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected MultiButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, MaterialButton firstButton, MaterialButton secondButton,
      MaterialButton thirdButton, MaterialButton fourthButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static MultiButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant with an explicit component. The non-deprecated overloads call it with
   * DataBindingUtil's default component.
   */
  @NonNull
  @Deprecated
  public static MultiButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MultiButtonBinding>inflateInternal(inflater, R.layout.bottom_sheet_task_relations_add, root, attachToRoot, component);
  }

  @NonNull
  public static MultiButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached with a null parent, so the caller must add the root view to a hierarchy
   * itself.
   */
  @NonNull
  @Deprecated
  public static MultiButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MultiButtonBinding>inflateInternal(inflater, R.layout.bottom_sheet_task_relations_add, null, false, component);
  }

  public static MultiButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base lookup is keyed by the bottom_sheet_task_relations_add layout id, so view must be
   * that layout's root for the cast to hold.
   */
  @Deprecated
  public static MultiButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (MultiButtonBinding)bind(component, view, R.layout.bottom_sheet_task_relations_add);
  }
}
