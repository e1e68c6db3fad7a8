/*
 * Binds seven nullable inputs onto a snackbar layout's views: title, message, icon and
 * action-message resource ids, a button-text id, a close-button switch and message format
 * arguments. Each setter stores its value, ORs one bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, derives texts, drawables,
 * visibilities and a layout bias, and writes only the views whose inputs changed. Bit 0x80 stands
 * for a full refresh; invalidateAll sets it, and the constructor calls invalidateAll so the first
 * pass fills every view. Bits above 0x80 are added during a pass to record which branch each input
 * took.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.StringIds;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.meistertask.view.snackbar.InfoSnackbar;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Concrete binding for the snackbar layout; the view fields and the seven variable fields it
 * writes and reads are inherited from InfoSnackbarBinding.
 */
public class InfoSnackbarBindingImpl extends InfoSnackbarBinding  {

    /**
     * With no included layouts and no id-mapped views, mapBindings finds all seven views through
     * their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x80. Bits 0x1
     * to 0x40 each mark one changed variable, in the order the setters below use.
     */
    private long mDirtyFlags = -1L;

    public InfoSnackbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root ConstraintLayout and 1 to 6 are the child views, which
        // the private constructor casts in slot order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InfoSnackbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable object is registered, so onFieldChange is never
        // needed to mark anything dirty.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (MaterialButton) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageButton) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find each view.
        this.actionButton.setTag(null);
        this.actionMessageView.setTag(null);
        this.closeButton.setTag(null);
        this.imageView.setTag(null);
        this.messageView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        // Records this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings writes every view even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing instead of OR-ing loses nothing, because 0x80 is part of every mask
                // tested in executeBindings, so all branches run.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, the full-refresh bit included; only
            // executeBindings sets the field back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter. A value of the wrong type makes the cast throw
        // ClassCastException, and an unknown id returns false without touching state.
        boolean variableSet = true;
        if (239 == variableId) {
            setTitleRes((java.lang.Integer) variable);
        }
        else if (128 == variableId) {
            setMessageRes((java.lang.Integer) variable);
        }
        else if (86 == variableId) {
            setIconRes((java.lang.Integer) variable);
        }
        else if (244 == variableId) {
            setUseIconCloseButton((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setButtonTextRes((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setActionMessageRes((java.lang.Integer) variable);
        }
        else if (127 == variableId) {
            setMessageArgument((InfoSnackbar.MessageArguments) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleRes(@Nullable java.lang.Integer TitleRes) {
        // Every setter follows the same steps: store the value, OR its own bit under the lock,
        // notify with the id that setVariable matches, then schedule a rebind. Setting the same
        // value again still marks it dirty.
        this.titleRes = TitleRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(239);
        super.requestRebind();
    }
    @Override
    public void setMessageRes(@Nullable java.lang.Integer MessageRes) {
        this.messageRes = MessageRes;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    @Override
    public void setIconRes(@Nullable java.lang.Integer IconRes) {
        this.iconRes = IconRes;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setUseIconCloseButton(@Nullable java.lang.Boolean UseIconCloseButton) {
        this.useIconCloseButton = UseIconCloseButton;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(244);
        super.requestRebind();
    }
    @Override
    public void setButtonTextRes(@Nullable java.lang.Integer ButtonTextRes) {
        this.buttonTextRes = ButtonTextRes;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setActionMessageRes(@Nullable java.lang.Integer ActionMessageRes) {
        this.actionMessageRes = ActionMessageRes;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setMessageArgument(@Nullable InfoSnackbar.MessageArguments MessageArgument) {
        this.messageArgument = MessageArgument;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing reaches this method to request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means a setter that runs during this
            // pass sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All variables are read every time; the masks below decide which derived values are
        // actually computed.
        java.lang.Integer titleRes = InfoSnackbarBindingImpl.this.titleRes;
        java.lang.Integer messageRes = InfoSnackbarBindingImpl.this.messageRes;
        java.lang.Integer iconRes = InfoSnackbarBindingImpl.this.iconRes;
        java.lang.Boolean useIconCloseButton = InfoSnackbarBindingImpl.this.useIconCloseButton;
        java.lang.Integer buttonTextRes = InfoSnackbarBindingImpl.this.buttonTextRes;
        java.lang.Integer actionMessageRes = InfoSnackbarBindingImpl.this.actionMessageRes;
        InfoSnackbar.MessageArguments messageArgument = InfoSnackbarBindingImpl.this.messageArgument;

        int titleResInt = 0;
        boolean titleResEmpty = false;
        int titleVisibility = 0;
        float layoutBias = 0.0f;
        boolean hasMessageRes = false;
        boolean hasIconRes = false;
        int iconVisibility = 0;
        int closeButtonVisibility = 0;
        boolean hasButtonTextRes = false;
        int buttonTextVisibility = 0;
        int actionMessageResInt = 0;
        boolean actionMessageResEmpty = false;
        int actionMessageVisibility = 0;
        String buttonText = null;
        String messageText = null;
        Drawable iconDrawable = null;
        String titleText = null;
        String actionMessageText = null;

        // The title branch runs for bit 0x1 or the full refresh. safeUnbox turns null into 0, so
        // null and 0 both mean no title. Example: setTitleRes(null) gives titleResInt 0, which is
        // empty, so 0x880200 is added without 0x100; getString is skipped, the title is GONE and
        // the bias is 0.5.
        if ((dirtyFlags & 0x81L) != 0) {
            titleResInt = ViewDataBinding.safeUnbox(titleRes);
            titleResEmpty = titleResInt == 0;
            if ((dirtyFlags & 0x81L) != 0) {
                if (titleResEmpty) {
                    // Of the branch bits added here, only 0x100 (non-empty title) is tested later,
                    // to load titleText.
                    dirtyFlags |= 0x880200L;
                }
                else {
                    dirtyFlags |= 0x440100L;
                }
            }
            titleVisibility = titleResEmpty ? View.GONE : View.VISIBLE;
            // The bias is 0.5 without a title and 0.1 with one; the same value is applied to both
            // the image view and the close button.
            layoutBias = titleResEmpty ? 0.5f : 0.1f;
        }

        // This branch also runs when only the format arguments change, because 0x40 is part of
        // 0xc2, so new arguments re-format the message. Here only null counts as missing, and
        // 0x20000 marks a message to load.
        if ((dirtyFlags & 0xc2L) != 0) {
            hasMessageRes = messageRes != null;
            if ((dirtyFlags & 0xc2L) != 0) {
                if (hasMessageRes) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }

        if ((dirtyFlags & 0x84L) != 0) {
            // An icon counts as present whenever the id is non-null; the 0x20000000 part of the
            // added bits later triggers getDrawable.
            hasIconRes = iconRes != null;
            if ((dirtyFlags & 0x84L) != 0) {
                if (hasIconRes) {
                    dirtyFlags |= 0x20000800L;
                }
                else {
                    dirtyFlags |= 0x10000400L;
                }
            }
            iconVisibility = hasIconRes ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x88L) != 0) {
            // A null switch unboxes to false, which hides the close button.
            boolean useIconClose = ViewDataBinding.safeUnbox(useIconCloseButton);
            if ((dirtyFlags & 0x88L) != 0) {
                if (useIconClose) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            closeButtonVisibility = useIconClose ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x90L) != 0) {
            // The button needs a non-null text id. 0x2000 triggers the string lookup, and without
            // an id the button is GONE.
            hasButtonTextRes = buttonTextRes != null;
            if ((dirtyFlags & 0x90L) != 0) {
                if (hasButtonTextRes) {
                    dirtyFlags |= 0x2002000L;
                }
                else {
                    dirtyFlags |= 0x1001000L;
                }
            }
            buttonTextVisibility = hasButtonTextRes ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0xa0L) != 0) {
            // The same rule as the title: safeUnbox makes null and 0 both empty. 0x4000000, part
            // of the non-empty bits 0x4100000, triggers the lookup.
            actionMessageResInt = ViewDataBinding.safeUnbox(actionMessageRes);
            actionMessageResEmpty = actionMessageResInt == 0;
            if ((dirtyFlags & 0xa0L) != 0) {
                if (actionMessageResEmpty) {
                    dirtyFlags |= 0x8200000L;
                }
                else {
                    dirtyFlags |= 0x4100000L;
                }
            }
            actionMessageVisibility = actionMessageResEmpty ? View.GONE : View.VISIBLE;
        }

        // Each resource lookup runs only for a branch flagged above, so an input that its branch
        // judged absent is never resolved.
        if ((dirtyFlags & 0x2000L) != 0) {
            buttonText = getRoot().getContext().getString(ViewDataBinding.safeUnbox(buttonTextRes));
        }

        if ((dirtyFlags & 0x20000L) != 0) {
            // Format arguments come from messageArgument when it is set; without one, null is
            // passed as the varargs array.
            Object[] arguments = messageArgument != null ? messageArgument.getArguments() : null;
            messageText = getRoot().getContext().getString(ViewDataBinding.safeUnbox(messageRes), arguments);
        }

        if ((dirtyFlags & 0x20000000L) != 0) {
            iconDrawable = getRoot().getContext().getDrawable(ViewDataBinding.safeUnbox(iconRes));
        }

        if ((dirtyFlags & 0x100L) != 0) {
            titleText = getRoot().getContext().getString(titleResInt);
        }

        if ((dirtyFlags & 0x4000000L) != 0) {
            actionMessageText = getRoot().getContext().getString(actionMessageResInt);
        }

        // without a resource id the views fall back to a fixed string
        if ((dirtyFlags & 0x81L) != 0) {
            // Only the empty case is overridden here; a non-empty title keeps the text loaded
            // under bit 0x100.
            if (titleResEmpty) {
                titleText = this.titleView.getResources().getString(StringIds.emptyString);
            }
        }
        else {
            // When the title bits are clear this value goes unused, since the title view is
            // written only under the same mask.
            titleText = null;
        }
        // The button label survives only if its branch ran and found an id; otherwise null is
        // written, which clears the label.
        if ((dirtyFlags & 0x90L) == 0 || !hasButtonTextRes) {
            buttonText = null;
        }
        // An unchanged message leaves messageText null, and the message view is not written in
        // that case.
        if ((dirtyFlags & 0xc2L) != 0) {
            if (!hasMessageRes) {
                messageText = this.messageView.getResources().getString(StringIds.emptyString);
            }
        }
        else {
            messageText = null;
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            if (actionMessageResEmpty) {
                actionMessageText = this.actionMessageView.getResources().getString(StringIds.emptyString);
            }
        }
        else {
            actionMessageText = null;
        }
        // The drawable is used only if the icon branch ran and found an id; a missing icon writes
        // null, which clears the image.
        Drawable iconImage = (dirtyFlags & 0x84L) != 0 && hasIconRes ? iconDrawable : null;

        // Views are written last, each under the same mask as the inputs it depends on, so views
        // with unchanged inputs are left untouched.
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.actionMessageView, actionMessageText);
            this.actionMessageView.setVisibility(actionMessageVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            this.actionButton.setVisibility(buttonTextVisibility);
        }
        // The title mask also drives the bias of the image view and the close button, so any title
        // change re-applies the bias to both.
        if ((dirtyFlags & 0x81L) != 0) {
            BindingAdapters.setLayoutBias(this.imageView, layoutBias);
            BindingAdapters.setLayoutBias(this.closeButton, layoutBias);
            TextViewBindingAdapter.setText(this.titleView, titleText);
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, iconImage);
            this.imageView.setVisibility(iconVisibility);
        }
        // Only visibility is bound for the close button; no click handler is set here.
        if ((dirtyFlags & 0x88L) != 0) {
            this.closeButton.setVisibility(closeButtonVisibility);
        }
        // Only the message text is bound; its visibility is never changed by this binding.
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, messageText);
        }
    }
}
