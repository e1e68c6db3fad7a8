/*
 * Base binding for a project member row. It exposes the row's views, including a ConstraintLayout
 * Barrier, and holds a member view observable and a role change listener as bindable values. A
 * concrete subclass implements both setters and so controls how the values reach the views. The
 * static inflate and bind methods build the binding for LayoutIds.personItem, fall back to the
 * default component from DataBindingUtil and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.view.AvatarView;
import members.ui.ProjectMemberViewObservable;

public abstract class PersonItemBinding extends ViewDataBinding {

    public final AvatarView avatarView;
    @NonNull
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    /**
     * The Barrier is a ConstraintLayout helper, exposed here like the visible views.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    /**
     * Both values start null, and the getters return the fields as they stand.
     */
    @Bindable
    protected ProjectMemberViewObservable.RoleChangeListener listener;
    @Bindable
    protected ProjectMemberViewObservable viewObservable;

    /**
     * Views are stored as passed. The fields are final, so a different row layout needs a new
     * binding.
     */
    protected PersonItemBinding(Object component, View root, int fieldCount,
                                AvatarView avatarView, ConstraintLayout rootLayout, ImageView imageView,
                                Barrier barrier, TextView titleText, TextView subtitleText,
                                TextView detailText) {
        super(component, root, fieldCount);
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.barrier = barrier;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    /**
     * There is no body here; each concrete binding supplies the storage and the refresh.
     */
    public abstract void setListener(@Nullable ProjectMemberViewObservable.RoleChangeListener listener);

    @Nullable
    public ProjectMemberViewObservable.RoleChangeListener getListener() {
        return listener;
    }

    public abstract void setViewObservable(@Nullable ProjectMemberViewObservable viewObservable);

    @Nullable
    public ProjectMemberViewObservable getViewObservable() {
        return viewObservable;
    }

    @NonNull
    public static PersonItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PersonItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.personItem, null, false, component);
    }

    @NonNull
    public static PersonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root. With false, root only shapes
        // inflation.
        return (PersonItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.personItem, root, attachToRoot, component);
    }

    @NonNull
    public static PersonItemBinding bind(@NonNull View view) {
        // Wraps a view already inflated from the person item layout instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonItemBinding bind(@NonNull View view, Object component) {
        // The library picks the binding class by layout id, and the cast expects this class or a
        // subclass.
        return (PersonItemBinding) ViewDataBinding.bind(component, view, LayoutIds.personItem);
    }
}
