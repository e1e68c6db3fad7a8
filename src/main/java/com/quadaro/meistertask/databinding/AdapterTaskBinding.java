/*
 * Binds one task card layout to a TaskAdapterViewModel. The static bind and inflate factories
 * inflate or check the layout, and the constructor then pulls sixteen views out of the layout
 * tree. setViewModel, or setVariable with id 162, stores the model, subscribes to its property
 * changes and marks bit 0x1 dirty. Each later property change arrives through onFieldChange and
 * onChangeViewModel, which set one bit per property in mDirtyFlags. executeBindings takes and
 * clears those flags under the object's lock, reads from the model only the values whose masks hit
 * a set bit, and pushes them into the views. Flag access is synchronized on this, while view
 * updates run outside the lock.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.viewmodel.adapter.TaskAdapterViewModel;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Task;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Holds the card's views and the current view model, and keeps per-property dirty bits so a rebind
 * touches only the views whose inputs changed.
 */
@SuppressWarnings("unchecked")
public class AdapterTaskBinding extends ViewDataBinding {

    /**
     * Binds an already inflated view with the default binding component; the view must carry the
     * layout tag checked by the two-argument overload.
     */
    @NonNull
    public static AdapterTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterTaskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root view whose tag is not exactly "layout/adapter_task_0", including a null
        // tag, so a view from another layout is never cast into this binding's fields.
        if (!"layout/adapter_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTaskBinding(bindingComponent, view);
    }

    /**
     * Cached click listener, created at most once and re-aimed at each new view model in
     * executeBindings, so swapping models does not allocate a new listener per rebind.
     */
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    /**
     * Bit set of pending updates. Bits 0x1 to 0x200000 are the view model and its properties, and
     * 0x400000 means rebind everything. Starting at -1 marks every bit dirty until the
     * constructor's invalidateAll narrows it to 0x400000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Shows the task attachment; its visibility follows isWithAttachment and its content comes
     * from TaskAdapterViewModel.loadAttachment.
     */
    @NonNull
    public final AttachmentView attachmentView;

    /**
     * Root of the layout (slot 0); receives the click listener and the background color chosen
     * from the due-date state.
     */
    @NonNull
    public final CardView cardView;

    /**
     * The only view located by id rather than by binding slot tag, through sViewsWithIds; no
     * property of the model is bound to it.
     */
    @NonNull
    public final LinearLayout dragitem;

    @NonNull
    private final ImageView mboundView1;

    @NonNull
    private final AvatarView mboundView10;

    @NonNull
    private final LinearLayout mboundView11;

    @NonNull
    private final TextView mboundView12;

    @NonNull
    private final FlowLayout mboundView14;

    @NonNull
    private final LinearLayout mboundView2;

    @NonNull
    private final ImageView mboundView3;

    @NonNull
    private final TextView mboundView4;

    @NonNull
    private final LinearLayout mboundView5;

    @NonNull
    private final ImageView mboundView6;

    @NonNull
    private final TextView mboundView7;

    @NonNull
    private final AvatarView mboundView8;

    @NonNull
    private final TextView mboundView9;

    /**
     * Current model; null is allowed, and then every bound value falls back to its default in
     * executeBindings.
     */
    @Nullable
    private TaskAdapterViewModel mViewModel;

