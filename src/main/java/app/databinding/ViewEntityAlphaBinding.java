/*
 * Abstract binding for the viewEntityAlpha layout; it exposes its indicator, overlay, icons,
 * container, label, spacer views, image and barrier, and holds an alpha value and a
 * ProjectViewEntity that a concrete subclass sets.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.projectlist.model.ProjectViewEntity;

public abstract class ViewEntityAlphaBinding extends ViewDataBinding {

    /**
     * Plain View fields, such as this one and the two spaces, are typed only as View because no
     * narrower type is needed to reach them.
     */
    public final View selectedIndicatorBg;
    public final View overlay;
    public final android.widget.ImageView startIcon;
    public final android.widget.ImageView endIcon;
    public final FrameLayout container;
    public final android.widget.TextView label;
    public final View topSpace;
    public final View bottomSpace;
    public final android.widget.ImageView image;
    public final androidx.constraintlayout.widget.Barrier barrier;
    /**
     * A boxed Float, so it can be null, unlike a primitive alpha; it stays null until setAlpha in
     * a subclass stores a value.
     */
    protected Float mAlpha;
    /**
     * Stays null until a subclass setter stores an entity; getViewEntity only returns it.
     */
    protected ProjectViewEntity mViewEntity;

    /**
     * All ten views are stored in the parameter order shown; a caller must pass them in exactly
     * this order, since several share a type and would not be caught by the compiler if swapped.
     */
    protected ViewEntityAlphaBinding(Object _bindingComponent, View _root, int _localFieldCount, View selectedIndicatorBg, View overlay, android.widget.ImageView startIcon, android.widget.ImageView endIcon, FrameLayout container, android.widget.TextView label, View topSpace, View bottomSpace, android.widget.ImageView image, androidx.constraintlayout.widget.Barrier barrier) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedIndicatorBg = selectedIndicatorBg;
        this.overlay = overlay;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.container = container;
        this.label = label;
        this.topSpace = topSpace;
        this.bottomSpace = bottomSpace;
        this.image = image;
        this.barrier = barrier;
    }

    public abstract void setAlpha(Float alpha);

    public Float getAlpha() {
        return mAlpha;
    }

    public abstract void setViewEntity(ProjectViewEntity viewEntity);

    public ProjectViewEntity getViewEntity() {
        return mViewEntity;
    }

    /**
     * Uses the default component and no parent, so the inflated view is not attached.
     */
    public static ViewEntityAlphaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the inflated view to root; false uses root only for layout
     * parameters.
     */
    public static ViewEntityAlphaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEntityAlphaBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot, Object component) {
        // Both deprecated overloads inflate the viewEntityAlpha layout id, with or without a
        // parent.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.viewEntityAlpha, root, attachToRoot, component);
    }

    @Deprecated
    public static ViewEntityAlphaBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.viewEntityAlpha, null, false, component);
    }

    /**
     * Binds an already inflated view with the default component.
     */
    public static ViewEntityAlphaBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEntityAlphaBinding bind(View view, Object component) {
        return (ViewEntityAlphaBinding)ViewDataBinding.bind(component, view, LayoutIds.viewEntityAlpha);
    }
}
