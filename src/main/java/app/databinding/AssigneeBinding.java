/*
 * Binds one project member row, which is either a person with an avatar or another kind of member
 * with an image and an active-people subtitle, and it handles tap and long-press on the row for
 * role changes. Setting the observable or the listener, or a whole-object change on the
 * observable, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views the bits cover. The two callback
 * methods read the current listener and observable when the tap happens, not values captured at
 * bind time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnLongClickListener;
import com.quadaro.meistertask.ViewIds;
import members.ui.ProjectMemberViewObservable;

/**
 * Binds a ProjectMemberViewObservable and a RoleChangeListener to a member row. Dirty bits: 0x1 is the
 * observable, 0x2 the listener and 0x4 a full rebind. Bits 0x8 to 0x100 are set only on the local
 * copy inside executeBindings.
 */
public class AssigneeBinding extends PersonItemBinding implements OnClickListener.Listener, OnLongClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have no binding expression; the barrier is found by its ID and stored in
     * bindings slot 6.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mClickListener;
    private final View.OnLongClickListener mLongClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the
     * full-rebind bit alone.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.barrier, 6);
    }

    public AssigneeBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indices 0 to 6: six bound views are located through their layout tags
        // and the barrier through its ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AssigneeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the member observable registered
        // in setViewObservable.
        super(bindingComponent, root, 1
                , (com.quadaro.meistertask.view.AvatarView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (androidx.constraintlayout.widget.Barrier) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the tags the views were located by, now that each view is held in a field.
        this.avatarView.setTag(null);
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new OnClickListener(this, 1);
        // Source IDs 1 and 2 come back as sourceId; each callback has a single source, so neither
        // checks the ID.
        mLongClickListener = new OnLongClickListener(this, 2);
        // Leaves the binding pending, so the first pass fills every view and attaches both row
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 is inside both masks executeBindings tests (0x5 and
                // 0x4), so this refreshes all content and attaches the listeners.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown ID leaves variableSet false, telling the caller this layout has no such
        // variable.
        if (124 == variableId) {
            setListener((ProjectMemberViewObservable.RoleChangeListener) variable);
        }
        else if (253 == variableId) {
            setViewObservable((ProjectMemberViewObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(ProjectMemberViewObservable.RoleChangeListener Listener) {
            this.listener = Listener;
        synchronized(this) {
            // No mask in executeBindings tests 0x2; the click callbacks read this.listener at tap
            // time, so a new listener takes effect without touching any view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setViewObservable(ProjectMemberViewObservable ViewObservable) {
        // Moves slot 0's observer onto this observable, so its later notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewObservable);
        this.viewObservable = ViewObservable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProjectMemberViewObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProjectMemberViewObservable ViewModel, int fieldId) {
        // Only a whole-object notification marks the row dirty; a single-property change returns
        // false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDisplayName2 = null;
        java.lang.String viewModelActivePersonsText = null;
        int viewModelIsPersonViewGONEViewVISIBLE = 0;
        com.quadaro.shared.model.Person viewModelPerson = null;
        java.lang.String viewModelRoleName = null;
        int viewModelIsGroupViewVISIBLEViewGONE = 0;
        int viewModelIsPersonViewVISIBLEViewGONE = 0;
        android.content.Context viewModelGetContextJavaLangObjectNull = null;
        boolean viewModelIsPerson = false;
        int viewModelMemberRole = 0;
        boolean viewModelIsGroup = false;

        ProjectMemberViewObservable viewModel = viewObservable;

        // Example: after setViewObservable alone, dirtyFlags is 0x1; 0x1 & 0x5 is non-zero, so
        // texts and visibilities update, while 0x1 & 0x4 is zero, so the listeners attached on the
        // first pass are left alone.
        if ((dirtyFlags & 0x5L) != 0) {

                // With no observable, every string stays null and both flags stay false, so the
                // image shows and the avatar and subtitle are hidden.
                if (viewModel != null) {
                    // read viewModel.memberRole
                    viewModelMemberRole = viewModel.getRoleNameResId();
                    // read viewModel.displayName
                    viewModelDisplayName2 = viewModel.getDisplayName();
                    // read viewModel.person
                    viewModelPerson = viewModel.getPerson();
                    // read viewModel.activePersonsText(getContext())
                    viewModelActivePersonsText = viewModel.getActivePersonsText(getRoot().getContext());
                    // read viewModel.isPerson
                    viewModelIsPerson = viewModel.isPerson();
                    // read viewModel.isGroup
                    viewModelIsGroup = viewModel.isGroup();
                }


                if ((dirtyFlags & 0x5L) != 0) {
                    if(viewModelIsPerson) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(viewModelIsGroup) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                viewModelGetContextJavaLangObjectNull = getRoot().getContext();
                // The avatar and the image are exclusive: a person shows the avatar and hides the
                // image, and anything else does the reverse.
                viewModelIsPersonViewGONEViewVISIBLE = viewModelIsPerson ? android.view.View.GONE : android.view.View.VISIBLE;
                viewModelIsPersonViewVISIBLEViewGONE = viewModelIsPerson ? android.view.View.VISIBLE : android.view.View.GONE;
                // Example: isPerson false and isGroup true give avatar GONE, image VISIBLE and the
                // active-persons subtitle VISIBLE.
                viewModelIsGroupViewVISIBLEViewGONE = viewModelIsGroup ? android.view.View.VISIBLE : android.view.View.GONE;

            // resolve the role name string resource
            if (viewModel != null) {
                // The null check keeps getString from being called with the default resource ID 0
                // when there is no observable, which leaves the title text null.
                viewModelRoleName = viewModelGetContextJavaLangObjectNull.getString(viewModelMemberRole);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.avatarView.setVisibility(viewModelIsPersonViewVISIBLEViewGONE);
            com.quadaro.meistertask.view.BindingAdapters.setPerson(this.avatarView, viewModelPerson);
            this.imageView.setVisibility(viewModelIsPersonViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelRoleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelActivePersonsText);
            this.subtitleText.setVisibility(viewModelIsGroupViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelDisplayName2);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Done only on a full rebind, because both listener objects are final and never change
            // after construction.
            this.rootLayout.setOnClickListener(mClickListener);
            this.rootLayout.setOnLongClickListener(mLongClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads both the listener and the observable at tap time; if either is missing, the tap
        // does nothing.
        ProjectMemberViewObservable.RoleChangeListener listener = this.listener;
        boolean listenerJavaLangObjectNull = false;
        ProjectMemberViewObservable viewModel = viewObservable;
        boolean viewModelJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (listenerJavaLangObjectNull) {
            if (viewModelJavaLangObjectNull) {
                listener.onMemberRoleChanged(viewModel.getMember(), viewModel.getRoleId());
            }
        }
    }

    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        ProjectMemberViewObservable.RoleChangeListener listener = this.listener;
        boolean listenerJavaLangObjectNull = false;
        ProjectMemberViewObservable viewModel = viewObservable;
        boolean viewModelJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (listenerJavaLangObjectNull) {
            if (viewModelJavaLangObjectNull) {
                // The result is the long-click return value, where true consumes the press; with
                // no listener or observable, false lets the long click pass on.
                return listener.canChangeRole(viewModel.getMember(), viewModel.getRoleId());
            }
        }
        return false;
    }
}
