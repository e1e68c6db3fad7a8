package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ViewIds;

/**
 * Binds a ConstraintLayout row of icons, labels, containers and groups to three values: an
 * admin-enabled flag, a click listener and a guest-visible flag. Each setter stores its value,
 * sets its bit (1, 2 or 4), notifies the property and requests a rebind. invalidateAll sets bit 8,
 * which every mask in executeBindings includes. executeBindings dims the first icon and label
 * according to the admin flag, gives one click listener to five containers, and shows or hides the
 * third group according to the guest flag.
 */
public class MemberRowBinding extends AdminGuestBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps 16 view ids to slots 9 to 24, which mapBindings fills by id lookup. Slots 0 to 8 are
     * the tagged views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 is the admin flag, 2 the click listener, 4 the guest flag and 8 full invalidation. The
     * initial -1 is replaced by 8 in the constructor.
     */
    private long dirtyFlags = -1;

    public MemberRowBinding(DataBindingComponent view, View rootView) {
        // 25 slots: the root at 0, eight tagged views at 1 to 8 and sixteen id-mapped views at 9
        // to 24.
        this(view, rootView, ViewDataBinding.mapBindings(view, rootView, 25, sIncludes, sViewsWithIds));
    }

    private MemberRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Slots are passed in the order the
        // superclass constructor takes them, not in numeric order.
        super(bindingComponent, root, 0, (View) bindings[9], (Group) bindings[10], (ImageView) bindings[1], (FrameLayout) bindings[3], (TextView) bindings[2], (View) bindings[20], (Group) bindings[21], (ImageView) bindings[18], (FrameLayout) bindings[7], (TextView) bindings[19], (View) bindings[17], (Group) bindings[6], (ImageView) bindings[15], (FrameLayout) bindings[5], (TextView) bindings[16], (View) bindings[13], (Group) bindings[14], (ImageView) bindings[11], (FrameLayout) bindings[4], (TextView) bindings[12], (Group) bindings[24], (ImageView) bindings[22], (FrameLayout) bindings[8], (TextView) bindings[23]);
        this.firstIcon.setTag((Object) null);
        this.firstContainer.setTag((Object) null);
        this.firstLabel.setTag((Object) null);
        this.secondContainer.setTag((Object) null);
        this.thirdGroup.setTag((Object) null);
        this.thirdContainer.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.fourthContainer.setTag((Object) null);
        this.fifthContainer.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts ids 95, 143 and 105. Any other id returns false, and a value of the wrong type
        // fails at its cast.
        if (95 == variableId) {
            setIsAdminEnabled((Boolean) variable);
        } else if (143 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else if (105 != variableId) {
            return false;
        } else {
            setIsGuestVisible((Boolean) variable);
        }
        return true;
    }

    @Override
    public void setIsAdminEnabled(Boolean IsAdminEnabled) {
        this.isAdminEnabled = IsAdminEnabled;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setIsGuestVisible(Boolean IsGuestVisible) {
        this.isGuestVisible = IsGuestVisible;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean isAdminEnabled = this.isAdminEnabled;
        View.OnClickListener onClickListener = this.onClickListener;
        Boolean isGuestVisible = this.isGuestVisible;
        float viewAlphaValue;
        // Mask 9 is 8|1. safeUnbox maps null to false, so true gives alpha 1.0 while false or null
        // gives 0.5. The 0.0 branch runs only when the mask is clear, and then no alpha is
        // applied.
        long adminFlags = flags & 9;
        if (adminFlags != 0) {
            boolean adminEnabled = ViewDataBinding.safeUnbox(isAdminEnabled);
            if (adminFlags != 0) {
                flags |= adminEnabled ? 128 : 64;
            }
            if (adminEnabled) {
                viewAlphaValue = 1.0f;
            } else {
                viewAlphaValue = 0.5f;
            }
        } else {
            viewAlphaValue = 0.0f;
        }
        // Mask 12 is 8|4. A false or null guest flag gives 8 (View.GONE) for thirdGroup; true
        // keeps 0 (VISIBLE).
        long guestFlags = flags & 12;
        int guestVisibility = 0;
        if (guestFlags != 0) {
            boolean guestVisible = ViewDataBinding.safeUnbox(isGuestVisible);
            if (guestFlags != 0) {
                flags |= guestVisible ? 32 : 16;
            }
            if (!guestVisible) {
                guestVisibility = 8;
            }
        }
        // View.setAlpha exists from API level 11, so on older builds the alpha step is skipped.
        if ((flags & 9) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.firstIcon.setAlpha(viewAlphaValue);
            this.firstLabel.setAlpha(viewAlphaValue);
        }
        // Mask 10 is 8|2: all five containers receive the same listener, and a null listener
        // removes it.
        if ((flags & 10) != 0) {
            this.firstContainer.setOnClickListener(onClickListener);
            this.secondContainer.setOnClickListener(onClickListener);
            this.thirdContainer.setOnClickListener(onClickListener);
            this.fourthContainer.setOnClickListener(onClickListener);
            this.fifthContainer.setOnClickListener(onClickListener);
        }
        if ((flags & 12) != 0) {
            this.thirdGroup.setVisibility(guestVisibility);
        }
    }

    static {
        // Filled once when the class loads, before any constructor passes the map to mapBindings.
        sViewsWithIds.put(ViewIds.firstView, 9);
        sViewsWithIds.put(ViewIds.firstGroup, 10);
        sViewsWithIds.put(ViewIds.fourthIcon, 11);
        sViewsWithIds.put(ViewIds.fourthLabel, 12);
        sViewsWithIds.put(ViewIds.fourthView, 13);
        sViewsWithIds.put(ViewIds.fourthGroup, 14);
        sViewsWithIds.put(ViewIds.thirdIcon, 15);
        sViewsWithIds.put(ViewIds.thirdLabel, 16);
        sViewsWithIds.put(ViewIds.thirdView, 17);
        sViewsWithIds.put(ViewIds.secondIcon, 18);
        sViewsWithIds.put(ViewIds.secondLabel, 19);
        sViewsWithIds.put(ViewIds.secondView, 20);
        sViewsWithIds.put(ViewIds.secondGroup, 21);
        sViewsWithIds.put(ViewIds.fifthIcon, 22);
        sViewsWithIds.put(ViewIds.fifthLabel, 23);
        sViewsWithIds.put(ViewIds.fifthGroup, 24);
    }
}
