/*
 * Binds a PeopleViewModel to a row: PeopleViewModel.bindPeople renders the people list into a
 * FlowLayout, and a click on the root RelativeLayout calls onPeopleClicked. Setting the view model
 * registers it as observable field 0, marks flag 0x1 and requests a rebind. Change callbacks reach
 * onFieldChange, which sets 0x1 for a whole-object change or 0x2 for property 219. executeBindings
 * re-renders the list on any flag, but it replaces the click listener only when the view model
 * changed or everything was invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.adapter.PeopleViewModel;

public class TaskAssigneesBinding extends TaskDetailItemBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps two layout ids to binding slots 2 and 3, which the constructor hands to the superclass as
   * an ImageView and a LinearLayout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.container, 3);
  }
  // views
  private final RelativeLayout root;

  private final FlowLayout assignees;

  // variables
  private ClickListener mViewModelClickAssigneesAndroidViewViewOnClickListener;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 251 is the only id this class accepts; other ids return false without side effects.
    if (251 == variableId) {
      setViewModel((PeopleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(PeopleViewModel ViewModel) {
    // Registering as local field 0 routes the view model's change notifications to onFieldChange
    // and replaces any earlier registration in that slot.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(251);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PeopleViewModel viewModel = mViewModel;
    List viewModelPeople = null;
    TaskAssigneesBinding.ClickListener viewModelClickAssigneesAndroidViewViewOnClickListener = null;

    // Mask 0x7 covers every flag, so the people list is re-read on any change; with a null view
    // model it stays null.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.people
                    viewModelPeople = viewModel.getPeople();
                }
    }
    // Mask 0x5 leaves out 0x2, so flags of just 0x2 (property 219 changed) re-render the list but
    // keep the current listener.
    if ((dirtyFlags & 0x5L) != 0) {

        // One ClickListener is created lazily and reused; each pass rebinds it to the current view
        // model instead of allocating a new one.
        if (viewModel != null) {
            // read viewModel::onPeopleClicked
            viewModelClickAssigneesAndroidViewViewOnClickListener = (((mViewModelClickAssigneesAndroidViewViewOnClickListener == null) ? (mViewModelClickAssigneesAndroidViewViewOnClickListener = new TaskAssigneesBinding.ClickListener()) : mViewModelClickAssigneesAndroidViewViewOnClickListener).withViewModel(viewModel));
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // With a null view model the listener is null, which clears any earlier click handler on
        // the root.
        this.root.setOnClickListener(viewModelClickAssigneesAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // Hands the FlowLayout and the list, possibly null, to the view model's static helper.
        PeopleViewModel.bindPeople(this.assignees, viewModelPeople);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.quadaro.meistertask.features.task.detail.adapter.PeopleViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(PeopleViewModel ViewModel, int fieldId) {
    // Field id 0 means the whole object changed and dirties everything that depends on the view
    // model; property 219 sets only its own flag.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 219) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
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
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside both masks, so the next pass redoes both the list and the listener.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  // Listener Stub Implementations
  public static class ClickListener implements View.OnClickListener{
    private PeopleViewModel value;
    /**
     * Returns null for a null view model, so the caller installs no listener at all.
     */
    public ClickListener withViewModel(PeopleViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to the view model stored by the last withViewModel call.
      this.value.onPeopleClicked(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel property 219
      flag 2 (0x4L): null
    flag mapping end*/
  private TaskAssigneesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves the single observable slot that holds the view model.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        );
    this.root = (android.widget.RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.assignees = (org.apmem.tools.layouts.FlowLayout) bindings[1];
    this.assignees.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public TaskAssigneesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings collects 4 views: the root and the flow layout at 0 and 1, and the two id-mapped
    // views at 2 and 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
}
