/*
 * Abstract data-binding class for the filter_item layout that declares no view fields and carries
 * a single TagItemViewModel variable. The static inflate and bind overloads all end in a
 * ViewDataBinding call with LayoutIds.filter_item and cast the result. Those without a component
 * argument substitute DataBindingUtil's default component. Storing the view model is left to the
 * abstract setViewModel, so getViewModel returns null until a subclass has assigned mViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.project.filter.ui.TagItemViewModel;

public abstract class FilterBinding extends androidx.databinding.ViewDataBinding {

    protected TagItemViewModel mViewModel;

    /**
     * Only the root view and the local field count reach ViewDataBinding, since this class keeps
     * no references to child views.
     */
    protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable Object component) {
        return ((FilterBinding) androidx.databinding.ViewDataBinding
                .inflateInternal(inflater, LayoutIds.filter_item, null, false, component));
    }

    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ((FilterBinding) androidx.databinding.ViewDataBinding
                .inflateInternal(inflater, LayoutIds.filter_item, root, attachToRoot, component));
    }

    @NonNull
    public static FilterBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FilterBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a hierarchy already inflated from filter_item instead of inflating a new one.
        return ((FilterBinding) androidx.databinding.ViewDataBinding.bind(component, view, LayoutIds.filter_item));
    }

    public abstract void setViewModel(@Nullable TagItemViewModel ViewModel);

    @Nullable
    public TagItemViewModel getViewModel() {
        return mViewModel;
    }
}
