/*
 * Binds an Attachment to a card that shows its name, size, type icon and thumbnail. setAttachment
 * stores the attachment, sets dirty bit 0x1 and requests a rebind. executeBindings copies and
 * clears the dirty flags under the lock, then pushes all four values to the views if bit 0x1 or
 * the full-rebind bit 0x2 is set. No observables are registered, so only setAttachment and
 * invalidateAll cause the views to change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.quadaro.meistertask.features.task.detail.ui.sheet.AttachmentAdapter;
import com.quadaro.meistertask.model.AttachmentExtensionsKt;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.shared.model.Attachment;

public class AttachmentItemBindingImpl extends AttachmentBinding {

    /**
     * There are no included layouts, and no views are bound by id alone; every view in the
     * bindings array carries a binding expression.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Starts at -1 (every bit set); the constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final MaterialCardView mboundView0;

    public AttachmentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views: the card root at index 0, the type icon at 1, the
        // thumbnail at 2, and the name and size texts at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AttachmentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding watches no observables.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[1]);
        // Clears the tags that mapBindings used to find each view.
        this.nameText.setTag(null);
        this.sizeText.setTag(null);
        this.thumbnail.setTag(null);
        this.typeIcon.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are updating sets bits again for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int attachmentHasThumbnailVISIBLEGONE = 0;
        String attachmentHumanReadableSize = null;
        String attachmentUrl = null;
        Attachment attachment = AttachmentItemBindingImpl.this.attachment;
        String attachmentName = null;

        // 0x3 means the attachment changed (0x1) or a full rebind is pending (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            boolean attachmentHasThumbnail;
            // With a null attachment, name and size stay null, which empties both texts, and the
            // thumbnail is treated as absent.
            if(attachment != null) {
                attachmentName = attachment.name;
                attachmentHasThumbnail = attachment.getHasThumbnail();
                attachmentHumanReadableSize = attachment.getHumanReadableSize();
            }
            else {
                attachmentHasThumbnail = false;
            }


            if((dirtyFlags & 0x3L) != 0) {
                if(attachmentHasThumbnail) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Computed outside the null check, so the attachment is passed to getAttachmentUrl
            // even when it is null.
            attachmentUrl = AttachmentExtensionsKt.getAttachmentUrl(attachment, true);
            // Example: an attachment whose getHasThumbnail returns false gives View.GONE.
            attachmentHasThumbnailVISIBLEGONE = attachmentHasThumbnail ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, attachmentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, attachmentHumanReadableSize);
            AttachmentAdapter.setAttachmentIcon(this.typeIcon, attachment);
            BindingAdapters.loadImageUrl(this.thumbnail, attachmentUrl);
            // thumbnail is shown only when the attachment has a thumbnail and is GONE otherwise.
            this.thumbnail.setVisibility(attachmentHasThumbnailVISIBLEGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as observable, so every field-change callback is ignored.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending whenever any dirty bit is set.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, because 0x2 alone already causes every view update.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setAttachment(@Nullable Attachment Attachment) {
        this.attachment = Attachment;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 12 is the attachment variable's id, the same id that setVariable accepts.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only id 12 is accepted. Any other id returns false and leaves the binding unchanged, and
        // a value of the wrong type throws ClassCastException.
        if (12 == variableId) {
            setAttachment((Attachment) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
