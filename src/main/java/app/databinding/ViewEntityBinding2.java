/*
 * Abstract data-binding holder for the my-tasks filter item. It exposes a root constraint layout,
 * an icon, a status icon, a title and a divider, plus the MyTasksFilterViewEntity that a subclass
 * binds. All inflate and bind factories target LayoutIds.myTasksFilterItem. The short overloads
 * supply DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import myTasks.MyTasksFilterViewEntity;

public abstract class ViewEntityBinding2 extends ViewDataBinding {

    public final ConstraintLayout constraintRoot;
    public final ImageView iconImage;
    public final View divider;
    public final ImageView statusIcon;
    public final TextView titleText;

    /**
     * Written by the subclass's setViewEntity; getViewEntity returns the stored value unchanged.
     */
    protected MyTasksFilterViewEntity viewEntity;

    /**
     * The parameter order is constraintRoot, iconImage, titleText, statusIcon, divider, which
     * differs from the field order above, so subclasses must pass views in this order.
     */
    protected ViewEntityBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout constraintRoot, ImageView iconImage, TextView titleText,
        ImageView statusIcon, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintRoot = constraintRoot;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
        this.divider = divider;
    }

    public abstract void setViewEntity(MyTasksFilterViewEntity viewEntity);

    public MyTasksFilterViewEntity getViewEntity() {
        return viewEntity;
    }

    public static ViewEntityBinding2 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEntityBinding2 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the layout id produces a ViewEntityBinding2; with attachToRoot true the
        // view is also added to root.
        return (ViewEntityBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.myTasksFilterItem, root, attachToRoot, component);
    }

    public static ViewEntityBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEntityBinding2 inflate(LayoutInflater inflater,
        Object component) {
        // Inflated with no parent, so the view is not attached to any container.
        return (ViewEntityBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.myTasksFilterItem, null, false, component);
    }

    public static ViewEntityBinding2 bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEntityBinding2 bind(View view,
        Object component) {
        // Binds a view that is already inflated against the layout id instead of creating one.
        return (ViewEntityBinding2)bind(component, view, LayoutIds.myTasksFilterItem);
    }
}
