/*
 * Abstract data-binding holder for the time tracking chart layout: it holds final references to
 * the chart view, two images and four text views, plus the TimeTrackingChartViewModel slot that
 * getViewModel reads. The static inflate and bind overloads resolve the layout through
 * LayoutIds.timeTrackingChart, and the component-free ones forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. TimeTrackingChartBindingImpl fills
 * the view arguments from its mapped bindings and implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingChartViewModel;
import com.quadaro.meistertask.features.task.timetracking.ui.customview.LineChartView;

public abstract class TimeTrackingChartBinding extends ViewDataBinding {

    /**
     * Set by TimeTrackingChartBindingImpl.setViewModel, which also registers it for change events;
     * it may be null.
     */
    protected TimeTrackingChartViewModel mViewModel;

    public final LineChartView chartView;

    public final TextView nameText;

    public final ImageView notBillableImage;

    public final TextView nonBillableText;

    public final ImageView red;

    public final TextView timeTrackingTitleText;

    public final TextView titleText;

    /**
     * Arguments arrive in a different order than the fields are declared, and each is stored under
     * its own name, so callers must follow the parameter order.
     */
    protected TimeTrackingChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LineChartView chartView, TextView nameText, ImageView notBillableImage,
            TextView nonBillableText, ImageView red, TextView timeTrackingTitleText,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartView = chartView;
        this.nameText = nameText;
        this.notBillableImage = notBillableImage;
        this.nonBillableText = nonBillableText;
        this.red = red;
        this.timeTrackingTitleText = timeTrackingTitleText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(TimeTrackingChartViewModel viewModel);

    public TimeTrackingChartViewModel getViewModel() {
        return mViewModel;
    }

    public static TimeTrackingChartBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimeTrackingChartBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.timeTrackingChart, root, attachToRoot, component);
    }

    public static TimeTrackingChartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimeTrackingChartBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.timeTrackingChart, null, false, component);
    }

    /**
     * The view must be the root of the time tracking chart layout, because the subclass maps its
     * views from that layout's tags and ids.
     */
    public static TimeTrackingChartBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimeTrackingChartBinding bind(View view, Object component) {
        return ViewDataBinding.bind(component, view, LayoutIds.timeTrackingChart);
    }
}
