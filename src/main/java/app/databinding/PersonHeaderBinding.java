/*
 * Base binding for a person header layout. It holds the avatar, image, divider, name and subtitle
 * views plus a bindable person and title string. Subclasses implement both setters. inflate and
 * bind resolve LayoutIds.personHeader, fall back to the default component from DataBindingUtil and
 * cast the library's binding to this type.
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
import com.quadaro.shared.model.Person;

public abstract class PersonHeaderBinding extends ViewDataBinding {

    public final AvatarView avatarView;
    public final ImageView imageView;
    public final View divider;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Both bindable values start null, and the getters return them as they stand.
     */
    @Bindable
    protected Person person;
    @Bindable
    protected String title;

    protected PersonHeaderBinding(Object component, View root, int fieldCount,
                                  AvatarView avatarView, ImageView imageView, View divider,
                                  TextView nameText, TextView subtitleText) {
        super(component, root, fieldCount);
        this.avatarView = avatarView;
        this.imageView = imageView;
        this.divider = divider;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
    }

    /**
     * There is no body here; the concrete binding supplies it.
     */
    public abstract void setPerson(@Nullable Person person);

    @Nullable
    public Person getPerson() {
        return person;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return title;
    }

    @NonNull
    public static PersonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PersonHeaderBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.personHeader, null, false, component);
    }

    @NonNull
    public static PersonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root. With false, root is used only during
        // inflation.
        return (PersonHeaderBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.personHeader, root, attachToRoot, component);
    }

    @NonNull
    public static PersonHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonHeaderBinding bind(@NonNull View view, Object component) {
        // The library looks up the binding by the person header layout id, so the view must come
        // from that layout.
        return (PersonHeaderBinding) ViewDataBinding.bind(component, view, LayoutIds.personHeader);
    }
}
