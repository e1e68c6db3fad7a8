/*
 * Gives typed access to the four views of the automation row layout: two text views and a leading
 * and a trailing icon. It also carries the bound AutomationRowViewModel. Static bind and inflate
 * methods create an instance from an existing view or by inflating the layout. The overloads
 * without a component argument pass DataBindingUtil's default component to the ones that take it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationRowViewModel;

public abstract class AutomationRowBinding extends androidx.databinding.ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final ImageView leadingIcon;

  public final ImageView trailingIcon;

  /**
   * Stores the views passed in by a subclass; the base constructor records the root view and how
   * many observable fields the subclass tracks.
   */
  protected AutomationRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, ImageView leadingIcon, ImageView trailingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
  }

  /**
   * Abstract, so a concrete subclass supplies how the view model reaches the views.
   */
  public abstract void setViewModel(AutomationRowViewModel viewModel);

  /**
   * Returns null until the protected field is assigned, which this class itself never does.
   */
  public AutomationRowViewModel getViewModel() {
    return viewModel;
  }

  protected AutomationRowViewModel viewModel;

  public static AutomationRowBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static AutomationRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AutomationRowBinding bind(View view, Object component) {
    // Binds an already inflated view; the cast expects that layout's binding to be this type.
    return (AutomationRowBinding)bind(component, view, R.layout.adapter_automation);
  }

  @Deprecated
  public static AutomationRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false the parent only supplies layout params and the row is not added to
    // it.
    return (AutomationRowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.adapter_automation, root, attachToRoot, component);
  }

  public static AutomationRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AutomationRowBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and false leave the inflated row detached and without parent layout params.
    return (AutomationRowBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.adapter_automation, null, false, component);
  }
}
