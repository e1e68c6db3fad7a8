/*
 * Keeps a title field and a link field in two-way sync with two MutableLiveData<String> values
 * inherited from LinkInputBinding. Setting either LiveData registers it in its own observation
 * slot and raises its dirty bit, and later value changes raise the same bit through onFieldChange.
 * executeBindings then copies the values into the fields. Edits flow back through two
 * InverseBindingListeners, attached as text watchers on the rebind pass, which copy each field's
 * text into its LiveData when one is set. The constructor's invalidateAll pushes both values and
 * attaches the watchers.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.DialogViewIds;

@SuppressWarnings("unchecked")
public class TitleLinkFieldBinding extends LinkInputBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two text input layouts are found by view id, in slots 3 and 4; the edit texts in
     * slots 1 and 2 are found by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(DialogViewIds.linkLayout, 3);
        sViewIds.put(DialogViewIds.titleLayout, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener linkCallback = new InverseBindingListener() {

        // Fires when the link field's text changes and writes that text into linkLiveData. The
        // field is read into a local so one reference is checked and used; with no LiveData set,
        // the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of linkLiveData.getValue()
            String linkLiveDataGetValue = TextViewBindingAdapter.getTextString(linkInput);
            // localize variables for thread safety
            MutableLiveData<String> linkLiveData = TitleLinkFieldBinding.this.linkLiveData;
            // linkLiveData != null
            boolean linkLiveDataJavaLangObjectNull = false;



            linkLiveDataJavaLangObjectNull = (linkLiveData) != (null);
            if (linkLiveDataJavaLangObjectNull) {


                linkLiveData.setValue(((String) (linkLiveDataGetValue)));
            }
        }
    };
    /**
     * The title counterpart: copies titleInput's text into titleLiveData and skips the write when
     * that field is null.
     */
    private InverseBindingListener titleCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of titleLiveData.getValue()
            String titleLiveDataGetValue = TextViewBindingAdapter.getTextString(titleInput);
            // localize variables for thread safety
            MutableLiveData<String> titleLiveData = TitleLinkFieldBinding.this.titleLiveData;
            // titleLiveData != null
            boolean titleLiveDataJavaLangObjectNull = false;



            titleLiveDataJavaLangObjectNull = (titleLiveData) != (null);
            if (titleLiveDataJavaLangObjectNull) {


                titleLiveData.setValue(((String) (titleLiveDataGetValue)));
            }
        }
    };

    // dirty flag
    private  long mDirtyFlags = -1L;

    public TitleLinkFieldBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }
    private TitleLinkFieldBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observation slots 0 and 1, which the setters and
        // onFieldChange use for the title and link LiveData.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        this.linkInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bits are 0x1 for title, 0x2 for link and 0x4 for a full rebind. Only 0x4 is set, replacing
     * the initial -1, yet executeBindings tests 0x5 and 0x6, so this one bit refreshes both fields
     * and also attaches the watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ids are checked in turn and an unknown id returns false; the unchecked casts assume a
        // MutableLiveData<String> was passed.
        if (BR.titleLiveData == variableId) {
            setTitleLiveData((MutableLiveData<String>) variable);
        }
        else if (BR.linkLiveData == variableId) {
            setLinkLiveData((MutableLiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title LiveData and slot 1 is the link LiveData, matching the setters'
        // registration calls; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLiveData((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeLinkLiveData((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLiveData(MutableLiveData<String> TitleLiveData, int fieldId) {
        // Only BR._all marks the title dirty. Any other field id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Applies the same rule as the title handler but raises bit 0x2, for the link LiveData.
     */
    private boolean onChangeLinkLiveData(MutableLiveData<String> LinkLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setTitleLiveData(@Nullable MutableLiveData<String> TitleLiveData) {
        // Registration is replaced before the field is stored, so value changes from the new
        // LiveData reach onFieldChange under slot 0.
        updateLiveDataRegistration(0, TitleLiveData);
        this.titleLiveData = TitleLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleLiveData);
        super.requestRebind();
    }
    @Override
    public void setLinkLiveData(@Nullable MutableLiveData<String> LinkLiveData) {
        // The link setter uses slot 1 and bit 0x2 in the same order.
        updateLiveDataRegistration(1, LinkLiveData);
        this.linkLiveData = LinkLiveData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.linkLiveData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String linkLiveDataGetValue = null;
        // Each field is copied into a local so the whole pass uses one consistent reference.
        androidx.lifecycle.LiveData<java.lang.String> titleLiveData = this.titleLiveData;
        java.lang.String titleLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> linkLiveData = this.linkLiveData;

        if ((dirtyFlags & 0x7L) != 0) {





            // Example: a title value change leaves the flags at 0x1. Then 0x5 matches and the
            // title is read, 0x6 does not match so the link field is left alone, and 0x4 does not
            // match so the watchers are not re-attached.
            if ((dirtyFlags & 0x5L) != 0) {

                    // A null LiveData leaves the value null, and that null is what setText later
                    // receives.
                    if (titleLiveData != null) {
                        // read titleLiveData.getValue()
                        titleLiveDataGetValue = titleLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x6L) != 0) {

                    if (linkLiveData != null) {
                        // read linkLiveData.getValue()
                        linkLiveDataGetValue = linkLiveData.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.linkInput, linkLiveDataGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Watchers are attached only on passes carrying bit 0x4, that is after invalidateAll.
            TextViewBindingAdapter.setTextWatcher(this.linkInput, null, null, null, linkCallback);
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, titleCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleInput, titleLiveDataGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): titleLiveData
        flag 1 (0x2L): linkLiveData
        flag 2 (0x4L): null
    flag mapping end*/
}
