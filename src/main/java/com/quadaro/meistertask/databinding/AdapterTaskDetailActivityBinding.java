/*
 * Binds one row of the task detail activity list to a TaskDetailAdapterActivityViewModel. The
 * constructor finds eleven views in the inflated layout, and the view model arrives through
 * setViewModel or setVariable. Each change is recorded as a bit in mDirtyFlags: setViewModel sets
 * 0x1, onChangeViewModel sets one bit per property the observed view model reports as changed, and
 * invalidateAll sets 0x4000. A rebind is then requested, and executeBindings reads only the
 * properties whose bits are set and pushes them to the views. The static inflate and bind methods
 * create an instance from a layout inflater or from a view that is already inflated.
 */
package com.quadaro.meistertask.databinding;

import android.support.annotation.NonNull;
import android.view.View;

public class AdapterTaskDetailActivityBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Bit set of pending updates, read and written only under synchronized(this). Bits 0x1 through
     * 0x2000 each stand for the whole view model or for one property (see onChangeViewModel), and
     * 0x4000 means refresh everything. It starts at -1, but the constructor's call to
     * invalidateAll replaces that with 0x4000.
     */
    private long mDirtyFlags = -1;
    @android.support.annotation.NonNull
    public final com.quadaro.meistertask.view.AttachmentView attachmentView;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.ImageView mboundView1;
    @android.support.annotation.NonNull
    private final android.view.View mboundView10;
    @android.support.annotation.NonNull
    private final com.quadaro.meistertask.view.AvatarView mboundView2;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView3;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView4;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView6;
    @android.support.annotation.NonNull
    private final android.widget.ImageButton mboundView8;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Like-count label at binding index 7; its text comes from likeCount and its visibility from
     * showLikeCount.
     */
    @android.support.annotation.NonNull
    public final android.widget.TextView textView3;
    // variables
    @android.support.annotation.Nullable
    private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel mViewModel;
    /**
     * Click listeners are created on the first bind that has a view model and then reused; later
     * binds only swap the view model they call into.
     */
    private OnClickListenerImpl mViewModelOnItemClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnVoteButtonClickAndroidViewViewOnClickListener;

    public AdapterTaskDetailActivityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 reserves one observed slot, which setViewModel fills with the view model.
        super(bindingComponent, root, 1);
        // Collects the 11 views by binding index. The casts below assume the layout has exactly
        // these view types at these indexes, or they throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.attachmentView = (com.quadaro.meistertask.view.AttachmentView) bindings[5];
        this.attachmentView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (com.quadaro.meistertask.view.AvatarView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.textView3 = (android.widget.TextView) bindings[7];
        this.textView3.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings pass write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask in executeBindings includes 0x4000, so this
                // bit alone makes all of them match.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 162 is the viewModel variable id; any other id is ignored and reported by returning
        // false.
        if (162 /* viewModel */ == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel ViewModel) {
        // Moves observed slot 0 to the new view model so its property changes reach onFieldChange;
        // passing null stops observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 means the whole view model was replaced. Every mask in executeBindings
            // includes it, so all views are refreshed on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the viewModel variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel ViewModel, int fieldId) {
        // Maps each reported property id to its own dirty bit, and returning true asks for a
        // rebind. fieldId 0 means all properties changed and gets the same bit as a new view
        // model; an unknown id returns false and marks nothing.
        if (fieldId == 0 /* _all */) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 126 /* showAvatar */) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 152 /* time */) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 155 /* title */) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 164 /* withAttachment */) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 2 /* activityAttachment */) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 136 /* showTaskName */) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 146 /* taskName */) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 75 /* likeCount */) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 131 /* showLikeCount */) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 74 /* likeByUser */) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 31 /* editable */) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 130 /* showLike */) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 170 /* withExtra */) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A change that arrives while the
            // views are being written sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when viewModel is null: null strings, false booleans, and the
        // ternaries below turn those falses into visibilities.
        int viewModelAttachmentVisibility = 0;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelTaskName = null;
        boolean viewModelShowTaskName = false;
        boolean viewModelIsWithExtra = false;
        com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel viewModel = mViewModel;
        int viewModelAvatarViewVisibility = 0;
        int viewModelAvatarImageVisibility = 0;
        java.lang.String viewModelLikeCount = null;
        boolean viewModelIsEditable = false;
        int viewModelSeparatorVisibility = 0;
        int viewModelViewsLayoutVisibility = 0;
        com.quadaro.shared.model.Attachment viewModelActivityAttachment = null;
        boolean viewModelIsShowLike = false;
        OnClickListenerImpl viewModelOnItemClickedAndroidViewViewOnClickListener = null;
        int viewModelTaskNameVisibility = 0;
        boolean viewModelIsWithAttachment = false;
        java.lang.String viewModelTime = null;
        boolean viewModelIsShowAvatar = false;
        int viewModelIsShowLikeVISIBLEGONE = 0;
        com.quadaro.shared.model.Person viewModelPerson = null;
        OnClickListenerImpl1 viewModelOnVoteButtonClickAndroidViewViewOnClickListener = null;
        boolean viewModelIsLikeByUser = false;
        boolean viewModelShowLikeCount = false;
        int viewModelShowLikeCountVISIBLEGONE = 0;

        // 0x7fff is the union of all fifteen bits, so when nothing is pending no property is read.
        if ((dirtyFlags & 0x7fffL) != 0) {


                // Each block tests its own property bit plus 0x4001 (full refresh or new view
                // model). For example, 0x4041 = 0x4000 | 0x40 (showTaskName) | 0x1.
                if ((dirtyFlags & 0x4001L) != 0) {

                        // With a null view model the listener and person stay null, so the write
                        // phase clears the row's click listener and passes null to loadPerson.
                        if (viewModel != null) {
                            // read viewModel::onItemClicked
                            viewModelOnItemClickedAndroidViewViewOnClickListener = (((mViewModelOnItemClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnItemClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnItemClickedAndroidViewViewOnClickListener).setValue(viewModel));
                            // read viewModel.person
                            viewModelPerson = viewModel.getPerson();
                        }
                }
                if ((dirtyFlags & 0x4041L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showTaskName
                            viewModelShowTaskName = viewModel.isShowTaskName();
                        }
                        if((dirtyFlags & 0x4041L) != 0) {
                            if(viewModelShowTaskName) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }


                        // read viewModel.showTaskName ? VISIBLE : GONE
                        viewModelTaskNameVisibility = ((viewModelShowTaskName) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // withExtra switches between the extras layout and the separator: true shows
                // mboundView9 and hides mboundView10, and false does the reverse.
                if ((dirtyFlags & 0x6001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.withExtra
                            viewModelIsWithExtra = viewModel.isWithExtra();
                        }
                        if((dirtyFlags & 0x6001L) != 0) {
                            if(viewModelIsWithExtra) {
                                    dirtyFlags |= 0x40000L;
                                    dirtyFlags |= 0x10000000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                                    dirtyFlags |= 0x8000000L;
                            }
                        }


                        // read viewModel.withExtra ? View.VISIBLE : View.GONE
                        viewModelViewsLayoutVisibility = ((viewModelIsWithExtra) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.withExtra ? View.GONE : View.VISIBLE
                        viewModelSeparatorVisibility = ((viewModelIsWithExtra) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // showLike decides whether the vote button mboundView8 is visible at all; with no
                // view model it is GONE.
                if ((dirtyFlags & 0x5001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showLike
                            viewModelIsShowLike = viewModel.isShowLike();
                        }
                        if((dirtyFlags & 0x5001L) != 0) {
                            if(viewModelIsShowLike) {
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                            }
                        }


                        // read viewModel.showLike ? VISIBLE : GONE
                        viewModelIsShowLikeVISIBLEGONE = ((viewModelIsShowLike) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x4009L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                // The attachment view is shown only when withAttachment is true; its content is
                // loaded separately under bit 0x20.
                if ((dirtyFlags & 0x4011L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.withAttachment
                            viewModelIsWithAttachment = viewModel.isWithAttachment();
                        }
                        if((dirtyFlags & 0x4011L) != 0) {
                            if(viewModelIsWithAttachment) {
                                    dirtyFlags |= 0x100000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000L;
                            }
                        }


                        // read viewModel.withAttachment ? View.VISIBLE : View.GONE
                        viewModelAttachmentVisibility = ((viewModelIsWithAttachment) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x4101L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.likeCount
                            viewModelLikeCount = viewModel.getLikeCount();
                        }
                }
                if ((dirtyFlags & 0x4401L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.likeByUser
                            viewModelIsLikeByUser = viewModel.isLikeByUser();
                        }
                }
                // The vote listener and editable are read together because setOnClick below takes
                // both.
                if ((dirtyFlags & 0x4801L) != 0) {

                        if (viewModel != null) {
                            // read viewModel::onVoteButtonClick
                            viewModelOnVoteButtonClickAndroidViewViewOnClickListener = (((mViewModelOnVoteButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnVoteButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnVoteButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                            // read viewModel.editable
                            viewModelIsEditable = viewModel.isEditable();
                        }
                }
                if ((dirtyFlags & 0x4081L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.taskName
                            viewModelTaskName = viewModel.getTaskName();
                        }
                }
                // showLikeCount hides or shows the count label independently of showLike, which
                // governs the button.
                if ((dirtyFlags & 0x4201L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showLikeCount
                            viewModelShowLikeCount = viewModel.isShowLikeCount();
                        }
                        if((dirtyFlags & 0x4201L) != 0) {
                            if(viewModelShowLikeCount) {
                                    dirtyFlags |= 0x4000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000L;
                            }
                        }


                        // read viewModel.showLikeCount ? VISIBLE : GONE
                        viewModelShowLikeCountVISIBLEGONE = ((viewModelShowLikeCount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x4021L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.activityAttachment
                            viewModelActivityAttachment = viewModel.getActivityAttachment();
                        }
                }
                if ((dirtyFlags & 0x4005L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.time
                            viewModelTime = viewModel.getTime();
                        }
                }
                // showAvatar chooses between two avatar views. True shows the AvatarView
                // mboundView2 and hides the ImageView mboundView1, and false does the reverse, so
                // with no view model the ImageView is the one shown.
                if ((dirtyFlags & 0x4003L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showAvatar
                            viewModelIsShowAvatar = viewModel.isShowAvatar();
                        }
                        if((dirtyFlags & 0x4003L) != 0) {
                            if(viewModelIsShowAvatar) {
                                    dirtyFlags |= 0x400000L;
                                    dirtyFlags |= 0x40000000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                                    dirtyFlags |= 0x20000000L;
                            }
                        }


                        // read viewModel.showAvatar ? View.GONE : View.VISIBLE
                        viewModelAvatarImageVisibility = ((viewModelIsShowAvatar) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        // read viewModel.showAvatar ? View.VISIBLE : View.GONE
                        viewModelAvatarViewVisibility = ((viewModelIsShowAvatar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // Write phase: each view is touched only when its mask matched, using the values computed
        // above.
        if ((dirtyFlags & 0x4011L) != 0) {

            this.attachmentView.setVisibility(viewModelAttachmentVisibility);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            // loadAttachment receives null when there is no view model or it has no attachment.
            com.quadaro.meistertask.viewmodel.adapter.TaskAdapterViewModel.loadAttachment(this.attachmentView, viewModelActivityAttachment);
        }
        if ((dirtyFlags & 0x4001L) != 0) {

            // The row listener, setAvatar, loadPerson and setExtras take the view model or its
            // person, so they re-run only on 0x4001 and not on any single property bit.
            this.mboundView0.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
            com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel.setAvatar(this.mboundView1, viewModel);
            com.quadaro.meistertask.viewmodel.adapter.TaskAdapterViewModel.loadPerson(this.mboundView2, viewModelPerson);
            com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel.setExtras(this.mboundView9, viewModel);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            this.mboundView1.setVisibility(viewModelAvatarImageVisibility);
            this.mboundView2.setVisibility(viewModelAvatarViewVisibility);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            this.mboundView10.setVisibility(viewModelSeparatorVisibility);
            this.mboundView9.setVisibility(viewModelViewsLayoutVisibility);
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTime);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTitle);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            // mboundView6 gets its visibility from showTaskName (0x40) and its text from taskName
            // (0x80), under separate masks.
            this.mboundView6.setVisibility(viewModelTaskNameVisibility);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelTaskName);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            // setLikeImage picks the vote button's image from likeByUser; it is false when there
            // is no view model.
            com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel.setLikeImage(this.mboundView8, viewModelIsLikeByUser);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            this.mboundView8.setVisibility(viewModelIsShowLikeVISIBLEGONE);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            // Sets the vote listener and makes the button clickable only when editable is true.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView8, viewModelOnVoteButtonClickAndroidViewViewOnClickListener, viewModelIsEditable);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, viewModelLikeCount);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            this.textView3.setVisibility(viewModelShowLikeCountVISIBLEGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target view model, set through setValue before this listener is handed to a view.
         */
        private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel value) {
            this.value = value;
            // Returns null for a null model, so the view gets no listener instead of one whose
            // onClick would call onItemClicked on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the view model's onItemClicked.
            this.value.onItemClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel value;
        /**
         * Same contract as OnClickListenerImpl.setValue: a null model yields no listener.
         */
        public OnClickListenerImpl1 setValue(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the vote button click to the view model's onVoteButtonClick.
            this.value.onVoteButtonClick(arg0); 
        }
    }
    @NonNull
    public static AdapterTaskDetailActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates adapter_task_detail_activity through DataBindingUtil, attaching it to root only
        // when attachToRoot is true, and returns its binding.
        return (AdapterTaskDetailActivityBinding)android.databinding.DataBindingUtil.<AdapterTaskDetailActivityBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_task_detail_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then checks the tag and binds through bind.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_task_detail_activity, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailActivityBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailActivityBinding bind(@NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's tag, so a binding is never built
        // over a different layout; the message includes the tag that was found.
        if (!"layout/adapter_task_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTaskDetailActivityBinding(bindingComponent, view);
    }
}
