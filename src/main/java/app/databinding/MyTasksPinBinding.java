/*
 * Abstract data-binding holder for the my_tasks_pin row, exposing the row's layout, action button,
 * barrier, icon, title, priority image and divider. It holds the PinViewObservable and the
 * selected-pin LiveData that a concrete subclass records in its setters. The inflate and bind
 * overloads all go through ViewDataBinding with LayoutIds.my_tasks_pin, and the ones without a
 * component argument pass the default DataBindingComponent. PinItemBinding2 is one subclass: it
 * fills these fields from a mapped bindings array and turns setter calls into dirty bits for a
 * later rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinViewObservable;

public abstract class MyTasksPinBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final Barrier pinBarrier;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final TextView pinTitle;

  @NonNull
  public final ImageView pinPriority;

  @NonNull
  public final View pinDivider;

  /**
   * Written only by the subclass's setPinViewObservable; it is null until then, and the getter
   * returns it unchanged.
   */
  protected PinViewObservable mPinViewObservable;

  /**
   * Held as LiveData<Long>. The subclass compares its value with the pin's remote id to decide which
   * row is selected.
   */
  protected LiveData<Long> mSelectedPinId;

  /**
   * Receives views already located by the subclass; PinItemBinding2 passes 3 here, one observed
   * slot each for the getEditEnabled LiveData, the selected id and the observable.
   */
  protected MyTasksPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageButton actionButton, Barrier pinBarrier, ImageView pinIcon,
      TextView pinTitle, ImageView pinPriority, View pinDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.pinBarrier = pinBarrier;
    this.pinIcon = pinIcon;
    this.pinTitle = pinTitle;
    this.pinPriority = pinPriority;
    this.pinDivider = pinDivider;
  }

  /**
   * Abstract so the subclass can register the observable for change callbacks before storing it in
   * mPinViewObservable.
   */
  public abstract void setPinViewObservable(@Nullable PinViewObservable pinViewObservable);

  @Nullable
  public PinViewObservable getPinViewObservable() {
    return mPinViewObservable;
  }

  public abstract void setSelectedPinId(@Nullable LiveData<Long> selectedPinId);

  @Nullable
  public LiveData<Long> getSelectedPinId() {
    return mSelectedPinId;
  }

  /**
   * With attachToRoot false, root only provides layout parameters for the inflated row and the
   * caller must add the view itself.
   */
  @NonNull
  public static MyTasksPinBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyTasksPinBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (MyTasksPinBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.my_tasks_pin, root, attachToRoot, component);
  }

  @NonNull
  public static MyTasksPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyTasksPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MyTasksPinBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.my_tasks_pin, null, false, component);
  }

  /**
   * Binds an existing view of the my_tasks_pin layout using the default component.
   */
  public static MyTasksPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyTasksPinBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyTasksPinBinding)ViewDataBinding.bind(component, view, LayoutIds.my_tasks_pin);
  }
}
