/*
 * Abstract data-binding holder for a single calendar day cell. It holds one AppCompatTextView and
 * two bound variables, a RecurringCalendarDayEntity and a click listener. A concrete subclass
 * implements the setters, and the getters return the last stored values. The static inflate and
 * bind methods route through the default binding component to ViewDataBinding with the day item
 * layout id, then cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import model.RecurringCalendarDayEntity;

public abstract class DayItemBinding extends ViewDataBinding {

    public final AppCompatTextView dayView;
    /**
     * Both variables start null and stay null until the subclass setters store them, so getDay and
     * getOnClick can return null.
     */
    protected RecurringCalendarDayEntity day;
    protected View.OnClickListener onClick;

    protected DayItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView dayView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayView = dayView;
    }

    public abstract void setDay(RecurringCalendarDayEntity day);

    public RecurringCalendarDayEntity getDay() {
        return day;
    }

    public abstract void setOnClick(View.OnClickListener onClick);

    public View.OnClickListener getOnClick() {
        return onClick;
    }

    public static DayItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates against the given parent; with attachToRoot false, the parent only supplies
        // layout params and the caller attaches the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DayItemBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DayItemBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
      // Inflates with no parent and without attaching, so the caller must add the returned root
      // view somewhere.
      return (DayItemBinding)ViewDataBinding.inflateInternal(layoutInflater,
          LayoutIds.dayItem, null, false, bindingComponent);
    }

    @Deprecated
    public static DayItemBinding inflate(LayoutInflater layoutInflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
      return (DayItemBinding)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.dayItem, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static DayItemBinding bind(View view, Object bindingComponent) {
      // The cast relies on the day item layout resolving to this binding type.
      return (DayItemBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.dayItem);
    }
}
