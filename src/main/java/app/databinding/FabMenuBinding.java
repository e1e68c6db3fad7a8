/*
 * Holds the floating action button and four item views of the expandable dashboard button menu,
 * plus one bindable click listener. The constructor only stores views that a subclass has found,
 * and that subclass also implements setOnClickListener. The static inflate and bind overloads all
 * resolve to R.layout.view_dashboard_expandable_fab through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.FabItemView;

/**
 * Abstract, so each instance is the subclass that the inflate and bind methods return for this
 * layout.
 */
public abstract class FabMenuBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final FabItemView firstItem;
    public final FabItemView secondItem;
    public final FabItemView thirdItem;
    public final FabItemView fourthItem;
    /**
     * Null until a subclass setter assigns it; getOnClickListener returns whatever was stored
     * last.
     */
    protected View.OnClickListener onClickListener;

    protected FabMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FloatingActionButton fab
            , FabItemView firstItem
            , FabItemView secondItem
            , FabItemView thirdItem
            , FabItemView fourthItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    /**
     * The overloads that are not deprecated pass the default component from DataBindingUtil to the
     * deprecated ones below.
     */
    public static FabMenuBinding inflate(LayoutInflater inflater,
                                         ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FabMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static FabMenuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FabMenuBinding inflate(LayoutInflater inflater,
                                         ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only when this layout's binding class extends FabMenuBinding; with
        // attachToRoot true the inflated root is added to root.
        return ((FabMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_dashboard_expandable_fab, root, attachToRoot, component));
    }

    @Deprecated
    public static FabMenuBinding inflate(LayoutInflater inflater, Object component) {
        return ((FabMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_dashboard_expandable_fab, null, false, component));
    }

    @Deprecated
    public static FabMenuBinding bind(View view, Object component) {
        // Binds a view of this layout that is already inflated, instead of inflating a new one.
        return (FabMenuBinding) ViewDataBinding.bind(component, view, R.layout.view_dashboard_expandable_fab);
    }
}
