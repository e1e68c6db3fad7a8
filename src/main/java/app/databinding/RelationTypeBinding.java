/*
 * Abstract binding for the relation_type layout. It exposes a label and an icon and holds a
 * TaskRelation that a subclass stores through setType. The static inflate overloads create the
 * binding from the layout, and the bind overloads attach it to an existing view. The overloads
 * without a component fill in DataBindingUtil's default.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.model.TaskRelation;

public abstract class RelationTypeBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass's setType stores a relation; getType only returns it.
     */
    protected TaskRelation mType;
    // views
    public final android.widget.TextView mLabel;
    public final android.widget.ImageView mIcon;

    protected RelationTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView mLabel, android.widget.ImageView mIcon) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.mLabel = mLabel;
        this.mIcon = mIcon;
    }

    public TaskRelation getType() {
        return mType;
    }
    public abstract void setType(com.quadaro.meistertask.model.TaskRelation Type);
    public static RelationTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RelationTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<RelationTypeBinding>inflateInternal(inflater, LayoutIds.relation_type, root,  attachToRoot, component);
    }
    public static RelationTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RelationTypeBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and attachToRoot false, the root comes back detached and must be added to
        // a hierarchy by the caller.
        return ViewDataBinding.<RelationTypeBinding>inflateInternal(inflater, LayoutIds.relation_type, null, false, component);
    }
    public static RelationTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RelationTypeBinding bind(View view, Object component) {
        // The view must have been inflated from relation_type for the cast to this type to hold.
        return (RelationTypeBinding)bind(component, view, LayoutIds.relation_type);
    }
}
