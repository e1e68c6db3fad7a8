/*
 * Concrete binding that copies three view model values into views: chart data into the
 * LineChartView through TimeTrackingChartViewModel.bind, the person name into nameText and the
 * formatted total duration into titleText. setViewModel and onChangeViewModel only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears the bits under the
 * lock, calls only the getters whose bits are set and pushes those values. Bit 0x1 means a new or
 * wholly changed view model, 0x2, 0x4 and 0x8 one property each, and 0x10 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import linechart.ChartData;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingChartViewModel;
import com.quadaro.meistertask.features.task.timetracking.ui.customview.LineChartView;

public class TimeTrackingChartBindingImpl extends TimeTrackingChartBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 4 to 7 hold views found by id alone; no expression binds them, and they are only
        // handed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.timeTrackingTitleText, 4);
        sViewsWithIds.put(ViewIds.notBillableImage, 5);
        sViewsWithIds.put(ViewIds.nonBillableText, 6);
        sViewsWithIds.put(ViewIds.red, 7);
    }

    // views
    private final RelativeLayout rootLayout;

    /**
     * Every bit is set at first, but the constructor's invalidateAll overwrites this with 0x10,
     * which still selects all three values.
     */
    private long mDirtyFlags = -1L;

    public TimeTrackingChartBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TimeTrackingChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 3 are the tagged views: 0 the root layout, 1 titleText, 2 nameText, 3
        // chartView. The local field count of 1 gives the view model slot 0.
        super(bindingComponent, root, 1
                , (LineChartView) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        // Clears the binding tags that mapBindings read, which only the four tagged views carry.
        this.chartView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeTrackingChartViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelName = null;
        ChartData viewModelChartData = null;

        // 0x1f is true if any bit is set. Each getter runs only for its own bit, 0x1 or 0x10.
        // Example: a title change sets 0x2, 0x2 & 0x13 is non-zero, and only getFormattedTotalDuration runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                // A null view model skips the getters, so the null locals are still pushed to the
                // views below.
                if (viewModel != null) {
                    // read viewModel.getChartData()
                    viewModelChartData = viewModel.getChartData();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPersonName()
                    viewModelName = viewModel.getPersonName();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFormattedTotalDuration()
                    viewModelTitle = viewModel.getFormattedTotalDuration();
                }
            }
        }
        // These masks match the read blocks above, so a view is written exactly when its value was
        // just read. Example: field id 122 sets 0x8, and 0x8 & 0x19 is non-zero while 0x8 & 0x15
        // and 0x8 & 0x13 are zero, so only the chart is rebound.
        if ((dirtyFlags & 0x19L) != 0) {

            TimeTrackingChartViewModel.bind(this.chartView, viewModelChartData);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((TimeTrackingChartViewModel) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (251 == variableId) {
            setViewModel((TimeTrackingChartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(TimeTrackingChartViewModel ViewModel) {
        // Registers the new view model as local field 0 and drops the listener on the previous
        // one, so the new model's property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // dirty flag
    private boolean onChangeViewModel(TimeTrackingChartViewModel ViewModel, int fieldId) {
        // Field id 0 reports the whole object as changed and is handled like a new view model; 45,
        // 152 and 122 map to the title, name and chart bits.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 152) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 122) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

}
