/*
 * Binds one user notification row: an icon, a clickable title container, a title, a message, a
 * relative time, and a comment view showing the notification. The comment is loaded with a
 * separately set coroutine scope. Setting the view model registers it, so its property changes set
 * specific dirty bits; executeBindings then re-reads only the getters whose bits are dirty and
 * writes the matching views. A single ClickListener is created lazily and pointed at each new view
 * model, so the title container forwards taps to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationViewObservable;
import com.quadaro.meistertask.view.CommentView;
import com.quadaro.shared.model.UserNotification;

import kotlinx.coroutines.CoroutineScope;

public class UserNotificationBinding extends UserNotificationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private final TextView dateTextView;
    private final TextView messageTextView;
    private final ImageView iconImageView;


    private final LinearLayout titleContainerLinearLayout;
    private final TextView titleTextView;
    private final CommentView descriptionCommentView;
    /**
     * Maps the card view's id to slot 7, so mapBindings also captures that view by id; the binding
     * has eight slots in all, 0 to 7.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.notification_card_view, 7);
    }
    /**
     * Created on the first bind that has a view model and reused afterwards, so rebinding the row
     * does not allocate a new listener.
     */
    private UserNotificationBinding.ClickListener clickListener;

    /**
     * Bit 0x1 is the view model, 0x2 the scope, 0x4 to 0x40 single view model properties, and 0x80
     * a full invalidate. It starts as all ones until the constructor's invalidateAll sets 0x80.
     */
    private long mDirtyFlags = -1L;

    private UserNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The card at slot 7 and the root layout at slot 0 go to the superclass; the local field
        // count of 1 reserves the slot for observing the view model.
        super(bindingComponent, root, 1
                , (CardView) bindings[7]
                , (LinearLayout) bindings[0]
        );
        this.iconImageView = (ImageView) bindings[1];
        this.iconImageView.setTag(null);

        this.titleContainerLinearLayout = (LinearLayout) bindings[2];
        this.titleContainerLinearLayout.setTag(null);

        this.titleTextView = (TextView) bindings[3];
        this.titleTextView.setTag(null);

        this.messageTextView = (TextView) bindings[4];
        this.messageTextView.setTag(null);

        this.dateTextView = (TextView) bindings[5];
        this.dateTextView.setTag(null);

        this.descriptionCommentView = (CommentView) bindings[6];
        this.descriptionCommentView.setTag(null);
        this.mLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public UserNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask executeBindings tests, so it alone refreshes all six
            // bound views and the listener.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave the binding unchanged and return false.
        boolean variableSet = true;
            if (252 == variableId) {
                setViewModelScope((CoroutineScope) variable);
            }
            else if (251 == variableId) {
                setViewModel((UserNotificationViewObservable) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModelScope(@Nullable CoroutineScope ViewModelScope) {
        // The scope is used only for the comment view, so bit 0x2 appears only in the 0xc3 mask. A
        // new scope reloads the comment without touching the other views.
        this.mViewModelScope = ViewModelScope;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable UserNotificationViewObservable ViewModel) {
        // Registers the view model as observed field 0, so its property notifications reach
        // onChangeViewModel through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UserNotificationViewObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(UserNotificationViewObservable ViewModel, int fieldId) {
        // Field id 0 sets bit 0x1, which every mask includes. Each other listed id sets one bit,
        // so only its view refreshes: for example, id 65 sets 0x8, and only the date text is
        // re-read through the 0x89 mask. Unlisted ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 222) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 138) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoroutineScope viewModelScope = mViewModelScope;
        int iconRes = 0;
        CharSequence viewModelBuildMessage = null;
        String viewModelTargetName = null;
        View.OnClickListener viewModelOnClickAndroidViewViewViewModel = null;
        String viewModelTimeAgo = null;
        UserNotificationViewObservable viewModel = mViewModel;
        UserNotification notification = null;

        // Each value is read only when one of its dirty bits is set.
        if ((dirtyFlags & 0xffL) != 0) {

                // With a null view model the locals keep their defaults, so the views are cleared:
                // no listener, icon 0, null texts and a null notification for the comment view.
                if (((dirtyFlags & 0x81L) != 0) && (viewModel != null)) {

                    if (clickListener == null) {
                        clickListener = new UserNotificationBinding.ClickListener();
                    }
                    // setObservable returns null for a null view model; otherwise it returns the
                    // shared listener, now pointing at this view model.
                    viewModelOnClickAndroidViewViewViewModel = clickListener.setObservable(viewModel);
                }
                if (((dirtyFlags & 0xc3L) != 0) && (viewModel != null)) {
                    notification = viewModel.getNotification();
                }
                if (((dirtyFlags & 0x85L) != 0) && (viewModel != null)) {
                    iconRes = viewModel.getIconRes();
                }
                if (((dirtyFlags & 0x91L) != 0) && (viewModel != null)) {
                    viewModelBuildMessage = viewModel.getMessage();
                }
                if (((dirtyFlags & 0xa1L) != 0) && (viewModel != null)) {
                    viewModelTargetName = viewModel.getTargetName();
                }
                if (((dirtyFlags & 0x89L) != 0) && (viewModel != null)) {
                    viewModelTimeAgo = viewModel.getTimeAgo();
                }
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // The icon is set through the view model's static adapter, which receives 0 when no
            // view model is present.
            UserNotificationViewObservable.setImage(this.iconImageView, iconRes);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // Replacing the listener on each view model change keeps the container pointing at the
            // shared ClickListener, or at null.
            this.titleContainerLinearLayout.setOnClickListener(viewModelOnClickAndroidViewViewViewModel);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.dateTextView, viewModelTimeAgo);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.messageTextView, viewModelBuildMessage);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.titleTextView, viewModelTargetName);
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            // Runs when the notification, the view model or the scope changes, and passes the
            // loader the current scope each time.
            UserNotificationViewObservable.loadComment(this.descriptionCommentView, notification, viewModelScope);
        }
    }

    /**
     * Forwards each click to the observable set last. It is installed on a view only when
     * setObservable returned it, which happens only for a non-null observable.
     */
    public static class ClickListener implements View.OnClickListener {
        private UserNotificationViewObservable observable;

        public ClickListener setObservable(UserNotificationViewObservable observable) {
            this.observable = observable;
            return observable == null ? null : this;
        } 

        @Override
        public void onClick(View view) {
            observable.onClick(view);
        }
    }

}
