/*
 * Binds a list-item layout made of a checkbox, a divider, a title and a container to a
 * RecurringCalendarDayEntity. The static factories either inflate LayoutIds.dayEntityItem or wrap
 * a view that already exists. The short overloads fill in the library's default binding component
 * and pass it to the deprecated overloads, which take the component explicitly. A concrete
 * subclass supplies setDayEntity and the actual view updates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.quadaro.meistertask.LayoutIds;
import model.RecurringCalendarDayEntity;

public abstract class DayEntityItemBinding extends ViewDataBinding {
    public final MaterialCheckBox dayCheckBox;
    public final View dayDivider;
    public final TextView dayTitle;
    public final LinearLayout dayContainer;
    /**
     * Holds the bound entity. Nothing in this class assigns it, so getDayEntity returns null until
     * a subclass or same-package code stores a value.
     */
    protected RecurringCalendarDayEntity mDayEntity;
    /**
     * The view references arrive already resolved from the caller and are only stored.
     * localFieldCount is passed through unchanged to ViewDataBinding.
     */
    protected DayEntityItemBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final MaterialCheckBox dayCheckBox, final View dayDivider,
            final TextView dayTitle, final LinearLayout dayContainer) {
        super(bindingComponent, root, localFieldCount);
        this.dayCheckBox = dayCheckBox;
        this.dayDivider = dayDivider;
        this.dayTitle = dayTitle;
        this.dayContainer = dayContainer;
    }

    public abstract void setDayEntity(RecurringCalendarDayEntity dayEntity);

    public RecurringCalendarDayEntity getDayEntity() {
        return mDayEntity;
    }

    public static DayEntityItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the result must be added to a hierarchy by
     * the caller.
     */
    public static DayEntityItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static DayEntityItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (DayEntityItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.dayEntityItem, parent, attachToParent, bindingComponent);
    }
    @Deprecated
    public static DayEntityItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (DayEntityItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.dayEntityItem, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from the same layout instead of creating a new one, using the
     * default component.
     */
    public static DayEntityItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DayEntityItemBinding bind(View view, Object bindingComponent) {
        return (DayEntityItemBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.dayEntityItem);
    }
}
