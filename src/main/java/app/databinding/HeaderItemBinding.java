/*
 * Declares the header row binding: a protected view model slot, an abstract setter and a getter
 * that reads the slot back. The layout has no named views, so the constructor only forwards to the
 * base class. bind and inflate overloads resolve the header item layout, with the short forms
 * supplying the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderItemBinding extends ViewDataBinding {

  /**
   * Written by the concrete binding's setViewModel and read back by getViewModel; null until a
   * model is set.
   */
  protected com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel mViewModel;

  protected HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete binding stores the model, watches it for property changes and schedules a rebind.
   */
  public abstract void setViewModel(
      @Nullable com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel viewModel);

  @Nullable
  public com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Used when the header views already exist, for example a row view being given a binding. The
    // cast holds only for the header item layout.
    return (HeaderItemBinding)bind(component, view, com.quadaro.meistertask.LayoutIds.headerItemLayout);
  }

  @Deprecated
  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, com.quadaro.meistertask.LayoutIds.headerItemLayout, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row comes back detached, so a list adapter can attach it itself.
    return inflateInternal(inflater, com.quadaro.meistertask.LayoutIds.headerItemLayout, null, false, component);
  }
}
