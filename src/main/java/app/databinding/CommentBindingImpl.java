/*
 * Binds the comment editor screen to a CommentViewModel: the quote author and quote text of the
 * comment being edited, whether the quote group is visible, the attachments toggle of an included
 * layout, and a button that clears the edited comment. Setters and observed changes only OR bits
 * into dirtyFlags and request a rebind. executeBindings later takes those bits and touches just
 * the views whose bits are set. The bits are 1 for the included layout, 2 for the attachments
 * LiveData, 4 for the view model, 8 for view model property 177 and 16 for a full rebind. The
 * included binding shares this binding's lifecycle owner and invalidation, and it is executed at
 * the end of every pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import comment.suggestion.CommentQuote;
import com.linkedin.android.spyglass.ui.RichEditorView;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.comment.viewmodel.CommentViewModel;

public class CommentBindingImpl extends CommentFragmentBinding implements OnClickListener.Listener {

    /**
     * Describes one included layout inside the root at index 0, placed at binding slot 5 and
     * inflated from R.layout.view_extensions_layout; the 9 matches the binding array size given to
     * mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps views that have ids but no expressions to slots 6 to 8 of the binding array, so
     * mapBindings can find them without binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener callback;
    /**
     * Starts with every bit set, so nothing counts as clean before the constructor's invalidateAll
     * replaces the value with 16.
     */
    private long dirtyFlags = -1L;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        INCLUDES.setIncludes(0, new String[]{"view_extensions_layout"}, new int[]{5}, new int[]{R.layout.view_extensions_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_editor, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.spacer, 8);
    }

    public CommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, sViewsWithIds));
    }

    private CommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching cases 0 to 2 of onFieldChange;
        // the array slots cast here must agree with INCLUDES and sViewsWithIds.
        super(bindingComponent, root, 3
                , (ImageButton) bindings[3]
                , (AttachmentsToggleBinding) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (View) bindings[8]
                , (Group) bindings[1]
                , (RichEditorView) bindings[6]
                , (View) bindings[7]
        );
        // Clearing the tags removes the markers that mapBindings used to locate the bound views.
        this.button.setTag(null);
        setContainedBinding(this.attachmentsToggle);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.group.setTag(null);
        setRootTag(root);
        // The id 1 comes back as sourceId in _internalCallbackOnClick; this one listener instance
        // serves the button for the life of the binding.
        this.callback = new OnClickListener(this, 1);
        // Forces the first executeBindings to bind every view, including the button listener,
        // which only bit 16 sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because every mask in executeBindings tests 16 and the
            // other bits add nothing to a full rebind.
            this.dirtyFlags = 16;
        }
        // Invalidating the included binding as well keeps a full rebind from leaving the
        // attachments toggle stale.
        this.attachmentsToggle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings runs
        // it through executeBindingsOn.
        if (this.attachmentsToggle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 251 is accepted; any other id returns false, which tells the caller the variable
        // does not belong to this layout.
        if (251 == variableId) {
            setViewModel(
                    (CommentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CommentViewModel viewModel) {
        // Observes the new view model as local field 2, replacing any earlier registration in that
        // slot, so its property changes arrive in onChangeViewModel.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 falls in both masks 28 and 22, so the next pass re-reads the edited comment
            // and the attachments LiveData.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the LiveData bindings of the included layout observe with the
        // same lifecycle as this one.
        this.attachmentsToggle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration;
        // returning true means the change marked something dirty.
        switch (localFieldId) {
            case 0:
                return onChangeIncludedLayout((AttachmentsToggleBinding) object, fieldId);
            case 1:
                return onChangeHasAttachments((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModel((CommentViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedLayout(AttachmentsToggleBinding IncludedLayout, int fieldId) {
        // fieldId 0 stands for a change of the whole object; the included layout's other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(CommentViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 177) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHasAttachments(LiveData<Boolean> HasAttachments, int fieldId) {
        // A new LiveData value sets bit 2. For example, flags of 2 give 2 & 28 = 0 and 2 & 22 = 2,
        // so only the toggle is rebound.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under one lock, so a change made while views are being
        // set keeps its own bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean hasAttachmentsLiveDataGet = null;
        CommentViewModel viewModel = this.viewModel;
        int quoteContainerVisibility = 0;
        LiveData<Boolean> hasAttachments = null;
        CharSequence viewModelEditingCommentParsedQuote = null;
        CharSequence viewModelEditingCommentQuoteAuthorText = null;
        CommentQuote viewModelEditingComment = null;
        boolean viewModelEditingCommentNotNull = false;

        // 30 is bits 2, 4, 8 and 16; bit 1 alone skips all reads and leaves only the included
        // binding to execute.
        if ((dirtyFlags & 30) != 0) {


            // For example, after property 177 changes the flags are 8: 8 & 28 is non-zero and 8 &
            // 22 is zero, so the comment is re-read while hasAttachments is left alone.
            if ((dirtyFlags & 28) != 0) {

                // A null view model leaves the edited comment null, which hides the quote group
                // and clears both texts.
                if (viewModel != null) {
                    viewModelEditingComment = viewModel.getEditedComment();
                }


                if (viewModelEditingComment != null) {
                    viewModelEditingCommentParsedQuote = viewModelEditingComment.getParsedQuote();
                    viewModelEditingCommentQuoteAuthorText = viewModelEditingComment.getQuoteAuthorText();
                }


                viewModelEditingCommentNotNull = (viewModelEditingComment) != (null);
                if ((dirtyFlags & 28) != 0) {
                    if (viewModelEditingCommentNotNull) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }


                // the quote is only shown while a comment is being edited
                quoteContainerVisibility = ((viewModelEditingCommentNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 22) != 0) {


                if (viewModel != null) {
                    hasAttachments = viewModel.getTaskHasAttachments();
                }
                // Re-registering on each pass moves the observation to whatever LiveData the view
                // model returns now.
                updateLiveDataRegistration(1, hasAttachments);


                if (hasAttachments != null) {
                    hasAttachmentsLiveDataGet = hasAttachments.getValue();
                }
            }

        }

        if ((dirtyFlags & 16) != 0) {

            // The listener is attached only on a full rebind, since it never changes after
            // construction.
            this.button.setOnClickListener(callback);
        }
        if ((dirtyFlags & 22) != 0) {

            // The LiveData itself, not its current value, is handed to the included binding, which
            // observes it there.
            this.attachmentsToggle.setShowAttachments(hasAttachments);
        }
        if ((dirtyFlags & 28) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, viewModelEditingCommentParsedQuote);
            TextViewBindingAdapter.setText(this.titleView, viewModelEditingCommentQuoteAuthorText);
            this.group.setVisibility(quoteContainerVisibility);
        }
        // Runs on every pass and after this binding's own views, so included changes flagged by
        // bit 1 are applied even though no mask here tests that bit.
        executeBindingsOn(this.attachmentsToggle);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CommentViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;


        // The click does nothing while no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.clearEditedComment();
        }
    }

}
