/*
 * Base binding for the LayoutIds.day layout: it exposes the dayText view and holds a
 * RecurringCalendarDayEntity and a click listener for a concrete subclass to bind. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with LayoutIds.day, and every bind overload
 * ends in ViewDataBinding.bind; both cast the result to DayBinding. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import model.RecurringCalendarDayEntity;

public abstract class DayBinding extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatTextView dayText;
  // variables
  @Nullable
  protected RecurringCalendarDayEntity mDay;
  @Nullable
  protected View.OnClickListener mOnClick;

  /**
   * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it. dayText must be the view already located inside root.
   */
  protected DayBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount
      , @NonNull AppCompatTextView dayText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.dayText = dayText;
  }

  /**
   * Abstract so the subclass can store mDay, mark its own dirty bits and request a rebind. getDay
   * only returns the stored field, which is null until set.
   */
  public abstract void setDay(@Nullable RecurringCalendarDayEntity Day);
  @Nullable
  public RecurringCalendarDayEntity getDay() {
    return mDay;
  }
  public abstract void setOnClick(@Nullable View.OnClickListener OnClick);
  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @Nullable
  public static DayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static DayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (DayBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.day, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static DayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static DayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the inflated view is attached to nothing and gets
    // no layout params from a parent.
    return (DayBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.day, null, false, bindingComponent);
  }

  public static DayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (DayBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.day);
  }
}
