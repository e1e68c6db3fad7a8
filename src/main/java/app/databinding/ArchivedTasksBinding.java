/*
 * Declares the abstract binding for the archived_tasks layout. It exposes the app bar, empty-state
 * icon, title, progress bar, list and toolbar as final view references, and holds the
 * ArchivedTasksViewModel that a concrete subclass stores through setViewModel. The static inflate
 * overloads build a binding by inflating the layout, and the bind overloads wrap a view that is
 * already inflated. The overloads without a component argument pass DataBindingUtil's default
 * component on to the deprecated ones.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.ArchivedTasksViewModel;

public abstract class ArchivedTasksBinding extends ViewDataBinding {

    /**
     * Nothing in this class assigns it, so getViewModel returns null until a subclass's
     * setViewModel stores a model.
     */
    protected ArchivedTasksViewModel mViewModel;
    // views
    public final com.google.android.material.appbar.AppBarLayout mAppBar;
    public final android.widget.ImageView mEmptyIcon;
    public final android.widget.TextView mTitle;
    public final android.widget.ProgressBar mProgress;
    public final androidx.recyclerview.widget.RecyclerView mList;
    public final androidx.appcompat.widget.Toolbar mToolbar;

    protected ArchivedTasksBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout mAppBar, android.widget.ImageView mEmptyIcon, android.widget.TextView mTitle, android.widget.ProgressBar mProgress, androidx.recyclerview.widget.RecyclerView mList, androidx.appcompat.widget.Toolbar mToolbar) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.mAppBar = mAppBar;
        this.mEmptyIcon = mEmptyIcon;
        this.mTitle = mTitle;
        this.mProgress = mProgress;
        this.mList = mList;
        this.mToolbar = mToolbar;
    }

    public abstract void setViewModel(ArchivedTasksViewModel ViewModel);

    public ArchivedTasksViewModel getViewModel() {
        return mViewModel;
    }
    public static ArchivedTasksBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArchivedTasksBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ArchivedTasksBinding>inflateInternal(inflater, LayoutIds.archived_tasks, root,  attachToRoot, component);
    }
    public static ArchivedTasksBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArchivedTasksBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and attachToRoot false, the root is inflated detached, and the caller
        // must add it to a hierarchy itself.
        return ViewDataBinding.<ArchivedTasksBinding>inflateInternal(inflater, LayoutIds.archived_tasks, null, false, component);
    }
    public static ArchivedTasksBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ArchivedTasksBinding bind(View view, Object component) {
        // The view must come from the archived_tasks layout for the returned binding to be an
        // ArchivedTasksBinding.
        return (ArchivedTasksBinding)bind(component, view, LayoutIds.archived_tasks);
    }
}
