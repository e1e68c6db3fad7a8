/*
 * Typed base for the group-mention row binding. Its static inflate and bind go through
 * ViewDataBinding with the adapter_group_mention layout ID and cast the result to this type. The
 * subclass stores the model through setViewModel and applies it to the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.view.adapter.viewmodels.GroupSuggestionViewModel;

/**
 * Base binding for the adapter_group_mention layout, holding the GroupSuggestionViewModel that the
 * subclass setter stores.
 */
public abstract class ItemViewModelBinding extends ViewDataBinding {

    /**
     * Null until the subclass setter stores a model.
     */
    @Nullable
    protected GroupSuggestionViewModel viewModel;

    protected ItemViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable GroupSuggestionViewModel viewModel);

    @Nullable
    public GroupSuggestionViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ItemViewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; otherwise root only supplies
        // layout params. The cast relies on this layout's binding being a subclass of this type.
        return (ItemViewModelBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adapter_group_mention, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemViewModelBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return (ItemViewModelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.adapter_group_mention);
    }
}
