/*
 * Base binding for the project list layout. It holds a frame, a progress bar, a drag-and-drop
 * RecyclerView and a swipe refresh layout, plus two bindable values: a LiveData flag for whether
 * the list has items, and the list view model. Subclasses implement both setters. inflate and bind
 * build the binding for LayoutIds.projectList, use the default component from DataBindingUtil when
 * none is given, and cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.projectlist.v2.NewProjectListViewModel;
import com.quadaro.meistertask.view.recyclerview.DragDropRecyclerView;

public abstract class ProjectListBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final ProgressBar progressBar;
    public final DragDropRecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * This holds the LiveData object itself rather than a Boolean, so the getter hands back the
     * holder and callers read its value.
     */
    @Bindable
    protected LiveData<Boolean> hasListItemsLiveData;
    @Bindable
    protected com.quadaro.meistertask.features.projectlist.v2.NewProjectListViewModel viewModel;

    /**
     * fieldCount tells the parent how many observable slots the subclass uses.
     */
    protected ProjectListBinding(Object component, View root, int fieldCount,
                                 FrameLayout frameLayout, ProgressBar progressBar,
                                 DragDropRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(component, root, fieldCount);
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * There is no body here; the concrete binding decides how the LiveData is stored and observed.
     */
    public abstract void setHasListItemsLiveData(@Nullable LiveData<Boolean> hasListItemsLiveData);

    @Nullable
    public LiveData<Boolean> getHasListItemsLiveData() {
        return hasListItemsLiveData;
    }

    public abstract void setViewModel(@Nullable com.quadaro.meistertask.features.projectlist.v2.NewProjectListViewModel viewModel);

    @Nullable
    public NewProjectListViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ProjectListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root must be placed by
        // the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ProjectListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.projectList, null, false, component);
    }

    @NonNull
    public static ProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root. With false, root only shapes
        // inflation.
        return (ProjectListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.projectList, root, attachToRoot, component);
    }

    @NonNull
    public static ProjectListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProjectListBinding bind(@NonNull View view, Object component) {
        // Binds an existing view by the project list layout id, and the cast expects this class or
        // a subclass.
        return (ProjectListBinding) ViewDataBinding.bind(component, view, LayoutIds.projectList);
    }
}
