/*
 * Shows a CountTitleViewModel's title and count text in two text views. The view model is observed
 * in local slot 0; its property callbacks set dirty bits, and executeBindings re-reads and writes
 * only the text whose bit is set. Setting a new view model or calling invalidateAll refreshes both
 * texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ViewModelItemBinding3 extends ViewModelItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id alone; the array holds only the three bound views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView subtitleText;
    private final TextView titleText;

    // bit set of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public ViewModelItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewModelItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0, the view model.
        super(bindingComponent, root, 1);
        // Slot 0 is the root, slot 1 the title text and slot 2 the subtitle text.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks 0xb and 0xd, so both texts are refreshed.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = false;
        // Only id 251 is accepted as the view model; any other id returns false.
        if (251 == variableId) {
            setViewModel((com.quadaro.meistertask.view.adapter.viewmodels.CountTitleViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.quadaro.meistertask.view.adapter.viewmodels.CountTitleViewModel ViewModel) {
        // Moves slot 0 onto the new view model, so its property changes arrive at
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in both masks, so a new view model refreshes both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.view.adapter.viewmodels.CountTitleViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.view.adapter.viewmodels.CountTitleViewModel ViewModel, int fieldId) {
        // Id 0 sets 0x1 and refreshes both texts. Id 237 sets 0x2, which only mask 0xb (title)
        // holds, and id 30 sets 0x4, which only mask 0xd (count) holds. So a count change reported
        // as 30 leaves the title untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCountText = null;
        java.lang.String viewModelTitle = null;
        com.quadaro.meistertask.view.adapter.viewmodels.CountTitleViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.countText
                        viewModelCountText = viewModel.getCountText();
                    }
                }
                // Runs for the view model bit, id 237 or invalidateAll.
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The adapter skips the write when the text is unchanged; with no view model the title
            // is set to null.
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The count text goes into subtitleText; it is null when there is no view model.
            TextViewBindingAdapter.setText(this.subtitleText, viewModelCountText);
        }
    }
}
