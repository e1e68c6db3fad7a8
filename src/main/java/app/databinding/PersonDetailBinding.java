/*
 * Concrete binding for a person detail screen that shows a Person's avatar, full name and email
 * and routes one click listener to the avatar and action button. The constructor maps twelve view
 * slots, passes nine of them up to PersonViewBinding and keeps the scroll view and two text views
 * itself. setPerson and setOnClickListener each set a dirty bit and request a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.shared.model.Person;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class PersonDetailBinding extends PersonViewBinding {
  /**
   * No included layouts, so mapBindings resolves only tagged views and the IDs listed below.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These seven views are found by ID at slots 5 to 11, and slots 0 to 4 come from layout tags.
    // That makes the 12 slots passed to mapBindings below.
    sViewsWithIds.put(ViewIds.content, 5);
    sViewsWithIds.put(ViewIds.container, 6);
    sViewsWithIds.put(ViewIds.recycler_view, 7);
    sViewsWithIds.put(ViewIds.text_view, 8);
    sViewsWithIds.put(ViewIds.progress_container, 9);
    sViewsWithIds.put(ViewIds.progress_bar, 10);
    sViewsWithIds.put(ViewIds.jobBanner, 11);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView scrollView;
  @NonNull
  private final android.widget.TextView nameView;
  @NonNull
  private final android.widget.TextView emailView;

  public PersonDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private PersonDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 tells ViewDataBinding there are no observed local fields, which is why onFieldChange
    // below always returns false.
    super(bindingComponent, root, 0
        , (com.quadaro.meistertask.view.AvatarView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ProgressBar) bindings[10]
        , (android.widget.FrameLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.view.View) bindings[11]
        );
    // Clearing the tags once the views are mapped removes the binding markers from them;
    // setRootTag then associates this binding with the root view.
    this.avatarView.setTag(null);
    this.actionButton.setTag(null);
    this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.nameView = (android.widget.TextView) bindings[1];
    this.nameView.setTag(null);
    this.emailView = (android.widget.TextView) bindings[2];
    this.emailView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-refresh bit: it falls inside both masks in executeBindings (0x5 for the
      // person, 0x6 for the listener), so one invalidation redoes both groups.
      mDirtyFlags = 0x4L;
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
    // 151 is the id setPerson reports through notifyPropertyChanged, and 143 is the one
    // setOnClickListener reports.
    if (151 == variableId) {
      setPerson((Person) variable);
    }
    else if (143 == variableId) {
      setOnClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPerson(@Nullable Person Person) {
    this.mPerson = Person;
    synchronized(this) {
      // Bit 0x1 makes the 0x5 checks in executeBindings pass, since 0x1 & 0x5 = 0x1, while 0x1 &
      // 0x6 = 0 leaves the listeners alone.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(151);
    super.requestRebind();
  }
  @Override
  public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
    this.mOnClickListener = onClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(143);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags in one synchronized step means a setter running during this
      // pass marks bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quadaro.shared.model.Person person = this.mPerson;
    java.lang.String personEmail = null;
    java.lang.String personFullName = null;
    android.view.View.OnClickListener onClickListener = this.mOnClickListener;

    if ((dirtyFlags & 0x5L) != 0) {
      // A null person leaves both strings null, so the two text views are cleared and
      // setupWithPerson receives null.
      if (person != null) {
        personEmail = person.email;
        personFullName = person.getFullName();
      }
    }
    // Example: after only setOnClickListener the flags are 0x2; 0x2 & 0x6 is nonzero but 0x2 & 0x5
    // is zero, so only the listeners are reassigned.
    if ((dirtyFlags & 0x6L) != 0) {
      this.avatarView.setOnClickListener(onClickListener);
      this.actionButton.setOnClickListener(onClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.avatarView.setupWithPerson(person);
      TextViewBindingAdapter.setText(this.nameView, personFullName);
      TextViewBindingAdapter.setText(this.emailView, personEmail);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
