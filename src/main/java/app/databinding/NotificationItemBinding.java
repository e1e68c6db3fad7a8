/*
 * Binds a UserNotificationItemViewModel to a row made of a root LinearLayout, a title text and an
 * icon: the title shows the model's title, and tapping the icon, not the row, calls the model's
 * onClick. The model is observed at local slot 0, onChangeViewModel turns its notifications into
 * dirty bits, and executeBindings applies just the views those bits select. dirtyFlags is read and
 * written under synchronized(this). Its bits are 0x1 for a new model or all properties, 0x2 for
 * property 237, and 0x4 for a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationItemViewModel;

public class NotificationItemBinding extends UserNotificationItemBinding2  {

    private static final  androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final  SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final ImageView iconView;
    // listeners
    private ClickListener clickHandler;
    // dirty flag
    private  long dirtyFlags = -1;
    public NotificationItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the root layout at 0, the title at 1 and the icon at 2, matching
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot is reserved, for the view model registered in setViewModel.
    super(bindingComponent, root, 1
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.iconView = (ImageView) bindings[2];
    this.iconView.setTag(null);
    setRootTag(root);
    // Schedules the first bind with only the full-invalidation bit 0x4 set.
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x4L;
    }
    requestRebind();
}

@Override
public boolean hasPendingBindings() {
    // Any remaining bit, including the initial -1, means executeBindings still has work to do.
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (251 == variableId) {
        setViewModel((UserNotificationItemViewModel) variable);
    }
    else {
        variableSet = false;
    }
            return variableSet;
}

@Override
public void setViewModel(@Nullable UserNotificationItemViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(251);
    super.requestRebind();
}
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UserNotificationItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(UserNotificationItemViewModel object, int fieldId) {
        // field id 0 means every property of the view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A notification that arrives while the
        // bindings run therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String userNotificationItemViewModelTitle = null;
        app.databinding.NotificationItemBinding.ClickListener androidViewViewOnClickListener = null;
        com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationItemViewModel viewModel = this.viewModel;
        // The title is read for every bit. A null model leaves the value null, which empties the
        // text.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    userNotificationItemViewModelTitle = viewModel.getTitle();
                }
        }
        // Mask 0x5 skips property-237 notifications: with dirtyFlags 0x2, 0x2 & 0x5 is 0, so the
        // icon's listener is left untouched and only the title is updated.
        if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel == null) {
                    androidViewViewOnClickListener = null;
                } else {
                    if (clickHandler == null) {
                        clickHandler = new ClickListener();
                    }
                    androidViewViewOnClickListener = clickHandler.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, userNotificationItemViewModelTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.iconView.setOnClickListener(androidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private UserNotificationItemViewModel value;
        public ClickListener setValue(UserNotificationItemViewModel value) {
            this.value = value;
            // A null model yields a null listener, so the icon's click handler is removed rather
            // than replaced.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
