/*
 * Exposes the views of the recurring tasks layout and a bindable
 * RecurringEventView.IntervalViewModel. The views are a title, a subtitle, an edit field, an
 * empty-state text, two dividers, three declared tabs, the tab strip and a view pager. The
 * constructor only stores the views the library resolved; nothing here reads or changes them.
 * Instances come from the bind and inflate entry points, which all resolve
 * LayoutIds.recurringTasks. The abstract setViewObservable leaves applying the model to a
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.project.recurringtasks.ui.customview.RecurringEventView;
import com.quadaro.meistertask.view.BetterViewPager;

public abstract class RecurringTasksBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final View divider;

    @NonNull
    public final View separator;

    @NonNull
    public final TabItem firstTab;

    @NonNull
    public final TabItem secondTab;

    @NonNull
    public final TabItem thirdTab;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final BetterViewPager viewPager;

    /**
     * Named viewObservable rather than viewModel, so its setter and getter are setViewObservable
     * and getViewObservable; it is null until a subclass stores a value.
     */
    @Bindable
    protected RecurringEventView.IntervalViewModel viewObservable;

    protected RecurringTasksBinding(Object _bindingComponent, View _root, int _localFieldId
        , TextView titleView
        , EditText editText
        , TextView subtitleView
        , RelativeLayout rootLayout
        , TextView emptyView
        , View divider
        , View separator
        , TabItem firstTab
        , TabItem secondTab
        , TabItem thirdTab
        , TabLayout tabLayout
        , BetterViewPager viewPager
    ) {
        // The twelve views are stored in parameter order; all the fields are final, so they are
        // fixed once construction finishes.
        super(_bindingComponent, _root, _localFieldId);
        this.titleView = titleView;
        this.editText = editText;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.divider = divider;
        this.separator = separator;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static RecurringTasksBinding bind(@NonNull View v) {
        // Uses the default component; the deprecated overload does the lookup and the cast.
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecurringTasksBinding bind(@NonNull View v, @Nullable Object component) {
        // The cast assumes the view was inflated from the recurring tasks layout, whose id picks
        // the binding class.
        return (RecurringTasksBinding)ViewDataBinding.bind(component, v, LayoutIds.recurringTasks);
    }

    @NonNull
    public static RecurringTasksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecurringTasksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; with attachToRoot true the new tree is added to it, and the binding
        // still refers to the inflated layout.
        return (RecurringTasksBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.recurringTasks, root, attachToRoot, component);
    }

    @NonNull
    public static RecurringTasksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecurringTasksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent layout parameters.
        return (RecurringTasksBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.recurringTasks, null, false, component);
    }

    public abstract void setViewObservable(@Nullable RecurringEventView.IntervalViewModel viewObservable);

    @Nullable
    public RecurringEventView.IntervalViewModel getViewObservable() {
        return viewObservable;
    }

}
