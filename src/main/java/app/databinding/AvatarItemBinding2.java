/*
 * Abstract data-binding base for an avatar list item: it exposes an AvatarView, an ImageView and a
 * name TextView, and holds four bindable variables. Those variables are a nullable
 * delete-visibility flag, two click listeners and a PersonViewModel. Subclasses implement the four
 * setters. The static bind and inflate helpers go through ViewDataBinding with
 * LayoutIds.AVATAR_ITEM.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.adapter.viewmodels.PersonViewModel;

public abstract class AvatarItemBinding2 extends ViewDataBinding {

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView nameText;

    /**
     * Boxed Boolean, so null is a third state apart from true and false and must be handled when
     * unboxing.
     */
    @Bindable
    protected Boolean showDeleteItem;

    /**
     * Kept apart from onItemClickListener so the delete action and the row tap can have different
     * handlers.
     */
    @Bindable
    protected View.OnClickListener onDeleteItemClickListener;

    @Bindable
    protected View.OnClickListener onItemClickListener;

    @Bindable
    protected PersonViewModel viewModel;

    /**
     * Arguments map in order to avatarView, imageView and nameText; i2 is the local field count
     * for ViewDataBinding.
     */
    protected AvatarItemBinding2(Object obj, View view, int i2, AvatarView avatarView, ImageView imageView, TextView textView) {
        super(obj, view, i2);
        this.avatarView = avatarView;
        this.imageView = imageView;
        this.nameText = textView;
    }

    public static AvatarItemBinding2 bind(View view) {
        // Falls back to DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvatarItemBinding2 bind(View view, Object obj) {
        // The cast holds only for a view inflated from the AVATAR_ITEM layout.
        return (AvatarItemBinding2) ViewDataBinding.bind(obj, view, LayoutIds.AVATAR_ITEM);
    }

    public static AvatarItemBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static AvatarItemBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is attachToParent and is passed through.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvatarItemBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (AvatarItemBinding2) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.AVATAR_ITEM, viewGroup, z, obj);
    }

    @Deprecated
    public static AvatarItemBinding2 inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching.
        return (AvatarItemBinding2) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.AVATAR_ITEM, null, false, obj);
    }

    @Nullable
    public View.OnClickListener getOnDeleteItemClickListener() {
        return this.onDeleteItemClickListener;
    }

    @Nullable
    public View.OnClickListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    @Nullable
    public Boolean getShowDeleteItem() {
        // May return null as well as true or false.
        return this.showDeleteItem;
    }

    @Nullable
    public PersonViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setOnDeleteItemClickListener(@Nullable View.OnClickListener onClickListener);

    public abstract void setOnItemClickListener(@Nullable View.OnClickListener onClickListener);

    public abstract void setShowDeleteItem(@Nullable Boolean bool);

    public abstract void setViewModel(@Nullable PersonViewModel personViewModel);
}
