/*
 * Declares the views and view-model variable of a binding over the automation_time_tracking
 * layout: a title, two icons, a value text and a unit text. A subclass implements setViewModel and
 * keeps the model in mViewModel, which getViewModel returns. Creation goes through the static
 * inflate and bind overloads, which end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with LayoutIds.automation_time_tracking. When no component is given, they supply
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTimeTrackingViewModel;

public abstract class AutomationTimeTrackingBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  /**
   * Null until setViewModel stores a model, and getViewModel hands back exactly this reference.
   */
  protected AutomationTimeTrackingViewModel mViewModel;

  protected AutomationTimeTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView startIcon, ImageView endIcon, TextView valueText,
      TextView unitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.valueText = valueText;
    this.unitText = unitText;
  }

  public abstract void setViewModel(@Nullable AutomationTimeTrackingViewModel viewModel);

  @Nullable
  public AutomationTimeTrackingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AutomationTimeTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component. When root is null there is no
    // parent, so attachToRoot has nothing to attach to.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AutomationTimeTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AutomationTimeTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((AutomationTimeTrackingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.automation_time_tracking, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static AutomationTimeTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller places the root view.
    return ((AutomationTimeTrackingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.automation_time_tracking, null, false, component));
  }

  public static AutomationTimeTrackingBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AutomationTimeTrackingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that was already inflated; the cast relies on that view coming from
    // LayoutIds.automation_time_tracking.
    return ((AutomationTimeTrackingBinding)androidx.databinding.ViewDataBinding.bind(component, view, LayoutIds.automation_time_tracking));
  }
}
