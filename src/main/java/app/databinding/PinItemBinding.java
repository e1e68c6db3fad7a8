/*
 * Declares the views of adapter_pin_add: an icon, a title, an action button and their
 * ConstraintLayout root. It also holds two bindable values, a Pin and the isBasicUser flag, which
 * a concrete subclass turns into view state. All static inflate and bind overloads route through
 * ViewDataBinding with that one layout resource. Data is supplied through the abstract setters
 * afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.R;
import com.quadaro.shared.model.Pin;

public abstract class PinItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Boxed, so it is null until set. The getter returns whatever was last stored.
   */
  @Bindable
  protected Boolean mIsBasicUser;

  @Bindable
  protected Pin mPin;

  /**
   * Views arrive already resolved by the subclass. _localFieldCount sizes the base class's
   * observer slots.
   */
  protected PinItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconView, TextView titleView,
      MaterialButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.actionButton = actionButton;
  }

  public abstract void setIsBasicUser(@Nullable Boolean isBasicUser);

  @Nullable
  public Boolean getIsBasicUser() {
    return mIsBasicUser;
  }

  public abstract void setPin(@Nullable Pin pin);

  @Nullable
  public Pin getPin() {
    return mPin;
  }

  @NonNull
  public static PinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PinItemBinding>inflateInternal(inflater, R.layout.adapter_pin_add, root, attachToRoot, component);
  }

  @NonNull
  public static PinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Detached inflation with a null parent, so the caller attaches the root itself.
   */
  @NonNull
  @Deprecated
  public static PinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PinItemBinding>inflateInternal(inflater, R.layout.adapter_pin_add, null, false, component);
  }

  public static PinItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Needs the root view of an adapter_pin_add inflation, because the base lookup is keyed by that
   * layout id before the cast.
   */
  @Deprecated
  public static PinItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PinItemBinding)bind(component, view, R.layout.adapter_pin_add);
  }
}
