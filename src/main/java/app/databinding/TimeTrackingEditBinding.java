/*
 * Abstract data-binding holder for the time tracking edit layout, keeping final references to its
 * thirteen views and two bound variables, a click listener and a TimeTrackingEditViewModel. Each
 * variable has an abstract setter for a subclass and a getter that returns the protected field as
 * stored. All static factories resolve the layout through LayoutIds.timeTrackingEdit, and those
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.timetracking.edit.viewmodel.TimeTrackingEditViewModel;

public abstract class TimeTrackingEditBinding extends ViewDataBinding {

    /**
     * Stored by the subclass's setOnClickListener; getOnClickListener returns it as is.
     */
    protected View.OnClickListener mOnClickListener;

    protected TimeTrackingEditViewModel mViewModel;

    public final ConstraintLayout contentLayout;

    public final TextView durationText;

    public final ImageButton endButton;

    public final TextView endLabel;

    public final RelativeLayout endRow;

    public final RelativeLayout footerRow;

    public final TextView footerText;

    public final TextView hintText;

    public final TextView saveText;

    public final ImageButton startButton;

    public final TextView startLabel;

    public final RelativeLayout startRow;

    public final TextView titleText;

    /**
     * Parameters come in a different order from the field declarations, and each is assigned by
     * name, so callers must follow the parameter order, not the field order.
     */
    protected TimeTrackingEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, RelativeLayout startRow, RelativeLayout endRow,
            TextView startLabel, TextView endLabel, ImageButton startButton, TextView durationText,
            ImageButton endButton, ConstraintLayout contentLayout, TextView hintText,
            TextView saveText, RelativeLayout footerRow, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.durationText = durationText;
        this.endButton = endButton;
        this.endLabel = endLabel;
        this.endRow = endRow;
        this.footerRow = footerRow;
        this.footerText = footerText;
        this.hintText = hintText;
        this.saveText = saveText;
        this.startButton = startButton;
        this.startLabel = startLabel;
        this.startRow = startRow;
        this.titleText = titleText;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public abstract void setViewModel(TimeTrackingEditViewModel viewModel);

    public TimeTrackingEditViewModel getViewModel() {
        return mViewModel;
    }

    public static TimeTrackingEditBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimeTrackingEditBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // When attachToRoot is false, root is still used to build layout params for the inflated
        // root view.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.timeTrackingEdit, root, attachToRoot, component);
    }

    public static TimeTrackingEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimeTrackingEditBinding inflate(LayoutInflater inflater,
            Object component) {
        // Inflates without a parent and leaves the view unattached, for callers that add the view
        // themselves.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.timeTrackingEdit, null, false, component);
    }

    public static TimeTrackingEditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimeTrackingEditBinding bind(View view, Object component) {
        // Binds an existing view instead of inflating one; the view must be the root of the time
        // tracking edit layout.
        return ViewDataBinding.bind(component, view, LayoutIds.timeTrackingEdit);
    }
}
