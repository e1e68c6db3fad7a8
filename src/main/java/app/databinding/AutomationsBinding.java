/*
 * Abstract data-binding holder for the automations layout, with final references to its add
 * button, icon, title, subtitle, empty view, header container and list. It also keeps the click
 * listener and AutomationsViewModel that a concrete subclass stores through its abstract setters,
 * and its getters read them back. Every inflate and bind overload resolves through ViewDataBinding
 * with LayoutIds.automations. The result is whatever binding the data-binding runtime maps to that
 * layout, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel;

public abstract class AutomationsBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final RecyclerView automationsList;

  /**
   * Written by the subclass's setOnClickListener; the getter below only reads it, so it stays null
   * until a listener is set.
   */
  protected View.OnClickListener mOnClickListener;

  protected AutomationsViewModel mViewModel;

  /**
   * Called by the subclass with views it has already located; _localFieldCount tells
   * ViewDataBinding how many observed local fields the subclass uses.
   */
  protected AutomationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addButton, ImageView icon, TextView titleView, TextView subtitleView,
      TextView emptyView, LinearLayout headerContainer, RecyclerView automationsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.emptyView = emptyView;
    this.headerContainer = headerContainer;
    this.automationsList = automationsList;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setViewModel(@Nullable AutomationsViewModel viewModel);

  @Nullable
  public AutomationsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated view becomes a
   * child of root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static AutomationsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AutomationsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AutomationsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.automations, root, attachToRoot, component);
  }

  @NonNull
  public static AutomationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AutomationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AutomationsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.automations, null, false, component);
  }

  /**
   * Wraps a view already inflated from the automations layout instead of inflating a new one; the
   * view must come from that layout for the cast to hold.
   */
  public static AutomationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AutomationsBinding bind(@NonNull View view, @Nullable Object component) {
    return (AutomationsBinding)ViewDataBinding.bind(component, view, LayoutIds.automations);
  }
}
