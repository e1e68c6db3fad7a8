/*
 * Declares the view fields and entry points for a binding over the app_bar layout: an app bar, a
 * toolbar, a list, five text views and a click-listener variable whose setter a subclass supplies.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with LayoutIds.app_bar. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The view fields are final, so they are fixed once the
 * constructor has run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.LayoutIds;

public abstract class AppBarBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Holds the listener last given to setOnClickListener. It is protected so the subclass that
   * implements the setter can store it before scheduling a rebind, and getOnClickListener returns
   * it unchanged.
   */
  protected View.OnClickListener mOnClickListener;

  protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBar, RecyclerView recyclerView,
      TextView titleText, TextView subtitleText, TextView startText, TextView endText,
      TextView emptyText, androidx.appcompat.widget.Toolbar toolbar) {
    // The local field count passed up tells the base class how many observable slots it must track
    // for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.startText = startText;
    this.endText = endText;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths inflate
    // the same layout in the same way.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ((AppBarBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.app_bar, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent: root is null and attachToRoot is false, so the caller must place
    // the returned binding's root view itself.
    return ((AppBarBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.app_bar, null, false, component));
  }

  public static AppBarBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from LayoutIds.app_bar.
    return ((AppBarBinding)androidx.databinding.ViewDataBinding.bind(component, view, LayoutIds.app_bar));
  }
}
