/*
 * Connects a NewTaskWidgetViewModel to the widget_activity_new_task views: an avatar image, a
 * project label, a task text field, an add button, a container and a background layout. It uses
 * two observation slots, the taskName field (slot 0) and the view model (slot 1). Changes set bits
 * in mDirtyFlags and then request a rebind. executeBindings reads only the model values whose
 * masks intersect the set bits and updates only those views. Text typed into taskEditText flows
 * back into taskName through taskEditTextAttrChanged. Click, editor-action and back-key callbacks
 * are forwarded to the model.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.customview.EditTextBackEvent;
import com.quadaro.meistertask.widget.NewTaskWidgetViewModel;

public class WidgetActivityNewTaskBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private InverseBindingListener taskEditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of widgetViewModel.taskName.get()
            //         is widgetViewModel.taskName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(taskEditText);
            NewTaskWidgetViewModel widgetViewModel = mViewModel;
            android.databinding.ObservableField<String> widgetViewModelTaskName = null;
            boolean widgetViewModelJavaLangObjectNull = false;
            boolean widgetViewModelTaskNameJavaLangObjectNull = false;

            widgetViewModelJavaLangObjectNull = (widgetViewModel) != (null);
            if (widgetViewModelJavaLangObjectNull) {

                widgetViewModelTaskName = widgetViewModel.getTaskName();

                widgetViewModelTaskNameJavaLangObjectNull = (widgetViewModelTaskName) != (null);
                if (widgetViewModelTaskNameJavaLangObjectNull) {

                    // Setting the field triggers onChangeViewModelTaskName (bit 0x1), so the next
                    // pass writes this same text back to taskEditText.
                    widgetViewModelTaskName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    @NonNull
    public final ImageView avatarImageView;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final TextView projectTextView;
    @NonNull
    public final EditTextBackEvent taskEditText;
    @NonNull
    public final FrameLayout widgetContainer;
    @NonNull
    private final FrameLayout backgroundLayout;
    @Nullable
    private NewTaskWidgetViewModel mViewModel;
    /**
     * Both click listeners are created once, kept here, and pointed at each newly bound model
     * through setValue.
     */
    private OnClickListenerImpl1 mViewModelOnAddClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl mViewModelOnBackgroundClickAndroidViewViewOnClickListener;
    /**
     * The bits are 0x1 taskName field, 0x2 model replaced, 0x4 isValid, 0x8 imageUrl, 0x10
     * projectName, 0x20 hint and 0x40 full refresh. The value starts at -1, which covers every
     * bit, until invalidateAll sets it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public WidgetActivityNewTaskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots are reserved: 0 for taskName and 1 for the view model.
        super(bindingComponent, root, 2);
        // Six views are mapped. Index 0 is the root, backgroundLayout, and the rest are taken by
        // index below.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatarImageView = (ImageView) bindings[2];
        this.avatarImageView.setTag(null);
        this.imageView3 = (ImageView) bindings[5];
        this.imageView3.setTag(null);
        this.backgroundLayout = (FrameLayout) bindings[0];
        this.backgroundLayout.setTag(null);
        this.projectTextView = (TextView) bindings[3];
        this.projectTextView.setTag(null);
        this.taskEditText = (EditTextBackEvent) bindings[4];
        this.taskEditText.setTag(null);
        this.widgetContainer = (FrameLayout) bindings[1];
        this.widgetContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x40, so this bit alone refreshes every view.
            // It is also the only bit that installs the text watcher.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 162 is accepted, and other ids return false.
        if (162 == variableId) {
            setViewModel((NewTaskWidgetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable NewTaskWidgetViewModel viewModel) {
        // The model is observed in slot 1, so its notifications reach onFieldChange case 1.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public NewTaskWidgetViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTaskName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModel((NewTaskWidgetViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTaskName(ObservableField<String> taskName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(NewTaskWidgetViewModel viewModel, int fieldId) {
        // Field id 0 sets 0x2, the same bit that setViewModel uses, so every model-derived value
        // is reread. Each property id sets its own bit. For example, 112 sets 0x10, which matches
        // only masks 0x52 and 0x7f, so only projectTextView is updated.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 161) {
            // isValid
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 58) {
            // imageUrl
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 112) {
            // projectName
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 52) {
            // hint
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals keep their defaults when the model is null. The views then get null text, a
        // null image URL, null click listeners and GONE visibility.
        android.databinding.ObservableField<String> widgetViewModelTaskName = null;
        java.lang.String widgetViewModelHint = null;
        java.lang.String widgetViewModelProjectName = null;
        java.lang.String widgetViewModelTaskNameGet = null;
        NewTaskWidgetViewModel widgetViewModel = mViewModel;
        OnClickListenerImpl widgetViewModelOnBackgroundClickAndroidViewViewOnClickListener = null;
        java.lang.String widgetViewModelImageUrl = null;
        int widgetViewModelIsValidViewGONEViewVISIBLE = 0;
        boolean widgetViewModelIsValid = false;
        OnClickListenerImpl1 widgetViewModelOnAddClickAndroidViewViewOnClickListener = null;


        // 0x7f is the union of all seven bits, so no model read happens when nothing is dirty.
        if ((dirtyFlags & 0x7f) != 0) {


            if (((dirtyFlags & 0x62) != 0)) {

                if (widgetViewModel != null) {
                    // read widgetViewModel.hint
                    widgetViewModelHint = widgetViewModel.getHint();
                }
            }
            if (((dirtyFlags & 0x52) != 0)) {

                if (widgetViewModel != null) {
                    // read widgetViewModel.projectName
                    widgetViewModelProjectName = widgetViewModel.getProjectName();
                }
            }
            // 0x43 covers a changed taskName field (0x1), a new model (0x2) and a full refresh
            // (0x40).
            if (((dirtyFlags & 0x43) != 0)) {

                if (widgetViewModel != null) {
                    // read widgetViewModel.taskName
                    widgetViewModelTaskName = widgetViewModel.getTaskName();
                }
                // The current taskName is re-registered, or null is registered when there is no
                // model, so a replaced field stops being observed and the new one starts.
                updateRegistration(0, widgetViewModelTaskName);


                if (widgetViewModelTaskName != null) {
                    // read widgetViewModel.taskName.get()
                    widgetViewModelTaskNameGet = widgetViewModelTaskName.get();
                }
            }
            if (((dirtyFlags & 0x46) != 0)) {

                if (widgetViewModel != null) {
                    // read widgetViewModel.isValid
                    widgetViewModelIsValid = widgetViewModel.isValid();
                }
                if (((dirtyFlags & 0x46) != 0)) {
                    if (widgetViewModelIsValid) {
                        dirtyFlags |= 0x100;
                    } else {
                        dirtyFlags |= 0x80;
                    }
                }


                // read widgetViewModel.isValid ? View.VISIBLE : View.GONE
                widgetViewModelIsValidViewGONEViewVISIBLE = ((widgetViewModelIsValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Listeners depend only on the model instance, so they are rebuilt only on a
            // replacement (0x2) or a full refresh.
            if (((dirtyFlags & 0x42) != 0)) {


                if (widgetViewModel != null) {
                    // read (widgetViewModel)::onBackgroundClick
                    widgetViewModelOnBackgroundClickAndroidViewViewOnClickListener = (((mViewModelOnBackgroundClickAndroidViewViewOnClickListener == null) ? (mViewModelOnBackgroundClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnBackgroundClickAndroidViewViewOnClickListener).setValue(widgetViewModel));
                    // read (widgetViewModel)::onAddClick
                    widgetViewModelOnAddClickAndroidViewViewOnClickListener = (((mViewModelOnAddClickAndroidViewViewOnClickListener == null) ? (mViewModelOnAddClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnAddClickAndroidViewViewOnClickListener).setValue(widgetViewModel));
                }
            }
            if (((dirtyFlags & 0x4a) != 0)) {

                if (widgetViewModel != null) {
                    // read widgetViewModel.imageUrl
                    widgetViewModelImageUrl = widgetViewModel.getImageUrl();
                }
            }
        }
        // loadImage receives the URL even when it is null, for example after the model is cleared.
        if ((dirtyFlags & 0x4a) != 0) {

            NewTaskWidgetViewModel.loadImage(this.avatarImageView, widgetViewModelImageUrl);
        }
        if ((dirtyFlags & 0x42) != 0) {

            this.imageView3.setOnClickListener(widgetViewModelOnAddClickAndroidViewViewOnClickListener);
            this.backgroundLayout.setOnClickListener(widgetViewModelOnBackgroundClickAndroidViewViewOnClickListener);
            // The editor-action and back-key hooks share the 0x42 test, so they follow model
            // replacement just as the click listeners do.
            NewTaskWidgetViewModel.setOnEditorActionListener(this.taskEditText, widgetViewModel);
            EditTextBackEvent.setOnImeBackListener(this.taskEditText, widgetViewModel);
        }
        if ((dirtyFlags & 0x52) != 0) {

            TextViewBindingAdapter.setText(this.projectTextView, widgetViewModelProjectName);
        }
        if ((dirtyFlags & 0x62) != 0) {

            this.taskEditText.setHint(widgetViewModelHint);
        }
        if ((dirtyFlags & 0x43) != 0) {

            // This pushes the field's current text to the editor. A null field or a null model
            // sends null.
            TextViewBindingAdapter.setText(this.taskEditText, widgetViewModelTaskNameGet);
        }
        if ((dirtyFlags & 0x40) != 0) {

            // The watcher is installed only on a full refresh, with no before, on or after
            // callbacks. It reads mViewModel when it fires, so it keeps working after the model is
            // replaced.
            TextViewBindingAdapter.setTextWatcher(this.taskEditText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, taskEditTextAttrChanged);
        }
        if ((dirtyFlags & 0x46) != 0) {

            this.widgetContainer.setVisibility(widgetViewModelIsValidViewGONEViewVISIBLE);
        }
    }

    @NonNull
    public static WidgetActivityNewTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetActivityNewTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WidgetActivityNewTaskBinding) DataBindingUtil.<WidgetActivityNewTaskBinding>inflate(inflater, R.layout.widget_activity_new_task, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WidgetActivityNewTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetActivityNewTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then passed through bind, which checks the
        // tag.
        return bind(inflater.inflate(R.layout.widget_activity_new_task, null, false), bindingComponent);
    }

    @NonNull
    public static WidgetActivityNewTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetActivityNewTaskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views from any other layout are rejected before the constructor casts the six mapped
        // views.
        if (!"layout/widget_activity_new_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetActivityNewTaskBinding(bindingComponent, view);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private NewTaskWidgetViewModel value;
        /**
         * Returning null for a null model hands the view a null listener. executeBindings calls
         * this only with a non-null model.
         */
        public OnClickListenerImpl setValue(NewTaskWidgetViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The click on backgroundLayout is forwarded to the model that setValue last assigned.
            this.value.onBackgroundClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private NewTaskWidgetViewModel value;
        public OnClickListenerImpl1 setValue(NewTaskWidgetViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The click on imageView3 is forwarded to the model's onAddClick.
            this.value.onAddClick(arg0);
        }
    }
}
