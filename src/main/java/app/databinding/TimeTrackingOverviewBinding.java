/*
 * Binding base for the time-tracking overview layout: it holds public references to that layout's
 * views and offers static factories that either inflate the layout or attach to a view that is
 * already inflated, each ending in ViewDataBinding.inflateInternal or bind with the
 * timeTrackingOverview layout id and a cast to this type. It carries two variables, a click
 * listener and a view model, whose setters are left to subclasses; the getters only return the
 * protected fields those setters fill.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.timetracking.viewmodel.TimeTrackingOverviewViewModel;

public abstract class TimeTrackingOverviewBinding extends ViewDataBinding {

  public final ImageView iconImage;
  public final TextView titleText;
  public final TextView subtitleText;
  public final LinearLayout rootLayout;
  public final RecyclerView recyclerView;
  public final FrameLayout contentFrame;
  public final MaterialButton actionButton;

  /**
   * Filled by the subclass's setOnClickListener; it is null until that is called.
   */
  protected View.OnClickListener mOnClickListener;

  protected TimeTrackingOverviewViewModel mViewModel;

  protected TimeTrackingOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, RecyclerView recyclerView, FrameLayout contentFrame,
      MaterialButton actionButton, ImageView iconImage, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.contentFrame = contentFrame;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static TimeTrackingOverviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimeTrackingOverviewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on the timeTrackingOverview layout producing a binding of this type.
    return (TimeTrackingOverviewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timeTrackingOverview, root, attachToRoot, component);
  }

  public static TimeTrackingOverviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimeTrackingOverviewBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached for the caller to
    // attach.
    return (TimeTrackingOverviewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.timeTrackingOverview, null, false, component);
  }

  public static TimeTrackingOverviewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimeTrackingOverviewBinding bind(View view, Object component) {
    // Maps the already-inflated view against the timeTrackingOverview layout id instead of
    // inflating anew.
    return (TimeTrackingOverviewBinding)bind(component, view, LayoutIds.timeTrackingOverview);
  }

  public abstract void setOnClickListener(View.OnClickListener onClickListener);

  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setViewModel(TimeTrackingOverviewViewModel viewModel);

  public TimeTrackingOverviewViewModel getViewModel() {
    return mViewModel;
  }
}
