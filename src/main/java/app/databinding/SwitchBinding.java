/*
 * Abstract data-binding holder for the switch_item layout, exposing its icon, SwitchCompat toggle
 * and label plus a nullable Boolean that a concrete subclass stores through setIsEnabled. Every
 * inflate and bind overload resolves through ViewDataBinding with LayoutIds.switch_item, and the
 * overloads without a component use DataBindingUtil's default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;

public abstract class SwitchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView label;

  /**
   * A boxed Boolean, so null means no value has been set, which is distinct from false.
   */
  protected Boolean mIsEnabled;

  protected SwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, SwitchCompat toggle, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.toggle = toggle;
    this.label = label;
  }

  public abstract void setIsEnabled(@Nullable Boolean isEnabled);

  /**
   * Returns only what the subclass stored in mIsEnabled; it does not read the toggle's checked
   * state.
   */
  @Nullable
  public Boolean getIsEnabled() {
    return mIsEnabled;
  }

  @NonNull
  public static SwitchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because the runtime maps switch_item to a binding class that extends
    // this type.
    return (SwitchBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.switch_item, root, attachToRoot, component);
  }

  @NonNull
  public static SwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SwitchBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.switch_item, null, false, component);
  }

  /**
   * Binds a view already inflated from switch_item instead of creating a new one.
   */
  public static SwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (SwitchBinding)ViewDataBinding.bind(component, view, LayoutIds.switch_item);
  }
}
