/*
 * Gives code that uses the fragment_label layout a typed handle on its list and add button. The
 * constructor looks both views up by id and marks a full rebind; executeBindings later passes a
 * LabelListViewModel, when one is set, to ViewModelBindings for the list. Only the
 * LabelListViewModel overload of setViewModel is registered and triggers rebinds, while the
 * LabelsViewModel overload and setFragment act at once.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.label.viewmodel.LabelsViewModel;
import com.quadaro.meistertask.viewmodel.LabelListViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;
import com.quadaro.shared.util.DebouncedClickListener;

/**
 * Binds the tag list of layout/fragment_label to a LabelListViewModel, or, on the tag screen
 * (LabelsFragment), holds its LabelsViewModel and hands the add button's clicks to the fragment.
 */
public class FragmentLabelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final View addLabel;
    @Nullable
    private LabelListViewModel mViewModel;
    @Nullable
    private LabelsViewModel mLabelsViewModel;

    private long mDirtyFlags = -1;

    public FragmentLabelBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // One observable slot, 0, used only by the LabelListViewModel.
        super(bindingComponent, root, 1);
        // Both views are looked up by id on the root instead of through mapBindings.
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.addLabel = root.findViewById(R.id.add_label);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; 0x1 means the LabelListViewModel was replaced or
            // notified.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only LabelListViewModel is accepted under this id; any other object given with 162 fails
        // the cast with ClassCastException.
        if (162 == variableId) {
            setViewModel((LabelListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final LabelListViewModel ViewModel) {
        // Slot 0 ties the model's whole-object notifications to onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public LabelListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only stores the model; nothing is registered, flagged dirty or rebound.
     */
    public void setViewModel(@Nullable LabelsViewModel viewModel) {
        mLabelsViewModel = viewModel;
    }

    /** The add button's clicks go to the fragment. */
    public void setFragment(@Nullable DebouncedClickListener fragment) {
        // Passing null removes the add button's click listener.
        addLabel.setOnClickListener(fragment);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LabelListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(LabelListViewModel ViewModel, int fieldId) {
        // Shares bit 0x1 with setViewModel, so a notification rebinds like replacing the model.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a change that arrives during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        LabelListViewModel viewModel = mViewModel;
        // 0x3 covers a replaced or notified model (0x1) and a full rebind (0x2); a null model
        // leaves the list's current state as it was.
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs when the model is replaced or on a full rebind; the tag screen has none.
            if (viewModel != null) {
                ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
            }
        }
    }

    @NonNull
    public static FragmentLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates with the given parent and creates this
        // binding.
        return (FragmentLabelBinding) DataBindingUtil.<FragmentLabelBinding>inflate(inflater, R.layout.fragment_label, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_label, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLabelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_label carries this tag; any other view throws before
        // the constructor runs.
        if (!"layout/fragment_label_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLabelBinding(bindingComponent, view);
    }
}
