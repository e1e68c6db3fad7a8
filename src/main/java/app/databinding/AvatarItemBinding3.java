/*
 * Abstract data-binding holder for the avatar item layout. It keeps final references to an
 * AvatarView and a LinearLayout, plus a PersonViewModel slot that a concrete subclass fills
 * through setViewModel. The static inflate and bind overloads without a component use the default
 * binding component and forward to the deprecated ones. Those pass the avatar item layout id to
 * ViewDataBinding and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.detail.adapter.PersonViewModel;
import com.quadaro.meistertask.view.AvatarView;

public abstract class AvatarItemBinding3 extends ViewDataBinding {

    public final AvatarView avatarView;
    public final LinearLayout layout;
    /**
     * Set through the subclass's setViewModel; getViewModel returns whatever was last stored, or
     * null before the first call.
     */
    protected PersonViewModel viewModel;

    protected AvatarItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, AvatarView avatarView, LinearLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.layout = layout;
    }

    public abstract void setViewModel(PersonViewModel viewModel);

    public PersonViewModel getViewModel() {
        return viewModel;
    }

    public static AvatarItemBinding3 inflate(LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the item is inflated on its own and the caller
        // must add its root view to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AvatarItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AvatarItemBinding3 bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvatarItemBinding3 inflate(LayoutInflater layoutInflater, Object bindingComponent) {
      // The cast assumes the layout id resolves to a binding of this type; any other type fails
      // with ClassCastException.
      return (AvatarItemBinding3)ViewDataBinding.inflateInternal(layoutInflater,
          LayoutIds.avatarItem, null, false, bindingComponent);
    }

    @Deprecated
    public static AvatarItemBinding3 inflate(LayoutInflater layoutInflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
      return (AvatarItemBinding3)ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.avatarItem, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static AvatarItemBinding3 bind(View view, Object bindingComponent) {
      // Wraps a view that is already inflated instead of inflating one; the layout id tells
      // ViewDataBinding which binding class to build.
      return (AvatarItemBinding3)ViewDataBinding.bind(bindingComponent, view, LayoutIds.avatarItem);
    }
}
