/*
 * Drives a toolbar's navigation button from a LiveData<Boolean> validity flag.
 * setIsAutomationValidLiveData registers the LiveData in observer slot 0 and marks bit 1 dirty.
 * Later value changes arrive through onFieldChange and onAutomationValidChanged, which set the
 * same bit. executeBindings takes and clears the dirty bits under the lock, tints the button with
 * an enabled or disabled color, and makes it clickable only when the value is true. invalidateAll
 * uses bit 2 to force a full pass, and the constructor calls it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.ColorResources;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.util.ImageTintUtils;

public class AutomationToolbarBinding extends ToolbarFragmentBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes  =
        null;

    /**
     * Only slots 2 to 4 of the bindings array are found by view id; slots 0 and 1, the content
     * layout and the navigation button, come from tagged views.
     */
    private static final SparseIntArray sViewsWithIds      = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.appBarLayout, 2);
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.fragmentContainer, 4);
    }

    /**
     * All bits start set; the constructor's call to invalidateAll then narrows this to the
     * full-rebind bit 2.
     */
    private long mDirtyFlags =
        -1L;

    public AutomationToolbarBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AutomationToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is reserved, and index 0 holds the validity LiveData.
        super(bindingComponent, root, 1
        , (AppBarLayout) bindings[2]
        , (ImageButton) bindings[1]
        , (LinearLayout) bindings[0]
        , (FragmentContainerView) bindings[4]
        , (Toolbar) bindings[3]
        );

        this.navigationButton.setTag(null);

        this.contentLayout.setTag(null);

        this.setRootTag(root);


        // Queues the first pass. With no LiveData set yet, the flag unboxes to false, so the
        // button starts disabled and not clickable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 96 is the only one this binding accepts; any other id returns false so the
        // caller can tell it was not applied.
        if (96 == variableId) {
            setIsAutomationValidLiveData((LiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setIsAutomationValidLiveData(LiveData<Boolean> IsAutomationValidLiveData) {
        // Moves the slot 0 observer to the new LiveData, so later value changes on it reach
        // onFieldChange.
        updateLiveDataRegistration(0, IsAutomationValidLiveData);
        this.mIsAutomationValidLiveData = IsAutomationValidLiveData;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }


    /**
     * fieldId 0 means the observed value itself changed; returning true lets the base class
     * schedule a rebind.
     */
    private boolean onAutomationValidChanged(LiveData<Boolean> isValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAutomationValidChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a change flagged after this snapshot keeps
            // its bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Boolean> isAutomationValidLiveData = this.mIsAutomationValidLiveData;

        boolean androidxDatabindingViewDataBindingSafeUnboxIsValid = false;
        int quadaroMeistertaskColorColorA = 0;
        int quadaroMeistertaskColorColorC = 0;
        int colorResId = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                        // A missing LiveData and a null value both unbox to false, e.g. before any
                        // value is posted the button gets the disabled color.
                        androidxDatabindingViewDataBindingSafeUnboxIsValid = ViewDataBinding.safeUnbox(isAutomationValidLiveData != null ? isAutomationValidLiveData.getValue() : null);
            if((dirtyFlags & 0x3L) != 0) {
                                if(androidxDatabindingViewDataBindingSafeUnboxIsValid) {
                                        dirtyFlags |= 0x8L;
                }
                else {
                                        dirtyFlags |= 0x4L;
                }
            }
                        quadaroMeistertaskColorColorA = ColorResources.colorEnabled;
                        quadaroMeistertaskColorColorC = ColorResources.colorDisabled;

                        // Resolves the chosen color resource to a color value through the
                        // navigation button's context.
                        colorResId = ViewDataBinding.getColorFromResource(this.navigationButton, androidxDatabindingViewDataBindingSafeUnboxIsValid ? quadaroMeistertaskColorColorA : quadaroMeistertaskColorColorC);
        }
        // Mask 0x3 covers both the LiveData bit 1 and the full-rebind bit 2.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageTintUtils.tintImageView(this.navigationButton, colorResId);
            this.navigationButton.setClickable(androidxDatabindingViewDataBindingSafeUnboxIsValid);
        }
    }
}
