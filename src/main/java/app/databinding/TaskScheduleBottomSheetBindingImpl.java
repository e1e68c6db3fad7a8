/*
 * Binds a TaskScheduleBottomSheetViewModel and one click listener onto a bottom-sheet layout. The
 * end-date text goes to titleText, the start-date text to subtitleText, hasScheduleChanges enables
 * secondaryButton, and the listener is set on two frames and two buttons. Unlike a binding with
 * plain variables, this one observes its view model: setViewModel registers it as local field 0,
 * and onChangeViewModel turns each reported property id into one dirty bit. executeBindings takes
 * and clears the bits under the lock and calls only the getters whose bit, the whole-model bit 0x1
 * or the full-refresh bit 0x20, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.task.detail.ui.TaskScheduleBottomSheetViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TaskScheduleBottomSheetBindingImpl extends ScheduleBottomSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the divider is found by id, into slot 7; the other views are found by binding tag.
        sViewsWithIds.put(ViewIds.divider, 7);
    }
    private final ConstraintLayout mRoot;
    /**
     * Bit meanings: 0x1 model replaced or wholly changed, 0x2 listener, 0x4 start date, 0x8 end
     * date, 0x10 schedule changes, 0x20 full refresh.
     */
    private long mDirtyFlags = -1L;

    public TaskScheduleBottomSheetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 to 6 are tag-found views, and 7 is the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TaskScheduleBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the slot that setViewModel uses to observe the model.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[5]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[3]
            , (MaterialButton) bindings[6]
            , (View) bindings[7]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[1]
            );
        this.contentFrame.setTag(null);
        this.titleText.setTag(null);
        this.footerFrame.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (251 == variableId) {
            setViewModel((TaskScheduleBottomSheetViewModel) variable);
        }
        else if (143 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TaskScheduleBottomSheetViewModel ViewModel) {
        // Registering first makes the previous model stop reporting to this binding, and the new
        // one report through onFieldChange with local id 0. A null model just drops the
        // registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TaskScheduleBottomSheetViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TaskScheduleBottomSheetViewModel ViewModel, int fieldId) {
        // Field id 0 means any property may have changed, so it sets 0x1, which all three getter
        // masks include. Example: a change reported with id 218 sets 0x4; in executeBindings only
        // the 0x25 mask matches, so only getStartDateText runs and only subtitleText is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 218) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 188) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // An unrecognised property id returns false and leaves the flags untouched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        TaskScheduleBottomSheetViewModel viewModel = mViewModel;
        boolean enableSave = false;
        java.lang.String endDateText = null;
        java.lang.String startDateText = null;

        // 0x3d covers every bit that a model getter depends on, so a change to the listener alone
        // (0x2) skips all the getters.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {
                    // read viewModel != null ? viewModel.getEndDateText() : null
                    endDateText = ((viewModel) != (null)) ? (viewModel.getEndDateText()) : (null);
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    // read viewModel != null ? viewModel.getStartDateText() : null
                    startDateText = ((viewModel) != (null)) ? (viewModel.getStartDateText()) : (null);
            }
            // With a null model enableSave keeps false, so the save button is disabled; both date
            // texts become null.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel != null ? viewModel.getHasScheduleChanges() : false
                    enableSave = ((viewModel) != (null)) ? (viewModel.getHasScheduleChanges()) : (enableSave);
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, endDateText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.secondaryButton.setEnabled(enableSave);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, startDateText);
        }
        // 0x22 means the listener changed or a full refresh. A null listener removes the click
        // handler from all four views.
        if ((dirtyFlags & 0x22L) != 0) {
            this.contentFrame.setOnClickListener(onClickListener);
            this.footerFrame.setOnClickListener(onClickListener);
            this.primaryButton.setOnClickListener(onClickListener);
            this.secondaryButton.setOnClickListener(onClickListener);
        }
    }
}
