/*
 * Abstract binding base for the selectable_entity layout, exposing an icon view and a frame layout
 * plus three variables: the IconListItem shown, a click listener and a selection flag. A subclass
 * implements the three setters and the binding logic, while the getters here just return the
 * stored fields. The static inflate and bind overloads route through ViewDataBinding with that
 * layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quadaro.meistertask.LayoutIds;

public abstract class SelectableEntityBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final ImageView iconView;
    public final FrameLayout frameLayout;

    // variables
    protected app.icons.IconListItem entity;
    protected View.OnClickListener clickListener;
    /**
     * A boxed Boolean, so besides true and false it can be null before any value is set.
     */
    protected Boolean isSelected;

    protected SelectableEntityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView,
        FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);


        this.iconView = iconView;
        this.frameLayout = frameLayout;
    }

    public abstract void setEntity(app.icons.IconListItem Entity);
    public app.icons.IconListItem getEntity() {
        return entity;
    }

    /**
     * A binding variable setter, not View.setOnClickListener; which view gets the listener is
     * decided by the subclass.
     */
    public abstract void setOnClickListener(android.view.View.OnClickListener OnClickListener);
    public View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    public abstract void setIsSelected(Boolean IsSelected);
    public Boolean getIsSelected() {
        return isSelected;
    }
    public static SelectableEntityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectableEntityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only lends layout parameters and the view is returned
        // unattached.
        return (SelectableEntityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.selectable_entity, root, attachToRoot, component);
    }

    public static SelectableEntityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectableEntityBinding inflate(LayoutInflater inflater, Object component) {
        return (SelectableEntityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.selectable_entity, null, false, component);
    }

    public static SelectableEntityBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectableEntityBinding bind(View view, Object component) {
        // Binds an existing view tree from this layout without inflating.
        return (SelectableEntityBinding)androidx.databinding.ViewDataBinding.bind(component, view, LayoutIds.selectable_entity);
    }
}
