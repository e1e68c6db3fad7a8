/*
 * Binds the task-status row in task detail: the status title, a completion subtitle with its icon,
 * colours that follow time tracking, and an action button. Six LiveData slots set bits 0x1 to
 * 0x20; on each pass the LiveData are fetched from the view model, registered again and read. 0x40
 * marks a new view model and 0x80 a full rebind, and both are in every mask. The model object
 * itself is not observed, so a change reaches the views only through its LiveData or another
 * setViewModel call. Tapping the button calls the model's performLastStatusAction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterStatusViewModel;
import app.task.detail.TaskDetailData;

public class TaskStatusBinding extends TaskDetailStatusBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x80.
     */
    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout rootLayout;
    /**
     * Bindings for the two included rows; each is null when mapBindings found no root view for it.
     */
    private final SimpleItemBinding statusRowBinding;
    private final SecondaryRootBinding actionRowBinding;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final MaterialButton actionButton;

    public TaskStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indices 0 to 6: five views bound here plus the roots of the two
        // included rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TaskStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots, IDs 0 to 5, matching the cases in onFieldChange.
        super(bindingComponent, root, 6);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusRowBinding = (bindings[5] != null) ? SimpleItemBinding.bind((android.view.View) bindings[5]) : null;
        this.actionRowBinding = (bindings[6] != null) ? SecondaryRootBinding.bind((android.view.View) bindings[6]) : null;
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.actionButton = (com.google.android.material.button.MaterialButton) bindings[4];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Leaves everything pending, so the first pass sets texts, colours, visibility and the
        // button's listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        if (251 == variableId) {
            setViewModel((TaskDetailAdapterStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TaskDetailAdapterStatusViewModel ViewModel) {
            // The model is stored without updateRegistration, so only its LiveData and this setter
            // trigger rebinds.
            this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 gets the status string, slots 1 and 5 the time-tracking flag, slot 2 the
        // completion info, slot 3 the action-button flag and slot 4 the task detail data, as
        // registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeModelEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeModelSubtitle((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeModelVisible((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeModelAction((LiveData<TaskDetailData>) object, fieldId);
            case 5 :
                return onChangeModelSelected((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(LiveData<String> ModelTitle, int fieldId) {
        // Only a whole-value notification counts; other field IDs return false and leave the row
        // unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(LiveData<Boolean> ModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(LiveData<String> ModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisible(LiveData<Boolean> ModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAction(LiveData<TaskDetailData> ModelAction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelected(LiveData<Boolean> ModelSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is cleared under the lock, so bits set while binding runs start another
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelTitleGetValue = null;
        int modelSelectedTitleColor = 0;
        java.lang.String modelSubtitleGetValue = null;
        int modelActionButtonVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.String> modelSubtitle = null;
        int rootLayoutBackgroundColor = 0;
        androidx.lifecycle.LiveData<java.lang.String> modelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelSelected = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelActionButtonVisibility = null;
        androidx.lifecycle.LiveData<TaskDetailData> modelAction = null;
        boolean modelSelectedGetValue = false;
        TaskDetailData modelActionGetValue = null;
        int modelSubtitleGetValueJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean modelSubtitleGetValueJavaLangObjectNull = false;
        boolean modelActionButtonVisible = false;
        boolean actionButtonClickable = false;

        TaskDetailAdapterStatusViewModel viewModel = this.viewModel;

        // 0xff covers every bit a setter or slot can set, so this gate skips all reads when
        // nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask is one LiveData bit plus 0x40 and 0x80; 0xc1 is 0x80 | 0x40 | 0x1, so the
            // status string is read again on a new model, on a full rebind or when it emits.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        modelTitle = viewModel.getTaskStatusString();
                    }
                    updateLiveDataRegistration(0, modelTitle);


                if (modelTitle != null) {
                    // read viewModel.title.getValue()
                    modelTitleGetValue = modelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        modelSelected = viewModel.isTimeTrackingActive();
                    }
                    // Points slot 1 at the current time-tracking LiveData so its emissions set
                    // 0x2; safeUnbox below turns a missing LiveData or a null value into not
                    // tracking.
                    updateLiveDataRegistration(1, modelSelected);


                // read safeUnbox(viewModel.selected.getValue())
                modelSelectedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(modelSelected != null ? modelSelected.getValue() : null);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(modelSelectedGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(modelSelectedGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // Example: tracking true selects selectedText and selectedBackground, and false or
                // null selects defaultText and defaultBackground; each is resolved to a colour int
                // through the given view.
                modelSelectedTitleColor = androidx.databinding.ViewDataBinding.getColorFromResource(titleView, modelSelectedGetValue ? com.quadaro.meistertask.ColorResources.selectedText : com.quadaro.meistertask.ColorResources.defaultText);
                rootLayoutBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(rootLayout, modelSelectedGetValue ? com.quadaro.meistertask.ColorResources.selectedBackground : com.quadaro.meistertask.ColorResources.defaultBackground);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        modelSubtitle = viewModel.getCompleteInfo();
                    }
                    updateLiveDataRegistration(2, modelSubtitle);


                if (modelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    modelSubtitleGetValue = modelSubtitle.getValue();
                }


                // read viewModel.subtitle.getValue() != null
                modelSubtitleGetValueJavaLangObjectNull = (modelSubtitleGetValue) != (null);
                // Only null hides: an empty string counts as present, so the icon and subtitle are
                // shown.
                if((dirtyFlags & 0xc4L) != 0) {
                    if(modelSubtitleGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read viewModel.subtitle.getValue() != null ? View.VISIBLE : View.GONE
                modelSubtitleGetValueJavaLangObjectNullViewVISIBLEViewGONE = ((modelSubtitleGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionButtonVisibility
                        modelActionButtonVisibility = viewModel.isShowActionButton();
                    }
                    updateLiveDataRegistration(3, modelActionButtonVisibility);


                // read safeUnbox(viewModel.actionButtonVisibility.getValue())
                modelActionButtonVisible = androidx.databinding.ViewDataBinding.safeUnbox(modelActionButtonVisibility != null ? modelActionButtonVisibility.getValue() : null);
                // A missing LiveData or a null value unboxes to false, which hides the action
                // button.
                if((dirtyFlags & 0xc8L) != 0) {
                    if(modelActionButtonVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read safeUnbox(viewModel.actionButtonVisibility.getValue()) ? View.VISIBLE : View.GONE
                modelActionButtonVisibilityViewVISIBLEViewGONE = ((modelActionButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.action
                        modelAction = viewModel.getTaskDetailData();
                    }
                    updateLiveDataRegistration(4, modelAction);


                // modelActionGetValue stays null without a model, LiveData or value, and is still
                // passed to bindActionButton.
                if (modelAction != null) {
                    // read viewModel.action.getValue()
                    modelActionGetValue = modelAction.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selected
                        modelSelected = viewModel.isTimeTrackingActive();
                    }
                    // Slot 5 registers the time-tracking LiveData again, separately from slot 1,
                    // so its emissions set 0x20 and refresh the button's clickability, while slot
                    // 1's 0x2 refreshes the colours.
                    updateLiveDataRegistration(5, modelSelected);


                // read safeUnbox(!safeUnbox(viewModel.selected.getValue()))
                actionButtonClickable = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(modelSelected != null ? modelSelected.getValue() : null));
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // The background colour int is wrapped as a drawable before it is set.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(rootLayoutBackgroundColor));
            this.titleView.setTextColor(modelSelectedTitleColor);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The icon and subtitle share one visibility value, so they appear and disappear
            // together.
            this.iconView.setVisibility(modelSubtitleGetValueJavaLangObjectNullViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, modelSubtitleGetValue);
            this.subtitleView.setVisibility(modelSubtitleGetValueJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelTitleGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // actionButtonClickable is the negation of tracking: a true value gives false, so the
            // button is neither focusable nor clickable, and null or false gives true.
            this.actionButton.setFocusable(actionButtonClickable);
            // Attaches mClickListener and sets the clickable state from the same flag.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.actionButton, mClickListener, actionButtonClickable);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.actionButton.setVisibility(modelActionButtonVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // Hands the task detail data to the model's static helper, which applies it to the
            // button.
            com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterStatusViewModel.bindActionButton(this.actionButton, modelActionGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model at tap time; with no model the tap does nothing.
        com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterStatusViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.performLastStatusAction();
        }
    }
}
