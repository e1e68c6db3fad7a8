/*
 * Fills one calendar day view with the day's text, plus a text colour and a background chosen by
 * whether the day is selected, and attaches a click listener. setDay and setOnClick store their
 * value, set a dirty bit and request a rebind. executeBindings then applies only the view
 * properties whose bits are set. Nothing is observed, so the binding reacts only to its setters
 * and to invalidateAll.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quadaro.meistertask.R;
import model.RecurringCalendarDayEntity;

/**
 * Binds one day cell, setting text, colour and background from a RecurringCalendarDayEntity plus a click listener.
 * Dirty bits: 1 day, 2 listener, 4 full rebind.
 */
public class DayTextBinding extends DayItemBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views that have only
     * an id; the single binding slot is the day view itself.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts fully dirty until the constructor's invalidateAll sets it to 4.
     */
    private long dirtyFlags = -1L;

    static {
        INCLUDES = null;
        sViewsWithIds = null;
    }

    public DayTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, sViewsWithIds));
    }

    private DayTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, so a change inside a RecurringCalendarDayEntity shows only after setDay is
        // called again.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[0]
        );
        this.dayView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in both masks 5 and 6, so a full rebind resets the text, colour,
            // background and listener.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 33 and 142 go to setDay and setOnClick; any other id returns false.
        if (33 == variableId) {
            setDay(
                    (RecurringCalendarDayEntity) variable);
        } else if (142 == variableId) {
            setOnClick(
                    (View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDay(RecurringCalendarDayEntity day) {
        this.day = day;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, which matches the zero local fields given to the constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under one lock, so a setter called during binding
        // keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String dayDay = null;
        RecurringCalendarDayEntity day = this.day;
        boolean dayGetSelected = false;
        int dayViewTextColor = 0;
        Drawable dayViewBackground = null;
        View.OnClickListener onClickListener = this.onClick;

        // For example, after setOnClick alone the flags are 2: 2 & 5 is zero and 2 & 6 is
        // non-zero, so only the listener is rebound and the text and colours stay as they were.
        if ((dirtyFlags & 5) != 0) {


            // A null day leaves the text null and selected false, so the view shows no text with
            // the unselected colour and background.
            if (day != null) {
                dayDay = day.getDay();
                dayGetSelected = day.getSelected();
            }
            if ((dirtyFlags & 5) != 0) {
                if (dayGetSelected) {
                    dirtyFlags |= 80;
                } else {
                    dirtyFlags |= 40;
                }
            }


            // selected days get light text on a highlighted background
            dayViewTextColor = getColorFromResource(dayView, dayGetSelected ? R.color.white : R.color.color_dark_80);
            // AppCompatResources resolves the drawable against the view's own context, so theme
            // attributes follow that context.
            dayViewBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(dayView.getContext(), dayGetSelected ? R.drawable.day_selected_background : R.drawable.day_background);
        }

        if ((dirtyFlags & 5) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dayView, dayViewBackground);
            TextViewBindingAdapter.setText(this.dayView, dayDay);
            this.dayView.setTextColor(dayViewTextColor);
        }
        if ((dirtyFlags & 6) != 0) {

            // A null listener is passed through as well, which removes any listener set earlier.
            this.dayView.setOnClickListener(onClickListener);
        }
    }
}
