/*
 * Applies a RecurringCalendarDayEntity to a single AppCompatTextView that is also the layout root.
 * Nothing is observed, so only setDay and setOnClick mark bits in dirtyFlags and request a rebind.
 * executeBindings reads day.getDay() and day.getSelected() once per pass and uses the selected
 * flag to choose between two color and drawable resources.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import model.RecurringCalendarDayEntity;
import com.quadaro.meistertask.ColorResources;
import com.quadaro.meistertask.DrawableResources;

/**
 * Binds one day cell: the name as text, the text color and background chosen by day.getSelected(),
 * and the click listener.
 */
public class DayItemBindingImpl extends DayBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // Dirty flags
    private  long dirtyFlags = -1L;

    public DayItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, because the root view is the day text view itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DayItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots: changes made inside the day entity are not seen until setDay is
        // called again.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[0]
            );
        this.dayText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both masks (0x5 and 0x6), so the first pass sets the text, colors,
                // background and listener.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids that are not recognised leave variableSet false, so the caller learns the variable
        // does not belong here.
        if (142 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (33 == variableId) {
            setDay((RecurringCalendarDayEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public void setDay(RecurringCalendarDayEntity Day) {
        // Stored without registration, so only this call marks the day dirty.
        this.mDay = Day;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // day
        RecurringCalendarDayEntity day = this.mDay;
        // onClickListener
        android.view.View.OnClickListener onClickListener = this.mOnClick;
        // day.getDay()
        java.lang.String dayName = null;
        // day.getSelected()
        boolean dayDeleted = false;
        // text color chosen by day.getSelected()
        int dayDeletedTextColor = 0;
        // background chosen by day.getSelected()
        Drawable dayDeletedBackground = null;

        if ((dirtyFlags & 0x5L) != 0) {

            // With a null day, the name stays null and dayDeleted stays false, so the default text
            // color and background are applied.
            if (day != null) {
                // read day.getDay()
                dayName = day.getDay();
                // read day.getSelected()
                dayDeleted = day.getSelected();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dayDeleted) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dayDeleted) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // The color is resolved through the text view, so it follows that view's resources.
            dayDeletedTextColor = dayDeleted ? ViewDataBinding.getColorFromResource(dayText, ColorResources.deletedDayText) : ViewDataBinding.getColorFromResource(dayText, ColorResources.defaultDayText);
            // AppCompatResources loads the drawable with the view's context. Example:
            // getSelected() true picks deletedDayBackground, and false picks defaultDayBackground.
            dayDeletedBackground = dayDeleted ? androidx.appcompat.content.res.AppCompatResources.getDrawable(dayText.getContext(), DrawableResources.deletedDayBackground) : androidx.appcompat.content.res.AppCompatResources.getDrawable(dayText.getContext(), DrawableResources.defaultDayBackground);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Background, text and color are always applied together, so the cell never shows the
            // text of one day with the style of another.
            ViewBindingAdapter.setBackground(this.dayText, dayDeletedBackground);
            TextViewBindingAdapter.setText(this.dayText, dayName);
            this.dayText.setTextColor(dayDeletedTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for bit 0x2 or a full invalidate, and leaves the text and style alone.
            this.dayText.setOnClickListener(onClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): day
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
        flag 3 (0x8L): text color, day not deleted
        flag 4 (0x10L): text color, day deleted
        flag 5 (0x20L): background, day not deleted
        flag 6 (0x40L): background, day deleted
    flag mapping end*/
}
