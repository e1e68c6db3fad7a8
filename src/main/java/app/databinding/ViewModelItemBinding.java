/*
 * Binds a GlobalSuggestionViewModel to a row with an icon, a title and a subtitle. The view model
 * is observed as local field 0. A whole-object change dirties every view, while property ids 224,
 * 237 and 35 each dirty only the icon, the title or the subtitle. executeBindings reads only the
 * getters whose views are dirty and writes only those views, so a single property notification
 * touches one view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quadaro.meistertask.view.adapter.viewmodels.GlobalSuggestionViewModel;

public class ViewModelItemBinding extends AdapterViewModelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mContainer;
    private final android.widget.ImageView mIcon;
    private final android.widget.TextView mTitle;
    private final android.widget.TextView mSubtitle;
    /**
     * 0x1 is the whole view model; 0x2, 0x4 and 0x8 are its icon, title and subtitle properties;
     * 0x10 is a full rebind.
     */
    private long mDirtyFlags = -1L;

    private ViewModelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mIcon = (android.widget.ImageView) bindings[1];
        this.mIcon.setTag(null);
        this.mTitle = (android.widget.TextView) bindings[2];
        this.mTitle.setTag(null);
        this.mSubtitle = (android.widget.TextView) bindings[3];
        this.mSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ViewModelItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots, 0 to 3, hold the container, icon, title and subtitle; no views are mapped by
        // id and nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeItemViewModel((com.quadaro.meistertask.view.adapter.viewmodels.GlobalSuggestionViewModel) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeItemViewModel(com.quadaro.meistertask.view.adapter.viewmodels.GlobalSuggestionViewModel ItemViewModel, int fieldId) {
        // fieldId 0 means the whole object changed and other recognised ids mark one property.
        // Unknown ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 224) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 251 is accepted; any other id returns false.
        if (251 == variableId) {
            setViewModel((com.quadaro.meistertask.view.adapter.viewmodels.GlobalSuggestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(GlobalSuggestionViewModel ViewModel) {
        // Moves the observation from the previous view model to this one before storing it, so a
        // replaced model no longer dirties this row.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock so notifications arriving during binding are
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemViewModelSubtitle = null;
        java.lang.String ItemViewModelTitle = null;
        com.quadaro.meistertask.view.adapter.viewmodels.GlobalSuggestionViewModel itemViewModel = viewModel;
        int itemViewModelIcon = 0;

        // Each per-view mask is its property bit plus 0x1 and 0x10, and 0x1f is their union.
        // Example: a notification for id 237 sets 0x4, which hits only 0x15, so only the title is
        // re-read and rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {

                    // With a null view model the icon id stays 0 and the texts stay null, and
                    // those defaults are still written to the views.
                    if (itemViewModel != null) {
                        // read ItemViewModel.icon
                        itemViewModelIcon = itemViewModel.getSuggestionId();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (itemViewModel != null) {
                        // read ItemViewModel.title
                        ItemViewModelTitle = itemViewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (itemViewModel != null) {
                        // read ItemViewModel.subtitle
                        ItemViewModelSubtitle = itemViewModel.getSuggestionText();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            com.quadaro.meisterkit.login.PasswordVisibilityBinding.setToggleIcon(this.mIcon, itemViewModelIcon);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.mTitle, ItemViewModelTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mSubtitle, ItemViewModelSubtitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in all three masks, so the next pass rewrites the icon, title and subtitle.
            mDirtyFlags = 0x10L;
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
}
