/*
 * Binds a ChecklistItemObservable and a click listener to a checklist row built on a
 * ConstraintLayout: a checkbox, two icons, an editable description and a divider. Text flows both
 * ways: executeBindings pushes the model's display text into descriptionEditText, and the
 * descriptionChanged watcher writes edits back through setText. setViewModel and
 * setOnClickListener each set a dirty bit and request a rebind, and onChangeViewModel turns model
 * notifications into further bits. executeBindings consumes these bits under synchronized(this).
 * The model's edit flag decides whether the checkbox click, the end icon and the editable text are
 * usable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.task.detail.adapter.ChecklistItemObservable;

public class TaskDetailBinding3 extends TaskDetailContentBinding  {

    private static final  androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no binding expressions, with the bindings slot each goes into.
     * Slots 6 to 8 hold the two barriers and the recycler view, which the constructor passes to
     * the superclass.
     */
    private static final  SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.barrierStart, 6);
        sViewsWithIds.put(ViewIds.barrierEnd, 7);
        sViewsWithIds.put(ViewIds.recyclerView, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
	private InverseBindingListener descriptionChanged = new InverseBindingListener() {
		// Called on each text change of descriptionEditText. It reads the text at that moment and
		// copies it into whichever model is current.
		@Override
		public void onChange() {
			// Inverse of viewModel.text
			java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(descriptionEditText);
			// localize variables for thread safety
			// viewModel
			com.quadaro.meistertask.features.task.detail.adapter.ChecklistItemObservable viewModel = TaskDetailBinding3.this.mViewModel;
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;


			// The watcher stays attached when the model is swapped or cleared, so with no model
			// the edit is simply dropped.
			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {




				viewModel.setText(((java.lang.String) (callbackArg0)));
			}
		}
	};
    // dirty flag
    private  long dirtyFlags = -1;
    public TaskDetailBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the tagged views at 1 to 5, and the id-only views at 6 to 8
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TaskDetailBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.Barrier) bindings[6]
        , (androidx.constraintlayout.widget.Barrier) bindings[7]
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (com.quadaro.meistertask.view.MeisterSocialEditText) bindings[3]
        , (android.view.View) bindings[5]
        );
    this.checkBox.setTag(null);
    this.startIcon.setTag(null);
    this.endIcon.setTag(null);
    this.descriptionEditText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.divider.setTag(null);
    setRootTag(root);
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            // 0x40 is the full-invalidation bit. The other bits are 0x1 for a new model or all
            // properties, 0x2 for the click listener, and 0x4, 0x8, 0x10 and 0x20 for properties
            // 48, 23, 22 and 214.
            dirtyFlags = 0x40L;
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
    // Two variables are accepted, ids 143 and 251; anything else returns false.
    if (143 == variableId) {
        setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else if (251 == variableId) {
        setViewModel((ChecklistItemObservable) variable);
    }
    else {
        variableSet = false;
    }
            return variableSet;
}

@Override
public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
    // The listener is not observable, so unlike setViewModel nothing is registered; only bit 0x2
    // is marked for the next bind.
    this.mOnClickListener = OnClickListener;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(143);
    super.requestRebind();
}
@Override
public void setViewModel(@Nullable ChecklistItemObservable ViewModel) {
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
                return onChangeViewModel((ChecklistItemObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ChecklistItemObservable object, int fieldId) {
        // field id 0 means every property of the view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 214) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both variables are read once into locals, so a single pass works with one consistent
        // pair.
        android.view.View.OnClickListener onClickListener = this.mOnClickListener;
        com.quadaro.meistertask.features.task.detail.adapter.ChecklistItemObservable viewModel = this.mViewModel;
        boolean viewModelCompleted = false;
        java.lang.CharSequence viewModelText = null;
        boolean viewModelFocused = false;
        int viewModelFocusedViewVISIBLEViewINVISIBLE = 0;
        boolean viewModelEditEnabled = false;
        int viewModelEditEnabledViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x49 combines 0x40, 0x8 and 0x1, so completion is reread on a full bind, a new
                // model or property 23.
                if ((dirtyFlags & 0x49L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.completed
                            viewModelCompleted = viewModel.isCompleted();
                        }
                }
                // 0x51 refreshes the text on a full bind, a new model or property 22. The forward
                // direction reads getDisplayText, while edits go back through setText.
                if ((dirtyFlags & 0x51L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.text
                            viewModelText = viewModel.getDisplayText();
                        }
                }
                // 0x61 covers property 214. A focused model shows the divider; otherwise the
                // divider is INVISIBLE, which, unlike GONE, keeps its space in the layout.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isFocused()
                            viewModelFocused = viewModel.isFocused();
                        }
                        if((dirtyFlags & 0x61L) != 0) {
                            if(viewModelFocused) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }


                        // read (viewModel.isFocused()) ? (View.VISIBLE) : (View.INVISIBLE)
                        viewModelFocusedViewVISIBLEViewINVISIBLE = ((viewModelFocused) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                // 0x47 adds the listener bit 0x2 to 0x45, because the checkbox click binding needs
                // both the listener and the edit flag. Example: a new listener alone sets 0x2, so
                // 0x2 & 0x47 is nonzero and the flag is reread, while 0x2 & 0x45 is 0, so the end
                // icon and the edit text are left alone.
                if ((dirtyFlags & 0x47L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isChecked(), the checklist MODIFY permission
                            viewModelEditEnabled = viewModel.isChecked();
                        }
                        if((dirtyFlags & 0x45L) != 0) {
                            if(viewModelEditEnabled) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }


                        // Without edit rights the end icon is GONE and gives up its space.
                        if ((dirtyFlags & 0x45L) != 0) {
                                // read (viewModel.isChecked()) ? (View.VISIBLE) : (View.GONE)
                                viewModelEditEnabledViewVISIBLEViewGONE = ((viewModelEditEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        }
                }
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelCompleted);
        }
        if ((dirtyFlags & 0x47L) != 0) {

            // setOnClick installs the listener and makes the checkbox clickable only when editing
            // is enabled.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.checkBox, onClickListener, viewModelEditEnabled);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // The start icon gets the same listener whether or not editing is enabled, and is
            // refreshed only on a full bind or a listener change (0x42).
            this.startIcon.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.endIcon.setVisibility(viewModelEditEnabledViewVISIBLEViewGONE);
            // Turning off clickable and both focusable flags stops the description from being
            // focused or edited when the model's flag is false.
            this.descriptionEditText.setClickable(viewModelEditEnabled);
            this.descriptionEditText.setFocusable(viewModelEditEnabled);
            this.descriptionEditText.setFocusableInTouchMode(viewModelEditEnabled);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionEditText, viewModelText);
        }
        // Only the full-invalidation bit installs the watcher, so it is attached at construction
        // and on any later invalidateAll, never on ordinary model or listener changes.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionEditText, null, null, null, descriptionChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.divider.setVisibility(viewModelFocusedViewVISIBLEViewINVISIBLE);
        }
    }
}
