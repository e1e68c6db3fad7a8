/*
 * Binds one row view to a checklist "add item" view model: the edit text gets its hint, its text,
 * a text watcher and an editor-action handler from the model, and the button gets a click handler
 * plus left and right margins. Model changes first set bits in mDirtyFlags, either from
 * setViewModel or from property notifications routed through onFieldChange into onChangeViewModel;
 * requestRebind then leads to executeBindings. That method reads and clears the bits and refreshes
 * only the views whose mask matches. The static inflate and bind factories create instances, and
 * bind rejects views whose tag does not match this layout.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAddChecklistItemViewModel;

public class AdapterTaskDetailAddChecklistItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means the model object was replaced, bits 2, 4 and 8 come from property ids 14, 52 and
     * 82 in onChangeViewModel, and bit 16 is the full-refresh bit from invalidateAll. The starting
     * -1 is overwritten with 16 by the constructor's invalidateAll call.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final EditText etTaskAddchecklist;
    @NonNull
    private final ImageButton mboundView1;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private TaskDetailAdapterAddChecklistItemViewModel mViewModel;
    /**
     * These wrappers are created once, then reused on every rebind; only the model they forward to
     * is swapped.
     */
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    private OnEditorActionListenerImpl mViewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener;
    /**
     * Holds the watcher currently attached to the edit text, so the next rebind can detach it
     * before attaching a new one.
     */
    @Nullable
    private TextWatcher mBoundViewModelTextWatcherName;

    public AdapterTaskDetailAddChecklistItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, and setViewModel and onFieldChange use it as local
        // field id 0.
        super(bindingComponent, root, 1);
        // mapBindings returns the three views by index: the root layout at 0, the button at 1 and
        // the edit text at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.etTaskAddchecklist = (EditText)bindings[2];
        this.etTaskAddchecklist.setTag((Object)null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (ImageButton)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every view.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR'd: bit 16 is included in every mask that executeBindings
            // tests, so it alone refreshes all views.
            this.mDirtyFlags = 16L;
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
        // Only the variable id 162 is accepted; for any other id nothing changes and false is
        // returned.
        if(162 == variableId) {
            this.setViewModel((TaskDetailAdapterAddChecklistItemViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable TaskDetailAdapterAddChecklistItemViewModel ViewModel) {
        // Moves slot 0's observation from the previous model to this one, so later property
        // changes arrive through onFieldChange; a null model just stops the observation.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public TaskDetailAdapterAddChecklistItemViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            return this.onChangeViewModel((TaskDetailAdapterAddChecklistItemViewModel)object, fieldId);
        default:
            return false;
        }
    }

    private boolean onChangeViewModel(TaskDetailAdapterAddChecklistItemViewModel ViewModel, int fieldId) {
        // Each recognised property id sets its own bit and returns true to ask for a rebind.
        // Unknown ids return false and are ignored.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if(fieldId == 14) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else if(fieldId == 52) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else if(fieldId == 82) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so a change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CharSequence viewModelHint = null;
        String viewModelName = null;
        AdapterTaskDetailAddChecklistItemBinding.OnEditorActionListenerImpl viewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener = null;
        float viewModelIsChecklistEmptyViewModelDimenDimen32dpViewModelDimenDimen12dp = 0.0F;
        TaskDetailAdapterAddChecklistItemViewModel viewModel = this.mViewModel;
        float viewModelIsChecklistEmptyViewModelDimenDimen0dpViewModelDimenDimen22dp = 0.0F;
        TextWatcher viewModelTextWatcherName = null;
        AdapterTaskDetailAddChecklistItemBinding.OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        boolean viewModelIsChecklistEmpty = false;
        // Worked case: if only property 52 fired, dirtyFlags is 4, so 4 & 21 loads the hint while
        // the masks 19, 17 and 25 give 0, and only setHint runs below.
        if((dirtyFlags & 31L) != 0L) {
            // 21 is 16|4|1: a full refresh, property 52 or a new model reloads the hint.
            if((dirtyFlags & 21L) != 0L && viewModel != null) {
                viewModelHint = viewModel.getHint();
            }

            // 19 is 16|2|1: property 14, a new model or a full refresh recomputes both margins
            // from isChecklistEmpty, which stays false when the model is null.
            if((dirtyFlags & 19L) != 0L) {
                if(viewModel != null) {
                    viewModelIsChecklistEmpty = viewModel.isChecklistEmpty();
                }

                if((dirtyFlags & 19L) != 0L) {
                    if(viewModelIsChecklistEmpty) {
                        dirtyFlags |= 64L;
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 32L;
                        dirtyFlags |= 128L;
                    }
                }

                // Empty checklist gives a left margin of dimen0dp and a right margin of dimen32dp.
                // Otherwise the left margin is dimen22dp and the right margin is dimen12dp, both
                // read as pixel floats from the button's resources.
                if(viewModelIsChecklistEmpty) {
                    viewModelIsChecklistEmptyViewModelDimenDimen32dpViewModelDimenDimen12dp = this.mboundView1.getResources().getDimension(R.dimen.dimen32dp);
                } else {
                    viewModelIsChecklistEmptyViewModelDimenDimen32dpViewModelDimenDimen12dp = this.mboundView1.getResources().getDimension(R.dimen.dimen12dp);
                }

                if(viewModelIsChecklistEmpty) {
                    viewModelIsChecklistEmptyViewModelDimenDimen0dpViewModelDimenDimen22dp = this.mboundView1.getResources().getDimension(R.dimen.dimen0dp);
                } else {
                    viewModelIsChecklistEmptyViewModelDimenDimen0dpViewModelDimenDimen22dp = this.mboundView1.getResources().getDimension(R.dimen.dimen22dp);
                }
            }

            // 17 is 16|1: only a new model or a full refresh rebuilds the listeners and fetches
            // the watcher; property notifications never touch them.
            if((dirtyFlags & 17L) != 0L && viewModel != null) {
                if(this.mViewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener == null) {
                    this.mViewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener = new AdapterTaskDetailAddChecklistItemBinding.OnEditorActionListenerImpl();
                }

                viewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener = this.mViewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener.setValue(viewModel);
                viewModelTextWatcherName = viewModel.getTextWatcherName();
                if(this.mViewModelOnClickAndroidViewViewOnClickListener == null) {
                    this.mViewModelOnClickAndroidViewViewOnClickListener = new AdapterTaskDetailAddChecklistItemBinding.OnClickListenerImpl();
                }
                viewModelOnClickAndroidViewViewOnClickListener = this.mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
            }

            // 25 is 16|8|1: property 82, a new model or a full refresh reloads the name text.
            if((dirtyFlags & 25L) != 0L && viewModel != null) {
                viewModelName = viewModel.getName();
            }

        }

        // With a null model the locals above stay null, so this block detaches the old watcher and
        // clears both listeners.
        if((dirtyFlags & 17L) != 0L) {
            // Removing before adding lets a rebind replace the watcher rather than add a second
            // one.
            if(this.mBoundViewModelTextWatcherName != null) {
                this.etTaskAddchecklist.removeTextChangedListener(this.mBoundViewModelTextWatcherName);
            }

            if(viewModelTextWatcherName != null) {
                this.etTaskAddchecklist.addTextChangedListener(viewModelTextWatcherName);
            }

            this.mBoundViewModelTextWatcherName = viewModelTextWatcherName;
            this.etTaskAddchecklist.setOnEditorActionListener(viewModelOnEditorActionAndroidWidgetTextViewOnEditorActionListener);
            this.mboundView1.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }

        if((dirtyFlags & 21L) != 0L) {
            this.etTaskAddchecklist.setHint(viewModelHint);
        }

        if((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.etTaskAddchecklist, viewModelName);
        }

        if((dirtyFlags & 19L) != 0L) {
            // The margins are applied through static helpers on the view model class, with the
            // pixel values picked above.
            TaskDetailAdapterAddChecklistItemViewModel.setMarginLeft(this.mboundView1, viewModelIsChecklistEmptyViewModelDimenDimen0dpViewModelDimenDimen22dp);
            TaskDetailAdapterAddChecklistItemViewModel.setMarginRight(this.mboundView1, viewModelIsChecklistEmptyViewModelDimenDimen32dpViewModelDimenDimen12dp);
        }

    }

    @NonNull
    public static AdapterTaskDetailAddChecklistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterTaskDetailAddChecklistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterTaskDetailAddChecklistItemBinding)DataBindingUtil.inflate(inflater, R.layout.adapter_task_detail_add_checklist_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdapterTaskDetailAddChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterTaskDetailAddChecklistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the layout tag check still applies.
        return bind(inflater.inflate(R.layout.adapter_task_detail_add_checklist_item, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static AdapterTaskDetailAddChecklistItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterTaskDetailAddChecklistItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout fails here with a RuntimeException that shows the
        // tag actually found.
        if(!"layout/adapter_task_detail_add_checklist_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AdapterTaskDetailAddChecklistItemBinding(bindingComponent, view);
        }
    }

    public static class OnEditorActionListenerImpl implements TextView.OnEditorActionListener {
        private TaskDetailAdapterAddChecklistItemViewModel value;

        public OnEditorActionListenerImpl() {
        }

        public AdapterTaskDetailAddChecklistItemBinding.OnEditorActionListenerImpl setValue(TaskDetailAdapterAddChecklistItemViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings clear the listener instead of
            // attaching one with nothing to call.
            return value == null?null:this;
        }

        public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
            // Forwards the event to the model; it is only attached after setValue got a non-null
            // model.
            return this.value.onEditorAction(arg0, arg1, arg2);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private TaskDetailAdapterAddChecklistItemViewModel value;

        public OnClickListenerImpl() {
        }

        public AdapterTaskDetailAddChecklistItemBinding.OnClickListenerImpl setValue(TaskDetailAdapterAddChecklistItemViewModel value) {
            this.value = value;
            return value == null?null:this;
        }

        public void onClick(View arg0) {
            // Forwards the click to the model that was set in the last rebind with a non-null
            // model.
            this.value.onClick(arg0);
        }
    }
}
