/*
 * Binding for a layout whose only data work is forwarding to two included layouts. It holds no
 * variables of its own, and executeBindings just clears its dirty flags and runs the included
 * bindings. The static tables tell mapBindings how to fill eight binding slots: two included
 * layouts, four views located by id, the root and one container. Invalidation, pending-binding
 * checks and the lifecycle owner are passed on to personHeader and footerBinding, so the screen
 * rebinds as one unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.ViewIds;

public class MemberListBinding extends ListToolbarBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in the mapBindings result: 0 and 1 are cast below to the root coordinator
        // and the linear container, 2 and 3 hold the included bindings, and 4 to 7 hold the views
        // located by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Each setIncludes call names the slot of the parent that contains the include, then the
        // include's layout name, its own slot and its layout id; here slot 0 contains the include
        // bound at slot 3.
        sIncludes.setIncludes(0, new String[]{"adapter_re_invite_member_footer"}, new int[]{3}, new int[]{LayoutIds.adapter_re_invite_member_footer});
        sIncludes.setIncludes(1, new String[]{"adapter_assignee_remove_header"}, new int[]{2}, new int[]{LayoutIds.adapter_assignee_remove_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.app_bar, 4);
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.nested_scroll_view, 6);
        sViewsWithIds.put(ViewIds.members_recycler_view, 7);
    }
    @NonNull
    private final CoordinatorLayout mRootCoordinator;
    @NonNull
    private final LinearLayout mFooterContainer;

    // 0x1 and 0x2: included bindings, 0x4: full rebind.
    private long mDirtyFlags = -1L;

    public MemberListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private MemberListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passes 2 as the local field count, matching the two ids handled in onFieldChange.
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[4], (PersonHeaderBinding) bindings[2]
                , (NestedScrollView) bindings[6]
                , (TitleBinding) bindings[3]
                , (RecyclerView) bindings[7]
                , (Toolbar) bindings[5]);
        setContainedBinding(this.personHeader);
        this.mRootCoordinator = (CoordinatorLayout) bindings[0];
        // The tag was only needed for mapBindings to locate the view, so it is cleared once the
        // reference is held.
        this.mRootCoordinator.setTag(null);
        this.mFooterContainer = (LinearLayout) bindings[1];
        this.mFooterContainer.setTag(null);
        setContainedBinding(this.footerBinding);
        setRootTag(root);
        // Starts with a full rebind, which also invalidates both included bindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so an included binding's pending work counts even when this
        // binding's own flags are zero.
        if (personHeader.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        personHeader.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInviteFooter((PersonHeaderBinding) object, fieldId);
            case 1:
                return onChangeAssigneeHeader((TitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInviteFooter(PersonHeaderBinding InviteFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAssigneeHeader(TitleBinding AssigneeHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so anything they observe follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        personHeader.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing in this layout is bound directly, so the flags are reset and the work is
            // delegated to the two included bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(personHeader);
        executeBindingsOn(footerBinding);
    }

}
