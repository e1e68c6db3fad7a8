/*
 * Binds a single clickable text view in a comment row to a view model's click handler. Setting the
 * model, or the model reporting a change to its whole object (field id 0), sets bit 1 in
 * mDirtyFlags. invalidateAll sets bit 2 instead. executeBindings clears the flags, then wraps the
 * model in a reused OnClickListenerImpl and attaches it, or clears the listener when the model is
 * null. The static inflate and bind factories create instances, and bind checks that the view tag
 * matches this layout.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAddCommentViewModel;

public class AdapterTaskDetailAddCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a new or changed model and bit 2 a full refresh. The starting -1 is overwritten
     * with 2 by the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private TaskDetailAdapterAddCommentViewModel mViewModel;
    /**
     * Created once and reused, with only its target model swapped on each rebind.
     */
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public AdapterTaskDetailAddCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves the single observable slot that setViewModel registers the model in as
        // local field id 0.
        super(bindingComponent, root, 1);
        // mapBindings returns the two views by index: the root layout at 0 and the text view at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (TextView)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.setRootTag(root);
        // Marks everything dirty so the first pass attaches the click listener.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the variable id 162 is accepted; for any other id false is returned and nothing
        // changes.
        if(162 == variableId) {
            this.setViewModel((TaskDetailAdapterAddCommentViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable TaskDetailAdapterAddCommentViewModel ViewModel) {
        // Moves slot 0's observation to the new model, so its change notifications reach
        // onFieldChange.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public TaskDetailAdapterAddCommentViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeViewModel((TaskDetailAdapterAddCommentViewModel)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeViewModel(TaskDetailAdapterAddCommentViewModel ViewModel, int fieldId) {
        // Only a whole-object change (field id 0) matters here, since the click listener is the
        // only value bound; any other property id returns false and triggers no rebind.
        if(fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives mid-pass is
            // kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        AdapterTaskDetailAddCommentBinding.OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        TaskDetailAdapterAddCommentViewModel viewModel = this.mViewModel;
        // 3 is 2|1, so either a new model or a full refresh rebuilds the listener; when the model
        // is null the local listener stays null.
        if((dirtyFlags & 3L) != 0L && viewModel != null) {
            if(this.mViewModelOnClickAndroidViewViewOnClickListener == null) {
                this.mViewModelOnClickAndroidViewViewOnClickListener = new AdapterTaskDetailAddCommentBinding.OnClickListenerImpl();
            }

            viewModelOnClickAndroidViewViewOnClickListener = this.mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
        }

        // A null model reaches this line with a null listener, which removes any earlier click
        // handling from the text view.
        if((dirtyFlags & 3L) != 0L) {
            this.mboundView1.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }

    }

    @NonNull
    public static AdapterTaskDetailAddCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterTaskDetailAddCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterTaskDetailAddCommentBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_task_detail_add_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterTaskDetailAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterTaskDetailAddCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then calls bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.adapter_task_detail_add_comment, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static AdapterTaskDetailAddCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterTaskDetailAddCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views inflated from other layouts fail here with a RuntimeException that includes the
        // tag found.
        if(!"layout/adapter_task_detail_add_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AdapterTaskDetailAddCommentBinding(bindingComponent, view);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private TaskDetailAdapterAddCommentViewModel value;

        public OnClickListenerImpl() {
        }

        public AdapterTaskDetailAddCommentBinding.OnClickListenerImpl setValue(TaskDetailAdapterAddCommentViewModel value) {
            this.value = value;
            // A null model yields null, so the caller clears the listener rather than attaching
            // one with no target.
            return value == null?null:this;
        }

        public void onClick(View arg0) {
            // Forwards the click to the model that was set in the last rebind with a non-null
            // model.
            this.value.onClick(arg0);
        }
    }
}
