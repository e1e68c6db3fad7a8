/*
 * Abstract binding for the projectSection layout; it gives public fields for the group, image, two
 * texts, guideline, card, drag-and-drop list and the nested EntityOverviewBinding, plus view model
 * and click listener slots that a concrete subclass fills through its setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.project.section.viewmodel.ProjectSectionViewModel;
import com.quadaro.meistertask.view.recyclerview.DragDropRecyclerView;

public abstract class ProjectSectionBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.Group group;
    public final android.widget.ImageView image;
    public final TextView subtitle;
    public final TextView title;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final com.google.android.material.card.MaterialCardView card;
    public final DragDropRecyclerView recyclerView;
    /**
     * This is the binding of an included layout, so that layout's own views are reached through it
     * rather than through this class.
     */
    public final EntityOverviewBinding itemBinding;
    /**
     * Both this field and mOnClick stay null until a subclass setter assigns them, and the getters
     * only return the stored values.
     */
    protected ProjectSectionViewModel mViewModel;
    protected View.OnClickListener mOnClick;

    /**
     * Every view reference is stored as passed, in the parameter order shown; the base constructor
     * receives only the component, root and local field count.
     */
    protected ProjectSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Group group, android.widget.ImageView image, TextView subtitle, TextView title, androidx.constraintlayout.widget.Guideline guideline, com.google.android.material.card.MaterialCardView card, DragDropRecyclerView recyclerView, EntityOverviewBinding itemBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group = group;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
        this.guideline = guideline;
        this.card = card;
        this.recyclerView = recyclerView;
        this.itemBinding = itemBinding;
    }

    public abstract void setOnClick(View.OnClickListener onClick);

    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    public abstract void setViewModel(ProjectSectionViewModel viewModel);

    public ProjectSectionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * This shortcut uses the default component and no parent, so the result is not attached to any
     * view group.
     */
    public static ProjectSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the inflated view to root; false uses root only for layout
     * parameters.
     */
    public static ProjectSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectSectionBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, Object component) {
        // Both deprecated overloads inflate the projectSection layout id and differ only in
        // whether a parent is given.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.projectSection, root, attachToRoot, component);
    }

    @Deprecated
    public static ProjectSectionBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.projectSection, null, false, component);
    }

    /**
     * Binds an existing view instead of inflating, using the default component.
     */
    public static ProjectSectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProjectSectionBinding bind(View view, Object component) {
        return (ProjectSectionBinding)ViewDataBinding.bind(component, view, LayoutIds.projectSection);
    }
}
