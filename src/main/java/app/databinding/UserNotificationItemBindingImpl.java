/*
 * Binds a DailyQuoteViewModel's quote text and author into two TextViews inside a LinearLayout
 * root. The view model is the only observable and sits in slot 0. onViewModelChanged maps a
 * whole-object notification (fieldId 0) to 0x1, property 177 to 0x2 and property 179 to 0x4; 0x8
 * is the full-rebind bit. executeBindings updates only the text whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.DailyQuoteViewModel;

public class UserNotificationItemBindingImpl extends UserNotificationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * -1 until the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public UserNotificationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views for indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UserNotificationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout is the root LinearLayout at slot 0, and the two text views take slots 1 and
        // 2. The only observable slot is the view model.
        super(bindingComponent, root, 1, (LinearLayout) bindings[0]);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Example: a notification with fieldId 179 sets 0x4, which matches mask 0xd but not 0xb, so
     * only the author text is refreshed.
     */
    private boolean onViewModelChanged(DailyQuoteViewModel Obj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String viewModelQuoteText = null;
        // The field is read once, so both texts come from the same view model.
        DailyQuoteViewModel viewModel = UserNotificationItemBindingImpl.this.viewModel;
        String viewModelQuoteAuthor = null;

        // 0xf covers every bit; with none set, neither text changes.
        if ((dirtyFlags & 0xfL) != 0) {
            // With a null view model the text stays null, which clears the view. The author block
            // below does the same.
            if ((dirtyFlags & 0xbL) != 0) {
                if(viewModel != null) {
                    viewModelQuoteText = viewModel.getQuoteText();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if(viewModel != null) {
                    viewModelQuoteAuthor = viewModel.getQuoteAuthor();
                }
            }
        }
        // 0xb is 0x1, 0x2 or 0x8; 0xd below is 0x1, 0x4 or 0x8.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelQuoteText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelQuoteAuthor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onViewModelChanged((DailyQuoteViewModel) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both masks, so both texts are re-read.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 251 is the viewModel variable id. Other ids return false, and a value of the wrong type
        // throws ClassCastException.
        if (251 == variableId) {
            setViewModel((DailyQuoteViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DailyQuoteViewModel ViewModel) {
        // Registering in slot 0 makes the new view model's notifications reach onViewModelChanged,
        // and the previous view model's no longer do.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in both masks, so replacing the view model refreshes both texts.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }
}
