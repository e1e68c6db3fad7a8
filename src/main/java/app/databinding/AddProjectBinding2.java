/*
 * Binds the add-project screen's two text inputs to an AddProjectViewModel in both directions and
 * drives an included access-type binding. Model setters and observed property changes set bits in
 * dirtyFlags and request a rebind. executeBindings later takes those bits and updates only the
 * views whose mask matches. User edits flow back through the two InverseBindingListener fields
 * into setName and setNotes. The included switchSetting binding is invalidated, checked, given the
 * lifecycle owner and executed along with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.addproject.viewmodel.AddProjectViewModel;

public class AddProjectBinding2 extends AddProjectBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares one include inside the view at slot 1: the access-type choice layout fills slot
        // 4 of the nine-slot array that mapBindings returns, and the views found by id take slots
        // 5 to 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"view_project_access_type_choice"}, new int[]{4}, new int[]{LayoutIds.view_project_access_type_choice});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.appBar, 5);
        sViewsWithIds.put(ViewIds.toolbar, 6);
        sViewsWithIds.put(ViewIds.titleInput, 7);
        sViewsWithIds.put(ViewIds.detailInput, 8);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final NestedScrollView scrollView;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener nameTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String name = TextViewBindingAdapter.getTextString(titleEdit);
            AddProjectViewModel viewModel = AddProjectBinding2.this.mViewModel;
            if (viewModel != null) {
                viewModel.setName(name);
            }
        }
    };

    private androidx.databinding.InverseBindingListener descriptionTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String detail = TextViewBindingAdapter.getTextString(descriptionEdit);
            AddProjectViewModel viewModel = AddProjectBinding2.this.mViewModel;
            if (viewModel != null) {
                viewModel.setNotes(detail);
            }
        }
    };

    /**
     * Bit map: 0x1 included binding changed, 0x2 model replaced or fully changed, 0x4 and 0x8
     * single model properties, 0x10 full invalidation; the constructor's invalidateAll overwrites
     * this starting value.
     */
    private long dirtyFlags = -1L;

    public AddProjectBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root scroll view and slot 1 the layout holding the include; the 2 passed up
     * reserves observed local field 0 for the included binding and 1 for the view model.
     */
    private AddProjectBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[5]
            ,
            (SwitchSettingBinding) bindings[4]
            , (TextInputEditText) bindings[2]
            ,
            (TextInputLayout) bindings[7]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[8]
            , (Toolbar) bindings[6]
        );
        scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        scrollView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[1];
        rootLayout.setTag(null);
        this.setContainedBinding(this.switchSetting);
        this.titleEdit.setTag(null);
        this.descriptionEdit.setTag(null);
        // The setTag(null) calls above clear the binding tags mapBindings used to find the views;
        // setRootTag links this binding to its root, and invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x10 is part of every mask executeBindings tests,
            // so this bit alone forces a full bind, including the text watcher setup.
            dirtyFlags = 0x10L;
        }
        switchSetting.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (switchSetting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (251 == variableId) {
            setViewModel((AddProjectViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AddProjectViewModel ViewModel) {
        // Local field 1 now observes this model, replacing any earlier one, so its property
        // changes reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.switchSetting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAccessTypeChoice((SwitchSettingBinding) object, fieldId);
            case 1:
                return onChangeViewModel((AddProjectViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAccessTypeChoice(SwitchSettingBinding AccessTypeChoice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(AddProjectViewModel ViewModel, int fieldId) {
        // Example: a change with field id 171 sets 0x4, which only the title mask 0x16 tests, so
        // the next pass rereads the name and leaves the notes field alone; field id 173 sets 0x8
        // for the notes mask 0x1a.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 171) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 173) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so a change arriving mid-pass sets fresh bits for the
        // next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelName = null;
        String viewModelDetail = null;
        AddProjectViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x1eL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {
                if ((viewModel) != null) {
                    // read viewModel.detail
                    viewModelDetail = viewModel.getNotes();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                if ((viewModel) != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            TextViewBindingAdapter.setText(this.titleEdit, viewModelName);
        }
        // Text watchers are attached only when 0x10 is set, meaning the first bind or a full
        // invalidation, never on partial rebinds.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.titleEdit, null, null, null, nameTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.descriptionEdit, null, null, null, descriptionTextWatcher);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.descriptionEdit,viewModelDetail);
        }
        // The include is executed on every pass, whatever bits are set; bit 0x1 only serves to get
        // such a pass scheduled.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.switchSetting);
    }
}
