/*
 * Declares the abstract binding for the project filter screen. It exposes the screen's buttons,
 * panels, title texts, pager and filter areas as public final fields, plus a click listener and a
 * view model as variables. The constructor only stores the views it is given. A concrete subclass
 * must implement both setters to store the values and update the views. The static inflate and
 * bind methods create or attach the binding for the projectFilter layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.project.filter.viewmodel.ProjectFilterViewModel;

public abstract class ProjectFilterBinding extends ViewDataBinding {

    public final View backgroundView;

    public final ImageButton closeButton;

    public final ImageButton clearButton;

    public final ImageButton applyButton;

    public final ImageButton sortButton;

    public final ImageButton groupButton;

    public final LinearLayout sortPanel;

    public final ImageButton previousButton;

    public final ImageButton nextButton;

    public final LinearLayout tabsContainer;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ViewPager2 pager;

    public final View filterScheduleTab;

    public final ViewGroup filterSummary;

    /**
     * Written by the subclass's setOnClickListener and returned unchanged by getOnClickListener.
     */
    protected View.OnClickListener mOnClickListener;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel.
     */
    protected ProjectFilterViewModel mViewModel;

    /**
     * The views arrive already resolved from the layout, and each is stored in the field of the
     * same name with no checks, so the argument order must match this parameter list.
     */
    protected ProjectFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View backgroundView, ImageButton closeButton, ImageButton clearButton,
        ImageButton applyButton, ImageButton sortButton, ImageButton groupButton,
        LinearLayout sortPanel, ImageButton previousButton, ImageButton nextButton,
        LinearLayout tabsContainer, TextView titleText, TextView subtitleText, ViewPager2 pager,
        View filterScheduleTab, ViewGroup filterSummary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.closeButton = closeButton;
        this.clearButton = clearButton;
        this.applyButton = applyButton;
        this.sortButton = sortButton;
        this.groupButton = groupButton;
        this.sortPanel = sortPanel;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.tabsContainer = tabsContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pager = pager;
        this.filterScheduleTab = filterScheduleTab;
        this.filterSummary = filterSummary;
    }

    /**
     * Abstract because applying the listener to the views is left to the concrete binding.
     */
    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * The subclass decides how the view model's values are observed and applied.
     */
    public abstract void setViewModel(ProjectFilterViewModel viewModel);

    public ProjectFilterViewModel getViewModel() {
        return mViewModel;
    }

    public static ProjectFilterBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and passes root and attachToRoot through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectFilterBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.projectFilter, root, attachToRoot, component);
    }

    public static ProjectFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectFilterBinding inflate(LayoutInflater inflater,
            Object component) {
        // With a null parent and attachToRoot false, the returned root is not attached anywhere
        // until the caller adds it.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.projectFilter, null, false, component);
    }

    public static ProjectFilterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectFilterBinding bind(View view, Object component) {
        // The return type comes from the generic ViewDataBinding.bind, and the view must belong to
        // the projectFilter layout.
        return ViewDataBinding.bind(component, view, LayoutIds.projectFilter);
    }
}
