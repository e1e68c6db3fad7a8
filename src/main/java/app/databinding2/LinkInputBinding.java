/*
 * Abstract binding for the link input layout. It exposes two text input fields with their layouts
 * and two MutableLiveData holders, one for the link and one for the title. Subclasses implement
 * the setters and keep the protected fields in step with them, while the getters only read those
 * fields. Static factories inflate or bind the ResourceDefaults.linkInput layout, and the short
 * overloads supply the default DataBindingComponent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.quadaro.meisterkit.ResourceDefaults;

/**
 * Abstract base for the link input layout. It holds link and title fields with their layouts, plus
 * two MutableLiveData<String> variables set through abstract setters.
 */
public abstract class LinkInputBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText linkInput;
    @NonNull
    public final TextInputLayout linkLayout;
    @NonNull
    public final TextInputEditText titleInput;
    @NonNull
    public final TextInputLayout titleLayout;
    /**
     * Written only through subclass setters, so both stay null until a setter runs.
     */
    protected MutableLiveData<String> linkLiveData;
    protected MutableLiveData<String> titleLiveData;

    protected LinkInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             TextInputEditText linkInput, TextInputLayout linkLayout,
                             TextInputEditText titleInput, TextInputLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkInput = linkInput;
        this.linkLayout = linkLayout;
        this.titleInput = titleInput;
        this.titleLayout = titleLayout;
    }

    /**
     * How the LiveData reaches the input views is up to the implementation; this class only stores
     * what the implementation assigns.
     */
    public abstract void setLinkLiveData(@Nullable MutableLiveData<String> linkLiveData);
    public abstract void setTitleLiveData(@Nullable MutableLiveData<String> titleLiveData);
    @Nullable
    public MutableLiveData<String> getLinkLiveData() {
        return linkLiveData;
    }
    @Nullable
    public MutableLiveData<String> getTitleLiveData() {
        return titleLiveData;
    }
    @NonNull
    public static LinkInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LinkInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LinkInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LinkInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding class chosen for the linkInput layout extending
        // LinkInputBinding.
        return (LinkInputBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.linkInput, root, attachToRoot, component);
    }
    @Deprecated
    public static LinkInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the returned view detached.
        return (LinkInputBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.linkInput, null, false, component);
    }
    @Deprecated
    public static LinkInputBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating.
        return (LinkInputBinding) ViewDataBinding.bind(component, view, ResourceDefaults.linkInput);
    }
}
