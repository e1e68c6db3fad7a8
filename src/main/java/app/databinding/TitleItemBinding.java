/*
 * Concrete binding for a count-title row: it shows a CountTitleViewModel's title and count text in
 * two text views and observes the model for changes. Setting a model or receiving a property
 * change sets a bit in dirtyFlags under the object lock and requests a rebind; executeBindings
 * then takes and clears the bits, calls only the getters whose bits are set and updates only the
 * matching view. The LinearLayout found by its id is handed to the LinearContentBinding parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.view.adapter.viewmodels.CountTitleViewModel;

public class TitleItemBinding extends LinearContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.countTitleContent, 3);
    }
    /**
     * Bits: 0x1 the whole model, 0x2 its title, 0x4 its count text, 0x8 full invalidation; -1
     * keeps everything pending until invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;

    public TitleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the total slot count, including the content view found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, the view model at local field 0.
        super(bindingComponent, root, 1, (LinearLayout) bindings[3]);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of both view masks, so the next pass writes both text views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Any other variable id returns false and changes nothing.
        if (251 == variableId) {

            setViewModel((CountTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CountTitleViewModel ViewModel) {
        // Moves the property-change registration at local field 0 to the new model; a null model
        // leaves both texts null after the next pass.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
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
            return onChangeViewModel((CountTitleViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for all properties of the view model
    private boolean onChangeViewModel(CountTitleViewModel ViewModel, int fieldId) {
        // Property 237 maps to the title bit 0x2 and 30 to the count bit 0x4; true asks the base
        // class for a rebind, and unknown ids return false.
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
        else if (fieldId == 30) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear happens in one locked step, so a change arriving during this pass
            // sets new bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CountTitleViewModel viewModel = this.mViewModel;

        // read viewModel.getTitle()
        java.lang.String viewModelTitle = null;
        // read viewModel.getCount()
        java.lang.String viewModelSpan = null;

        // 0xf covers every bit, so model reads happen whenever anything is dirty.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x8 | 0x4 | 0x1: full invalidation, a count change or a new model.
                // Example: field 237 sets only 0x2, which misses 0xd, so the count is neither read
                // nor rewritten.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getCount()
                            viewModelSpan = viewModel.getCountText();
                        }
                }
                // 0xb is 0x8 | 0x2 | 0x1, the title's counterpart to the count mask.
                if ((dirtyFlags & 0xbL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getTitle()
                            viewModelTitle = viewModel.getTitle();
                        }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSpan);
        }
    }
}