    /**
     * This layout includes no other binding layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to binding slots for views that are found by id instead of by a binding tag;
     * here only dragitem, placed in slot 15.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dragitem, 15);
    }

    /**
     * Both mapBindings and the slot indices below must agree with the layout: slot 0 is the card,
     * slots 1 to 14 the bound child views, and slot 15 dragitem, for 16 slots in all.
     */
    public AdapterTaskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final argument 1 is the number of observed local fields; the view model is local
        // field 0, as used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings_ = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.attachmentView = (AttachmentView) bindings_[13];
        // Clears the binding tag once the view is captured, so the tag no longer marks the view
        // for slot lookup; dragitem keeps its tag because it was found by id.
        this.attachmentView.setTag(null);
        this.cardView = (CardView) bindings_[0];
        this.cardView.setTag(null);
        this.dragitem = (LinearLayout) bindings_[15];
        this.mboundView1 = (ImageView) bindings_[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (AvatarView) bindings_[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings_[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings_[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (FlowLayout) bindings_[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (LinearLayout) bindings_[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings_[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings_[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings_[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings_[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings_[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AvatarView) bindings_[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings_[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * Forces a full rebind by setting bit 0x400000, which is part of every mask tested in
     * executeBindings, and then asks for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough here, because 0x400000 alone already selects
            // every update.
            mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is waiting for executeBindings; the lock keeps the read
     * consistent with writers on other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry used by callers that know only the variable id. An id other than 162 returns
     * false and changes nothing, and a non-null value of the wrong type for id 162 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 162: viewModel
        if (162 == variableId) {
            setViewModel((TaskAdapterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Replaces the view model. Only bit 0x1 is set, yet because every mask includes 0x1, the next
     * executeBindings re-reads all properties from the new model, or falls back to defaults when
     * it is null.
     */
    public void setViewModel(@Nullable TaskAdapterViewModel viewModel) {
        // Moves the property-change subscription from the old model to the new one under local
        // field id 0, so later changes reach onFieldChange with that id.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its viewModel variable changed, before the
        // rebind is requested.
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public TaskAdapterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Routes change callbacks from observed objects; only local field 0, the view model, is
     * registered, so any other id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TaskAdapterViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a property id from the view model into one dirty bit. Id 0 means all properties
     * changed and sets 0x1, which every mask contains. For example, a change to id 109
     * (projectAvatar) sets 0x80, and only the 0x400081 mask, the project avatar image, then
     * matches. Unknown ids return false and mark nothing.
     */
    private boolean onChangeViewModel(TaskAdapterViewModel viewModel, int fieldId) {
        // _all
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // dueDatePassed
        else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // done
        else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // trendingTask
        else if (fieldId == 159) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // trendIcon
        else if (fieldId == 158) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // hotness
        else if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // withProjectInfo
        else if (fieldId == 173) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // projectAvatar
        else if (fieldId == 109) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // headerPaddingRight
        else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // projectName
        else if (fieldId == 112) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // withAvatar
        else if (fieldId == 166) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // person
        else if (fieldId == 100) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // header
        else if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // withAvatarAndWithoutProjectInfo
        else if (fieldId == 167) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // withNoteOrAttachment
        else if (fieldId == 172) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // notePaddingRight
        else if (fieldId == 86) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // note
        else if (fieldId == 85) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // withNote
        else if (fieldId == 171) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // withAttachment
        else if (fieldId == 164) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // taskAttachment
        else if (fieldId == 145) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // withAttributes
        else if (fieldId == 165) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        // task
        else if (fieldId == 144) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        // A property id with no bound view is not treated as a change, so no rebind is requested
        // for it.
        return false;
    }

    /**
     * Runs on the rebind request: first derives values from the model for each dirty group, then
     * applies each value to its view under the same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Takes and clears the flags in one locked step, so a change that arrives while views are
        // being updated sets a fresh bit and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TaskAdapterViewModel viewModel = mViewModel;
        // Defaults used when the model is null or its group is not dirty: null text and objects, 0
        // for ints, and false for flags, which map to View.GONE.
        String viewModelProjectAvatar = null;
        int viewModelTrendIcon = 0;
        Spannable viewModelHeader = null;
        Attachment viewModelTaskAttachment = null;
        Person viewModelPerson = null;
        int viewModelWithAvatarViewVISIBLEViewGONE = 0;
        int viewModelWithAttachmentViewVISIBLEViewGONE = 0;
        int colorCardViewDueDatePassedMTBananaMTWhite = 0;
        String viewModelProjectName = null;
        int viewModelHeaderPaddingRight = 0;
        int viewModelDoneViewVISIBLEViewGONE = 0;
        int viewModelTrendingTaskViewVISIBLEViewGONE = 0;
        int viewModelNotePaddingRight = 0;
        int viewModelWithAttributesViewVISIBLEViewGONE = 0;
        boolean viewModelWithNote = false;
        int viewModelWithNoteViewVISIBLEViewGONE = 0;
        String viewModelHotness = null;
        int viewModelWithProjectInfoViewVISIBLEViewGONE = 0;
        int viewModelWithNoteOrAttachmentViewVISIBLEViewGONE = 0;
        Task viewModelTask = null;
        int viewModelWithAvatarAndWithoutProjectInfoViewVISIBLEViewGONE = 0;
        OnClickListenerImpl viewModelOnClickListener = null;
        CharSequence viewModelNote = null;
        // 0x7fffff covers the view-model bit, all 21 property bits and the full-rebind bit, so any
        // real change enters this block; the bits set inside it lie above that range.
        if ((dirtyFlags & 0x7fffffL) != 0) {

            // Each mask is 0x400000 (full rebind) plus 0x1 (model replaced or all changed) plus
            // the property's own bit; here 0x80 is projectAvatar.
            if (((dirtyFlags & 0x400081L) != 0)) {
                if (viewModel != null) {
                    viewModelProjectAvatar = viewModel.getProjectAvatar();
                }
            }
            if (((dirtyFlags & 0x400011L) != 0)) {
                if (viewModel != null) {
                    viewModelTrendIcon = viewModel.getTrendIcon();
                }
            }
            if (((dirtyFlags & 0x401001L) != 0)) {
                if (viewModel != null) {
                    viewModelHeader = viewModel.getHeader();
                }
            }
            if (((dirtyFlags & 0x480001L) != 0)) {
                if (viewModel != null) {
                    viewModelTaskAttachment = viewModel.getTaskAttachment();
                }
            }
            if (((dirtyFlags & 0x400801L) != 0)) {
                if (viewModel != null) {
                    viewModelPerson = viewModel.getPerson();
                }
            }
            if (((dirtyFlags & 0x400401L) != 0)) {
                boolean viewModelWithAvatar = false;
                if (viewModel != null) {
                    viewModelWithAvatar = viewModel.isWithAvatar();
                }
                if (((dirtyFlags & 0x400401L) != 0)) {
                    if (viewModelWithAvatar) {
                        // Records the chosen branch in the local flag copy using bits above
                        // 0x400000; these bits never reach mDirtyFlags, because only the local
                        // copy is changed.
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // For example, with a null model, withAvatar stays false, so the avatar at slot 8
                // becomes GONE.
                viewModelWithAvatarViewVISIBLEViewGONE = viewModelWithAvatar ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x440001L) != 0)) {
                boolean viewModelWithAttachment = false;
                if (viewModel != null) {
                    viewModelWithAttachment = viewModel.isWithAttachment();
                }
                if (((dirtyFlags & 0x440001L) != 0)) {
                    if (viewModelWithAttachment) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                viewModelWithAttachmentViewVISIBLEViewGONE = viewModelWithAttachment ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x400003L) != 0)) {
                boolean viewModelDueDatePassed = false;
                if (viewModel != null) {
                    viewModelDueDatePassed = viewModel.isDueDatePassed();
                }
                if (((dirtyFlags & 0x400003L) != 0)) {
                    if (viewModelDueDatePassed) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // A due date in the past selects the MT_banana color and any other case MT_white;
                // with a null model the flag stays false, so the card is white.
                colorCardViewDueDatePassedMTBananaMTWhite = viewModelDueDatePassed ? getColorFromResource(cardView, R.color.MT_banana) : getColorFromResource(cardView, R.color.MT_white);
            }
            if (((dirtyFlags & 0x400201L) != 0)) {
                if (viewModel != null) {
                    viewModelProjectName = viewModel.getProjectName();
                }
            }
            if (((dirtyFlags & 0x400101L) != 0)) {
                if (viewModel != null) {
                    viewModelHeaderPaddingRight = viewModel.getHeaderPaddingRight();
                }
            }
            if (((dirtyFlags & 0x400005L) != 0)) {
                boolean viewModelDone = false;
                if (viewModel != null) {
                    viewModelDone = viewModel.isDone();
                }
                if (((dirtyFlags & 0x400005L) != 0)) {
                    if (viewModelDone) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                viewModelDoneViewVISIBLEViewGONE = viewModelDone ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x400009L) != 0)) {
                boolean viewModelTrendingTask = false;
                if (viewModel != null) {
                    viewModelTrendingTask = viewModel.isTrendingTask();
                }
                if (((dirtyFlags & 0x400009L) != 0)) {
                    if (viewModelTrendingTask) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                viewModelTrendingTaskViewVISIBLEViewGONE = viewModelTrendingTask ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x408001L) != 0)) {
                if (viewModel != null) {
                    viewModelNotePaddingRight = viewModel.getNotePaddingRight();
                }
            }
            if (((dirtyFlags & 0x500001L) != 0)) {
                boolean viewModelWithAttributes = false;
                if (viewModel != null) {
                    viewModelWithAttributes = viewModel.isWithAttributes();
                }
                if (((dirtyFlags & 0x500001L) != 0)) {
                    if (viewModelWithAttributes) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                viewModelWithAttributesViewVISIBLEViewGONE = viewModelWithAttributes ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x420001L) != 0)) {
                if (viewModel != null) {
                    viewModelWithNote = viewModel.isWithNote();
                }
                if (((dirtyFlags & 0x420001L) != 0)) {
                    if (viewModelWithNote) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                viewModelWithNoteViewVISIBLEViewGONE = viewModelWithNote ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x400021L) != 0)) {
                if (viewModel != null) {
                    viewModelHotness = viewModel.getHotness();
                }
            }
            if (((dirtyFlags & 0x400041L) != 0)) {
                boolean viewModelWithProjectInfo = false;
                if (viewModel != null) {
                    viewModelWithProjectInfo = viewModel.isWithProjectInfo();
                }
                if (((dirtyFlags & 0x400041L) != 0)) {
                    if (viewModelWithProjectInfo) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                viewModelWithProjectInfoViewVISIBLEViewGONE = viewModelWithProjectInfo ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x404001L) != 0)) {
                boolean viewModelWithNoteOrAttachment = false;
                if (viewModel != null) {
                    viewModelWithNoteOrAttachment = viewModel.isWithNoteOrAttachment();
                }
                if (((dirtyFlags & 0x404001L) != 0)) {
                    if (viewModelWithNoteOrAttachment) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                viewModelWithNoteOrAttachmentViewVISIBLEViewGONE = viewModelWithNoteOrAttachment ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x600001L) != 0)) {
                if (viewModel != null) {
                    viewModelTask = viewModel.getTask();
                }
            }
            if (((dirtyFlags & 0x402001L) != 0)) {
                boolean viewModelWithAvatarAndWithoutProjectInfo = false;
                if (viewModel != null) {
                    viewModelWithAvatarAndWithoutProjectInfo = viewModel.isWithAvatarAndWithoutProjectInfo();
                }
                if (((dirtyFlags & 0x402001L) != 0)) {
                    if (viewModelWithAvatarAndWithoutProjectInfo) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                viewModelWithAvatarAndWithoutProjectInfoViewVISIBLEViewGONE = viewModelWithAvatarAndWithoutProjectInfo ? View.VISIBLE : View.GONE;
            }
            // The listener is only built when a model exists; with a null model
            // viewModelOnClickListener stays null and the card's click handler is cleared below.
            if (((dirtyFlags & 0x400001L) != 0)) {
                if (viewModel != null) {
                    // reuse the click listener, pointed at the current view model
                    if ((mViewModelOnClickAndroidViewViewOnClickListener) == (null)) {
                        mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the listener itself for a non-null model, so the same
                    // object is reattached each time with its target swapped.
                    viewModelOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }
            if (((dirtyFlags & 0x410001L) != 0)) {
                if (viewModel != null) {
                    viewModelNote = viewModel.getNote();
                }
            }
        }
        // From here each view update uses the same mask as the value that feeds it, so a view is
        // touched only when its input group was dirty.
        if (((dirtyFlags & 0x440001L) != 0)) {
            this.attachmentView.setVisibility(viewModelWithAttachmentViewVISIBLEViewGONE);
        }
        if (((dirtyFlags & 0x480001L) != 0)) {
            // Attachment loading is delegated to the model's static method, which receives the
            // value read above, or null when there is no model.
            TaskAdapterViewModel.loadAttachment(this.attachmentView, viewModelTaskAttachment);
        }
        if (((dirtyFlags & 0x420001L) != 0)) {
            // The attachment size depends on whether a note is shown, so it is refreshed together
            // with the note text's visibility when withNote changes.
            TaskAdapterViewModel.setAttachmentSize(this.attachmentView, viewModelWithNote);
            this.mboundView12.setVisibility(viewModelWithNoteViewVISIBLEViewGONE);
        }
        if (((dirtyFlags & 0x400001L) != 0)) {
            // Passing null removes any previous click handler, which happens when the model was
            // replaced by null.
            this.cardView.setOnClickListener(viewModelOnClickListener);
        }
        if (((dirtyFlags & 0x400003L) != 0)) {
            // The color resolved above is written only when due-date state or the model changed,
            // so other property changes leave the card background alone.
            this.cardView.setCardBackgroundColor(colorCardViewDueDatePassedMTBananaMTWhite);
        }
        if (((dirtyFlags & 0x400005L) != 0)) {
            this.mboundView1.setVisibility(viewModelDoneViewVISIBLEViewGONE);
        }
        if (((dirtyFlags & 0x402001L) != 0)) {
            this.mboundView10.setVisibility(viewModelWithAvatarAndWithoutProjectInfoViewVISIBLEViewGONE);
        }
        if (((dirtyFlags & 0x400801L) != 0)) {
            // The same person is loaded into both avatar views; their visibilities are controlled
            // separately by withAvatarAndWithoutProjectInfo and withAvatar.
            TaskAdapterViewModel.loadPerson(this.mboundView10, viewModelPerson);
            TaskAdapterViewModel.loadPerson(this.mboundView8, viewModelPerson);
        }
        if (((dirtyFlags & 0x404001L) != 0)) {
            this.mboundView11.setVisibility(viewModelWithNoteOrAttachmentViewVISIBLEViewGONE);
        }
        if (((dirtyFlags & 0x408001L) != 0)) {
            // Note padding is refreshed independently of the note text, so a padding change does
            // not reset the text.
            ViewBindingAdapter.setPaddingRight(this.mboundView12, viewModelNotePaddingRight);
        }
        if (((dirtyFlags & 0x410001L) != 0)) {
            TextViewBindingAdapter.setText(this.mboundView12, viewModelNote);
        }
        if (((dirtyFlags & 0x500001L) != 0)) {
            this.mboundView14.setVisibility(viewModelWithAttributesViewVISIBLEViewGONE);
        }
        if (((dirtyFlags & 0x600001L) != 0)) {
            // Task attributes are rebuilt inside the flow layout whenever the task changes or the
            // model is replaced.
            TaskAdapterViewModel.setTaskAttributes(this.mboundView14, viewModelTask);
        }
        if (((dirtyFlags & 0x400009L) != 0)) {
            this.mboundView2.setVisibility(viewModelTrendingTaskViewVISIBLEViewGONE);
        }
        if (((dirtyFlags & 0x400011L) != 0)) {
            TaskAdapterViewModel.loadTrendIcon(this.mboundView3, viewModelTrendIcon);
        }
        if (((dirtyFlags & 0x400021L) != 0)) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelHotness);
        }
        if (((dirtyFlags & 0x400041L) != 0)) {
            this.mboundView5.setVisibility(viewModelWithProjectInfoViewVISIBLEViewGONE);
        }
        if (((dirtyFlags & 0x400081L) != 0)) {
            TaskAdapterViewModel.loadProjectAvatar(this.mboundView6, viewModelProjectAvatar);
        }
        if (((dirtyFlags & 0x400101L) != 0)) {
            // The int padding from the model is widened to float for setPaddingRight, and one
            // value is applied to both the project name and the header text.
            float headerPaddingRight = viewModelHeaderPaddingRight;
            ViewBindingAdapter.setPaddingRight(this.mboundView7, headerPaddingRight);
            ViewBindingAdapter.setPaddingRight(this.mboundView9, headerPaddingRight);
        }
        if (((dirtyFlags & 0x400201L) != 0)) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelProjectName);
        }
        if (((dirtyFlags & 0x400401L) != 0)) {
            this.mboundView8.setVisibility(viewModelWithAvatarViewVISIBLEViewGONE);
        }
        if (((dirtyFlags & 0x401001L) != 0)) {
            TextViewBindingAdapter.setText(this.mboundView9, viewModelHeader);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Target model for clicks; replaced in place by setValue so the same listener instance
         * follows the current binding model.
         */
        private TaskAdapterViewModel value;
        /**
         * Returns null for a null model so the caller attaches no listener; otherwise returns this
         * for chaining into setOnClickListener.
         */
        public OnClickListenerImpl setValue(TaskAdapterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the click with the clicked view; the listener is only attached while value
            // is non-null, because setValue returned null otherwise.
            this.value.onClick(view);
        }
    }
    /**
     * Inflates the task layout under the given parent with the default binding component.
     */
    @NonNull
    public static AdapterTaskBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable
                                             ViewGroup root,
                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation goes through DataBindingUtil, which builds the binding for the layout, and the
     * result is cast to this class.
     */
    @NonNull
    public static AdapterTaskBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable
                                             ViewGroup root,
                                             boolean attachToRoot,
                                             @Nullable
                                             DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated card is added to root at once; root may be
        // null, then no layout params come from a parent.
        return ((AdapterTaskBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_task, root, attachToRoot, bindingComponent));
    }
    /**
     * Inflates without a parent, using the default binding component.
     */
    @NonNull
    public static AdapterTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable
                                             DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs bind, so the layout tag check
        // in bind also covers this path.
        return bind(inflater.inflate(R.layout.adapter_task, null, false), bindingComponent);
    }
}
