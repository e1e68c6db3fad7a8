/*
 * Holds the views of the project detail screen: an app bar and toolbar, a coordinator layout, a
 * floating action button, an overlay, a bottom sheet frame, several content frames, a list and a
 * view pager. Three bindable variables are stored here: whether the overview is open, a click
 * listener and a ProjectDetailViewModel. A subclass implements their setters and the binding
 * itself. Each static inflate or bind overload resolves to R.layout.activity_project_detail
 * through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel;

public abstract class ProjectDetailBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final View overlay;
    public final CoordinatorLayout coordinatorLayout;
    public final FloatingActionButton fab;
    public final FrameLayout bottomSheet;
    public final FrameLayout detailContainer;
    public final ImageView imageView;
    public final FrameLayout emptyContainer;
    public final RecyclerView recyclerView;
    public final FrameLayout contentContainer;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;
    /**
     * A boxed Boolean, so it is null until a value is set; unboxing it while null throws a
     * NullPointerException.
     */
    protected Boolean isOverviewOpen;
    protected View.OnClickListener onClickListener;
    /**
     * Null until setViewModel runs in a subclass; getViewModel returns the stored reference
     * unchanged.
     */
    protected ProjectDetailViewModel viewModel;

    /**
     * The views come in already resolved from the inflated layout and are only stored here, so
     * their order must match the call that passes them.
     */
    protected ProjectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBar
            , View overlay
            , CoordinatorLayout coordinatorLayout
            , FloatingActionButton fab
            , FrameLayout bottomSheet
            , FrameLayout detailContainer
            , ImageView imageView
            , FrameLayout emptyContainer
            , RecyclerView recyclerView
            , FrameLayout contentContainer
            , Toolbar toolbar
            , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.overlay = overlay;
        this.coordinatorLayout = coordinatorLayout;
        this.fab = fab;
        this.bottomSheet = bottomSheet;
        this.detailContainer = detailContainer;
        this.imageView = imageView;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public abstract void setIsOverviewOpen(Boolean isOverviewOpen);

    public Boolean getIsOverviewOpen() {
        return isOverviewOpen;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public ProjectDetailViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(ProjectDetailViewModel viewModel);

    /**
     * The overloads that are not deprecated pass the default component from DataBindingUtil to the
     * deprecated ones below.
     */
    public static ProjectDetailBinding inflate(LayoutInflater inflater,
                                               ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProjectDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static ProjectDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectDetailBinding inflate(LayoutInflater inflater,
                                               ViewGroup root,
                                               boolean attachToRoot,
                                               Object component) {
        // The cast holds only when this layout's binding class extends ProjectDetailBinding; with
        // attachToRoot true the inflated root is added to root.
        return ((ProjectDetailBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_project_detail, root,
                attachToRoot, component));
    }

    @Deprecated
    public static ProjectDetailBinding inflate(LayoutInflater inflater,
                                               Object component) {
        // Inflates without a parent and does not attach, so the caller must add the returned root
        // view.
        return ((ProjectDetailBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_project_detail,
                null, false, component));
    }

    @Deprecated
    public static ProjectDetailBinding bind(View view, Object component) {
        // Binds a view of this layout that is already inflated, instead of inflating a new one.
        return (ProjectDetailBinding) ViewDataBinding.bind(component, view, R.layout.activity_project_detail);
    }
}
