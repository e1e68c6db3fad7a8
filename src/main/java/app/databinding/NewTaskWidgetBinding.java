/*
 * Base data-binding class for the new-task widget layout. It holds the five bound views and the
 * viewModel variable, while a subclass supplies setViewModel and the expression updates. Every
 * inflate and bind overload ends in ViewDataBinding with LayoutIds.newTaskWidget, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.widget.NewTaskWidgetViewModel;
import com.quadaro.meistertask.features.widget.view.EditTextBackEvent;

public abstract class NewTaskWidgetBinding extends ViewDataBinding {
  @NonNull
  public final EditTextBackEvent editText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleView;

  /**
   * getViewModel returns this field as it is, so it stays null until something assigns it.
   */
  protected NewTaskWidgetViewModel viewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observation slots the concrete
   * binding uses.
   */
  protected NewTaskWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, TextView titleView, EditTextBackEvent editText,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleView = titleView;
    this.editText = editText;
    this.container = container;
  }

  public abstract void setViewModel(@Nullable NewTaskWidgetViewModel viewModel);

  @Nullable
  public NewTaskWidgetViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static NewTaskWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTaskWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding that the library creates for it.
    return ViewDataBinding.<NewTaskWidgetBinding>inflateInternal(inflater, LayoutIds.newTaskWidget, root, attachToRoot, component);
  }

  @NonNull
  public static NewTaskWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTaskWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewTaskWidgetBinding>inflateInternal(inflater, LayoutIds.newTaskWidget, null, false, component);
  }

  @NonNull
  public static NewTaskWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewTaskWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from this layout and casts the library's result to
    // this type.
    return (NewTaskWidgetBinding)bind(component, view, LayoutIds.newTaskWidget);
  }
}
