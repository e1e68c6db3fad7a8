/*
 * Binds one activity row of a task detail list to a TaskDetailAdapterActivityViewModel held in
 * observer slot 0. setViewModel and the model's property notifications only record dirty bits: bit
 * 0 for a new instance, one bit from 1 to 13 per known property, and bit 14 for invalidateAll.
 * executeBindings takes those bits and rereads only the properties whose masks match. It turns
 * booleans into VISIBLE or GONE and pushes the values into the views, partly through static
 * adapter methods. Row clicks reach the view model through one reusable ViewModelClickListener.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ViewIds;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TaskDetailAdapterActivityBinding extends app.databinding.TaskActivityItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two barriers and the guideline carry ids instead of binding tags, so they are found by
     * id and placed in slots 15, 16 and 17.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.endBarrier, 15);
        sViewsWithIds.put(ViewIds.startBarrier, 16);
        sViewsWithIds.put(ViewIds.guideline, 17);
    }

    /**
     * Created on first need and reused on later passes; withViewModel repoints it at the current
     * view model.
     */
    private TaskDetailAdapterActivityBinding.ViewModelClickListener viewModelClickListener;
    // bit 0: view model instance, bits 1-13: view model properties, bit 14: full rebind
    private long mDirtyFlags = -1L;
    /**
     * The root layout, assignee avatar and assignee name views are held here, cast from slots 0, 8
     * and 9 of the mapped array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout taskDetailLayout;
    @NonNull
    private final com.quadaro.meistertask.view.AvatarView assigneeAvatar;
    @NonNull
    private final android.widget.TextView assigneeNameView;

    public TaskDetailAdapterActivityBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: 0 to 14 hold tagged views and 15 to 17 the id-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private TaskDetailAdapterActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observer slot, for the view model; the remaining arguments are views cast
        // from their mapped slots in the order of the base constructor's parameters.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[7]
                , (com.quadaro.meistertask.view.AvatarView) bindings[2]
                , (TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.ImageView) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (com.quadaro.meistertask.view.AttachmentView) bindings[10]
                , (androidx.constraintlayout.widget.Barrier) bindings[16]
                , (androidx.constraintlayout.widget.Barrier) bindings[15]
                , (androidx.constraintlayout.widget.Guideline) bindings[17]
                , (android.widget.ImageButton) bindings[6]
                , (com.quadaro.meistertask.view.ReactionsView) bindings[13]
                , (View) bindings[14]
        );
        // Clearing each binding tag frees the view's tag after mapping, and setRootTag lets the
        // binding be looked up from the root.
        this.activityLayout.setTag(null);
        this.avatarView.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.iconView.setTag(null);
        this.dateText.setTag(null);
        this.authorText.setTag(null);
        this.bodyText.setTag(null);
        this.attachmentView.setTag(null);
        this.taskDetailLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.taskDetailLayout.setTag(null);
        this.assigneeAvatar = (com.quadaro.meistertask.view.AvatarView) bindings[8];
        this.assigneeAvatar.setTag(null);
        this.assigneeNameView = (TextView) bindings[9];
        this.assigneeNameView.setTag(null);
        this.moreButton.setTag(null);
        this.reactionsView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 14 is part of every mask in executeBindings, so this alone recomputes every
                // view.
                mDirtyFlags = 0x4000L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 251 belongs to this layout; any other id returns false.
        if (251 == variableId) {
            setViewModel((com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel viewModel) {
        // Moves the property-change listener from the previous view model to this one in slot 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0 is also in every mask, so a new view model rebinds the whole row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel ViewModel, int fieldId) {
        // Each known field id sets one bit and returns true, which makes the base class request a
        // rebind. fieldId 0 counts as a whole-model change like bit 0, and unknown ids return
        // false. The masks in executeBindings fix which bit drives which view. Example: 206 sets
        // 0x2, which only mask 0x4003 tests, so only avatarView and iconView visibilities change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 206) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 235) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 209) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 180) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 255) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 256) {
            // 0x100 is tested by mask 0x4101, so it changes only attachmentView's visibility, not
            // its content.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 5) {
            // 0x200 is tested by mask 0x4201, which rereads the attachment itself.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 226) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 215) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 258) {
            // 0x1000 is tested only by 0x5001, so contentLayout and divider toggle together.
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 254) {
            // 0x2000 is picked up by mask 0x6001, which rereads reactionCounts.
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
            // Snapshot and reset in one locked step, so a notification arriving during the pass
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel viewModel = this.viewModel;
        // When viewModel is null the reads are skipped and every boolean stays false. Texts and
        // listeners are then null and most views become GONE, while iconView and divider, whose
        // values invert their boolean, become VISIBLE.
        kotlin.jvm.functions.Function1<com.quadaro.meistertask.model.Reaction, kotlin.Unit> viewModelReactionToggleCallback = null;
        ViewModelClickListener viewModelTouchListener = null;
        com.quadaro.shared.model.Person viewModelPerson = null;
        java.util.List<com.quadaro.meistertask.view.ReactionChipView.ReactionToggleObservable> viewModelReactionCounts = null;
        java.lang.String viewModelTimeToString = null;
        boolean viewModelIsEdited = false;
        int viewModelTitleVisible = 0;
        java.lang.String viewModelTaskName = null;
        boolean viewModelShowTaskName = false;
        int viewModelShowTaskNameVisibility = 0;
        com.quadaro.shared.model.Person viewModelAssignee = null;
        java.lang.String viewModelAssigneeDisplayName = null;
        boolean viewModelHasNoIcon = false;
        int viewModelHasNoIconAvatarVisibility = 0;
        int viewModelHasNoIconIconVisibility = 0;
        boolean viewModelCanEdit = false;
        int viewModelCanEditVisibility = 0;
        boolean viewModelHasFurtherInfo = false;
        int viewModelHasFurtherInfoContentVisibility = 0;
        int viewModelHasFurtherInfoDividerVisibility = 0;
        com.quadaro.shared.model.Attachment viewModelAttachment = null;
        java.lang.String viewModelTitle = null;
        boolean viewModelHasAddedMember = false;
        int viewModelHasAddedMemberVisibility = 0;
        boolean viewModelHasAttachment = false;
        int viewModelHasAttachmentVisibility = 0;

        // 0x7fff is bits 0 to 14, every bit this binding sets.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // 0x4001 has no property bit, so the reaction callback, click stub and person are
            // reread only for a new view model or a full rebind, not on property notifications.
            if ((dirtyFlags & 0x4001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.reactionToggleCallback
                    viewModelReactionToggleCallback = viewModel.getReactionToggleCallback();

                    // The stub is created once and reused, so repeated passes do not allocate a
                    // new listener.
                    if (this.viewModelClickListener == null) {
                        this.viewModelClickListener = new ViewModelClickListener();
                    }
                    viewModelTouchListener = this.viewModelClickListener.withViewModel(viewModel);
                    // read viewModel.person
                    viewModelPerson = viewModel.getPerson();
                }
            }
            // 0x6001 adds bit 13 to the instance and full-rebind bits; the list is handed to the
            // reactions view in the final step.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reactionCounts
                        viewModelReactionCounts = viewModel.getReactionCounts();
                    }
            }
            if ((dirtyFlags & 0x4005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeString
                        viewModelTimeToString = viewModel.getTimeString();
                    }
            }
            // isEdited decides titleText's visibility: true gives VISIBLE and false gives GONE.
            if ((dirtyFlags & 0x4009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEdited
                        viewModelIsEdited = viewModel.isEdited();
                    }
                if((dirtyFlags & 0x4009L) != 0) {
                    if(viewModelIsEdited) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read viewModel.isEdited ? View.VISIBLE : View.GONE
                    viewModelTitleVisible = ((viewModelIsEdited) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The task name is written into dateText, while showTaskName under mask 0x4801 sets
            // that same view's visibility.
            if ((dirtyFlags & 0x4401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.taskName
                        viewModelTaskName = viewModel.getTaskName();
                    }
            }
            if ((dirtyFlags & 0x4801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showTaskName
                        viewModelShowTaskName = viewModel.isShowTaskName();
                    }
                if((dirtyFlags & 0x4801L) != 0) {
                    if(viewModelShowTaskName) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.showTaskName ? View.VISIBLE : View.GONE
                    viewModelShowTaskNameVisibility = ((viewModelShowTaskName) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The display name is read only when the added member is not null, so a null member
            // gives a null name.
            if ((dirtyFlags & 0x4081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.addedMember
                        viewModelAssignee = viewModel.getAddedMember();
                    }
                    if (viewModelAssignee != null) {
                        // read viewModel.addedMember.displayName
                        viewModelAssigneeDisplayName = viewModelAssignee.getDisplayName();
                    }
            }
            // One boolean drives two opposite visibilities: hasNoIcon true shows avatarView and
            // hides iconView, and false does the reverse.
            if ((dirtyFlags & 0x4003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasNoIcon
                        viewModelHasNoIcon = viewModel.getHasNoIcon();
                    }
                if((dirtyFlags & 0x4003L) != 0) {
                    if(viewModelHasNoIcon) {
                            dirtyFlags |= 0x101000000L;
                    }
                    else {
                            dirtyFlags |= 0x80800000L;
                    }
                }


                    // read viewModel.hasNoIcon ? View.VISIBLE : View.GONE
                    viewModelHasNoIconAvatarVisibility = ((viewModelHasNoIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.hasNoIcon ? View.GONE : View.VISIBLE
                    viewModelHasNoIconIconVisibility = ((viewModelHasNoIcon) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // canEdit decides only moreButton's visibility; the button's touch listener is set
            // under mask 0x4001 regardless of this value.
            if ((dirtyFlags & 0x4021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canEdit
                        viewModelCanEdit = viewModel.getCanEdit();
                    }
                if((dirtyFlags & 0x4021L) != 0) {
                    if(viewModelCanEdit) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read viewModel.canEdit ? View.VISIBLE : View.GONE
                    viewModelCanEditVisibility = ((viewModelCanEdit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for hasFurtherInfo: true shows contentLayout and hides divider, and
            // false does the reverse.
            if ((dirtyFlags & 0x5001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasFurtherInfo
                        viewModelHasFurtherInfo = viewModel.getHasFurtherInfo();
                    }
                if((dirtyFlags & 0x5001L) != 0) {
                    if(viewModelHasFurtherInfo) {
                            dirtyFlags |= 0x44000000L;
                    }
                    else {
                            dirtyFlags |= 0x22000000L;
                    }
                }


                    // read viewModel.hasFurtherInfo ? View.VISIBLE : View.GONE
                    viewModelHasFurtherInfoContentVisibility = ((viewModelHasFurtherInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.hasFurtherInfo ? View.GONE : View.VISIBLE
                    viewModelHasFurtherInfoDividerVisibility = ((viewModelHasFurtherInfo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The attachment is passed as read, possibly null, to BindingAdapters.setAttachment.
            if ((dirtyFlags & 0x4201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.attachment
                        viewModelAttachment = viewModel.getAttachment();
                    }
            }
            if ((dirtyFlags & 0x4011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            // hasAddedMember decides activityLayout's visibility.
            if ((dirtyFlags & 0x4041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasAddedMember
                        viewModelHasAddedMember = viewModel.getHasAddedMember();
                    }
                if((dirtyFlags & 0x4041L) != 0) {
                    if(viewModelHasAddedMember) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.hasAddedMember ? View.VISIBLE : View.GONE
                    viewModelHasAddedMemberVisibility = ((viewModelHasAddedMember) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // hasAttachment only shows or hides attachmentView; the attachment content is pushed
            // separately under mask 0x4201.
            if((dirtyFlags & 0x4101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasAttachment
                        viewModelHasAttachment = viewModel.getHasAttachment();
                    }
                if((dirtyFlags & 0x4101L) != 0) {
                    if(viewModelHasAttachment) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read viewModel.hasAttachment ? View.VISIBLE : View.GONE
                    viewModelHasAttachmentVisibility = ((viewModelHasAttachment) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        if ((dirtyFlags & 0x4041L) != 0) {

            this.activityLayout.setVisibility(viewModelHasAddedMemberVisibility);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            this.avatarView.setVisibility(viewModelHasNoIconAvatarVisibility);
            this.iconView.setVisibility(viewModelHasNoIconIconVisibility);
        }
        // These six updates share mask 0x4001 because they depend only on which view model is
        // bound. The static methods that take the model receive it as is, which may be null.
        if ((dirtyFlags & 0x4001L) != 0) {

            com.quadaro.meistertask.view.BindingAdapters.setPerson(this.avatarView, viewModelPerson);
            com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel.bindCommentLayout(this.contentLayout, viewModel);
            com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel.bindIcon(this.iconView, viewModel);
            // With a null model viewModelTouchListener stays null, so the row's click listener is
            // cleared.
            this.taskDetailLayout.setOnClickListener(viewModelTouchListener);
            com.quadaro.meistertask.view.BindingAdapters.setTouchListener(this.moreButton, viewModel);
            com.quadaro.meistertask.view.ReactionsView.setOnReactionToggle2(this.reactionsView, viewModelReactionToggleCallback);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            this.titleText.setVisibility(viewModelTitleVisible);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            this.contentLayout.setVisibility(viewModelHasFurtherInfoContentVisibility);
            this.divider.setVisibility(viewModelHasFurtherInfoDividerVisibility);
        }
        if ((dirtyFlags & 0x4401L) != 0) {

            // dateText's text and its visibility use separate masks (0x4401 and 0x4801), so a
            // change of one leaves the other untouched.
            TextViewBindingAdapter.setText(this.dateText, viewModelTaskName);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            this.dateText.setVisibility(viewModelShowTaskNameVisibility);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            // authorText shows the time string.
            TextViewBindingAdapter.setText(this.authorText, viewModelTimeToString);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            // bodyText shows the model's title.
            TextViewBindingAdapter.setText(this.bodyText, viewModelTitle);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            this.attachmentView.setVisibility(viewModelHasAttachmentVisibility);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            com.quadaro.meistertask.view.BindingAdapters.setAttachment(this.attachmentView, viewModelAttachment);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            // Both assignee views come from addedMember under mask 0x4081.
            com.quadaro.meistertask.view.BindingAdapters.setPerson(this.assigneeAvatar, viewModelAssignee);
            TextViewBindingAdapter.setText(this.assigneeNameView, viewModelAssigneeDisplayName);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            this.moreButton.setVisibility(viewModelCanEditVisibility);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // Reactions refresh on bit 13 without touching the toggle callback, which only changes
            // with the instance.
            com.quadaro.meistertask.view.ReactionsView.setReactions2(this.reactionsView, viewModelReactionCounts);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * The view model the next click is forwarded to, replaced on each pass that goes through
         * withViewModel.
         */
        private com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel value;
        /**
         * Returns null for a null model, so the caller sets no listener rather than one that
         * forwards to null; otherwise it returns this same instance.
         */
        public ViewModelClickListener withViewModel(com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's onActivityClicked.
            this.value.onActivityClicked(arg0);
        }
    }
}
