/*
 * Binds the task list screen to its view model. It shows an empty-state title and subtitle and
 * switches between the RecyclerView and the empty-state layout. Three observed slots feed it: 0
 * the title LiveData, 1 the list-visible LiveData and 2 the view model itself. The change
 * callbacks and setters only raise bits in dirtyFlags (0x1 title, 0x2 visibility, 0x4 view model,
 * 0x8 subtitle, 0x10 full rebind). executeBindings snapshots those bits, pulls fresh values and
 * updates only the views whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.MyTaskListViewModel;

public class MyTaskListBinding2 extends MyTaskListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final LinearLayout linearLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;

    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The swipe refresh layout is the only view located by its view id, and it lands in slot
        // 5.
        sViewsWithIds.put(ViewIds.swipeRefreshLayout, 5);
    }

    public MyTaskListBinding2(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private MyTaskListBinding2(@NonNull DataBindingComponent component, @NonNull View root,
            @NonNull Object[] bindings) {
        // Field count 3 matches the three observed slots handled in onFieldChange. Slots 4 and 5
        // go to the parent, and slots 0 to 3 are kept here.
        super(component, root, 3,
                (RecyclerView) bindings[4],
                (SwipeRefreshLayout) bindings[5]);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is part of all three masks (0x1c, 0x15, 0x16), so one pass refreshes every
            // bound view.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (251 == variableId) {
            setViewModel((MyTaskListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyTaskListViewModel ViewModel) {
        // Watches the new view model as slot 2, replacing whatever was registered there, so its
        // property changes reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks for a rebind; false means the change is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1:
                return onChangeHasTasks((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModel((MyTaskListViewModel) object, fieldId);
        }
        return false;
    }

    // Field id 0 stands for a change of all properties.
    private boolean onChangeViewModel(MyTaskListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 54) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> titleLiveData, int fieldId) {
        // A LiveData registration reports a new value with field id 0.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHasTasks(LiveData<Boolean> hasTasksLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MyTaskListViewModel viewModel = this.mViewModel;

        Boolean hasTasksValue = null;
        String viewModelTitle = null;
        int recyclerViewVisibility = 0;
        int emptyViewVisibility = 0;
        String viewModelSubtitle = null;

        // Mask 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x1cL) != 0) {
                // A null view model leaves subtitle and title null, so both TextViews are cleared.
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getPlaceholderText();
                }
            }

            if ((dirtyFlags & 0x15L) != 0) {
                LiveData<String> titleLiveData = null;
                if (viewModel != null) {
                    titleLiveData = viewModel.getEmptyTitle();
                }
                // Slot 0 is re-registered on each pass, so the binding follows whichever LiveData
                // the view model now returns. Null drops the old observer.
                updateLiveDataRegistration(0, titleLiveData);

                if (titleLiveData != null) {
                    viewModelTitle = titleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData<Boolean> hasTasksLiveData = null;
                if (viewModel != null) {
                    hasTasksLiveData = viewModel.getListVisible();
                }
                updateLiveDataRegistration(1, hasTasksLiveData);

                if (hasTasksLiveData != null) {
                    hasTasksValue = hasTasksLiveData.getValue();
                }
                // safeUnbox turns a null Boolean into false. With no view model or no value yet,
                // the list is GONE and the empty-state layout VISIBLE.
                boolean hasTasks = ViewDataBinding.safeUnbox(hasTasksValue);
                if ((dirtyFlags & 0x16L) != 0) {
                    if (hasTasks) {
                        dirtyFlags |= 0x140L;
                    } else {
                        dirtyFlags |= 0xa0L;
                    }
                }

                // Example: hasTasks true makes the RecyclerView VISIBLE and the empty-state layout
                // GONE. The two values are always opposite.
                recyclerViewVisibility = hasTasks ? View.VISIBLE : View.GONE;
                emptyViewVisibility = hasTasks ? View.GONE : View.VISIBLE;
            }
        }
        // Each view is touched only when its group matches. A subtitle-only change (0x8) leaves
        // visibility and the title alone.
        if ((dirtyFlags & 0x16L) != 0) {
            this.linearLayout.setVisibility(emptyViewVisibility);
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
    }
}
