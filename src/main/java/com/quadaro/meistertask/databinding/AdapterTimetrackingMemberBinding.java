/*
 * Keeps a time-tracking member row in sync with a TimeTrackingMemberViewModel. The constructor
 * looks up six views once. After that, setViewModel and each observed property change set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under a lock
 * and writes only the affected values: the inner row's click listener, the avatar, the duration
 * text and its colour, the title text and the separator visibility. The static inflate and bind
 * methods build the binding, and bind rejects any view whose tag does not name this layout.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingMemberViewModel;

public class AdapterTimetrackingMemberBinding extends ViewDataBinding {
    
    /**
     * Both are null because the layout has no included layouts and no views bound only by id, so
     * mapBindings returns just the six tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.quadaro.meistertask.view.AvatarView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    // variables
    @Nullable
    private TimeTrackingMemberViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnItemClickedAndroidViewViewOnClickListener;
    /**
     * Each bit marks one binding source: 0x1 model replaced, 0x2 person, 0x4 duration, 0x8 active,
     * 0x10 title, 0x20 separatorVisible, 0x40 refresh everything. Starting at -1 marks every bit
     * pending until invalidateAll in the constructor narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public AdapterTimetrackingMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six is the count of tracked views, and indices 0 to 5 match the mboundView fields. Each
        // setTag(null) below clears the tag that was used to locate that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.quadaro.meistertask.view.AvatarView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Leaves 0x40 set, so the first executeBindings writes every view even before a view model
        // is assigned, with null text, no listener, the dark colour and a hidden separator.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than ORed, because every mask in executeBindings
                // includes 0x40, so this one bit already selects all views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewModel id is accepted. Any other id returns false and leaves the binding
     * unchanged, while a non-null object of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // viewModel
        if (162 == variableId) {
            setViewModel((TimeTrackingMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TimeTrackingMemberViewModel ViewModel) {
        // Observes the new model as local field 0, the only id onFieldChange dispatches, so the
        // model's property notifications reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The flag is ORed rather than assigned, so property bits still pending from earlier
            // changes are kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public TimeTrackingMemberViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TimeTrackingMemberViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each recognised property id to one dirty bit and returns true. An unrecognised id
     * returns false and leaves the flags untouched, so it causes no view update.
     */
    private boolean onChangeViewModel(TimeTrackingMemberViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // person
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // duration
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // active
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // title
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // separatorVisible
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives while views are being
        // written sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean activeGetValue = false;
        android.view.View.OnClickListener viewModelOnItemClickedAndroidViewViewOnClickListener = null;
        java.lang.String durationGetValue = null;
        java.lang.String titleGetValue = null;
        boolean separatorVisibleGetValue = false;
        int colorGetValue = 0;
        com.quadaro.shared.model.Person personGetValue = null;
        com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingMemberViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Each mask is the property's own bit plus 0x1 and 0x40. A value is therefore reread
            // when that property changes, when the model is replaced, or when everything is
            // invalidated; for example, 0x43 is 0x40 | 0x2 | 0x1 for person.
            if (((dirtyFlags & 0x41L) != 0) && (viewModel != null)) {
                    // read viewModel::onItemClicked
                viewModelOnItemClickedAndroidViewViewOnClickListener = (((mViewModelOnItemClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnItemClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnItemClickedAndroidViewViewOnClickListener).setValue(viewModel));
            }
            if (((dirtyFlags & 0x43L) != 0) && (viewModel != null)) {
                    // read viewModel.person
                personGetValue = viewModel.getPerson();
            }
            if (((dirtyFlags & 0x45L) != 0) && (viewModel != null)) {
                    // read viewModel.duration
                durationGetValue = viewModel.getDuration();
            }
            if (((dirtyFlags & 0x51L) != 0) && (viewModel != null)) {
                    // read viewModel.title
                titleGetValue = viewModel.getTitle();
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    // read viewModel.active
                activeGetValue = viewModel != null ? viewModel.isActive() : false;
                if((dirtyFlags & 0x49L) != 0) {
                    if(activeGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // active entries are shown in red
                colorGetValue = activeGetValue ? getColorFromResource(mboundView3, R.color.MT_red) : getColorFromResource(mboundView3, R.color.MT_font_color_dark);
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel.separatorVisible
                separatorVisibleGetValue = viewModel != null ? viewModel.isSeparatorVisible() : false;
                if((dirtyFlags & 0x61L) != 0) {
                    if(separatorVisibleGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // The write phase repeats the same masks, so only views whose sources changed are touched.
        // If only duration changed (0x4), just the duration text is set and its colour is left as
        // it was.
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView1.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // Avatar loading is handed to the static loadPerson, which receives null when no model
            // is set.
            com.quadaro.meistertask.viewmodel.adapter.TaskAdapterViewModel.loadPerson(this.mboundView2, personGetValue);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, durationGetValue);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.mboundView3.setTextColor(colorGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, titleGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // GONE rather than INVISIBLE, so a hidden separator takes no space in the row.
            this.mboundView5.setVisibility(((separatorVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
    /**
     * Forwards clicks to the held view model's onItemClicked, passing the clicked view. setValue
     * returns null for a null model, so no listener is installed at all rather than one that would
     * fail on click.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TimeTrackingMemberViewModel value;
        public OnClickListenerImpl setValue(TimeTrackingMemberViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because setValue hands back
            // null for a null model and executeBindings only passes a non-null one.
            this.value.onItemClicked(arg0); 
        }
    }
    @NonNull
    public static AdapterTimetrackingMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterTimetrackingMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterTimetrackingMemberBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_timetracking_member, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterTimetrackingMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterTimetrackingMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so nothing is attached, then goes through bind and its tag
        // check.
        return bind(inflater.inflate(R.layout.adapter_timetracking_member, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterTimetrackingMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTimetrackingMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws RuntimeException naming the tag
        // it found.
        if (!"layout/adapter_timetracking_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTimetrackingMemberBinding(bindingComponent, view);
    }
}
