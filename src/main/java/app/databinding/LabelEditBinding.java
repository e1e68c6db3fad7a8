/*
 * Keeps a label editor's views in step with a TaskLabelViewObservable. The color picker position,
 * image tint, label visibility and edit text are pushed from the observable, and text typed into
 * the field is written back through setName. Change notices from the observable,
 * setLabelViewObservable and invalidateAll only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose masks they hit. The bits are 0x1 for a new or wholly changed observable, 0x2 and 0x4 for
 * field ids 116 and 117, and 0x8 for a full refresh, which alone also installs the text watcher.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.meistertask.view.ColorPickerView;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.labels.TaskLabelViewObservable;

public class LabelEditBinding extends LabelColorPickerBinding  {

    /**
     * No included layouts and no id-to-slot table are given to mapBindings, so the constructor's
     * fixed slot order is all that links views to fields.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    /**
     * The root layout comes from slot 0 and is kept only so its binding tag can be cleared.
     */
    private final ConstraintLayout rootLayout;
    // two-way binding: writes the edited text back into the observable
    private final InverseBindingListener labelTextWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            String textEdited = TextViewBindingAdapter.getTextString(LabelEditBinding.this.editText);
            TaskLabelViewObservable labelViewObservable = LabelEditBinding.this.mLabelViewObservable;
            {
                // With no observable bound the edited text is dropped, not stored.
                if (labelViewObservable != null) {
                    labelViewObservable.setName(textEdited);
                }
            }
        }
    };
    /**
     * All bits are set at declaration, but the constructor's invalidateAll replaces this with 0x8
     * before any binding pass runs.
     */
    private long dirtyFlags = -1L;

    private LabelEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the observable registered under local id 0.
        super(bindingComponent, root, 1
                , (ColorPickerView) bindings[4]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (android.widget.EditText) bindings[3]
        );
        // Binding tags on the mapped views are cleared, and setRootTag then tags the root with
        // this binding.
        this.colorPicker.setTag(null);
        this.label.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0] ;
        this.rootLayout.setTag(null);
        this.editText.setTag(null);
        setRootTag(root);
        // Sets 0x8 and requests the first rebind, so every view is filled and the text watcher is
        // installed.
        invalidateAll();
    }

    // field id 0 marks the whole observable, 116 the color bindings, 117 the name binding
    private boolean onLabelViewObservableChanged(TaskLabelViewObservable LabelViewObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 116) {
            {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        else if (fieldId == 117) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        // Returning false for any other field id tells the base class no rebind is needed, and no
        // bit is set.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes arriving during this pass set fresh bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final TaskLabelViewObservable LabelViewObservable = mLabelViewObservable;
        int color = 0;
        String name = null;
        int labelViewObservableColorApiVisibility = 0;

        // 0xb = 0x1 | 0x2 | 0x8. With no observable bound, color stays 0 and 0 is pushed to the
        // views.
        if ((dirtyFlags & 0xbL) != 0) {
            if (LabelViewObservable != null) {
                // read labelViewObservable.color
                color = LabelViewObservable.getColor();
            }
        }
        // 0xd = 0x1 | 0x4 | 0x8. A field-117 notice sets 0x4, which passes here (0x4 & 0xd = 0x4)
        // but fails the color mask (0x4 & 0xb = 0), so only the text is refreshed.
        if ((dirtyFlags & 0xdL) != 0) {
            if (LabelViewObservable != null) {
                // read labelViewObservable.name
                name = LabelViewObservable.getName();
            }
        }
        // 0x9 = 0x1 | 0x8. The dirty state has no bit of its own, so label visibility is
        // recomputed only for a new observable or a full refresh.
        if ((dirtyFlags & 0x9L) != 0) {
            boolean labelViewObservableDirty = false;
            if (LabelViewObservable != null) {
                // read labelViewObservable.dirty
                labelViewObservableDirty = LabelViewObservable.isDirty();
            }

            if((dirtyFlags & 0x9L) != 0) {
                if(labelViewObservableDirty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read labelViewObservable.dirty ? View.VISIBLE : View.GONE
                labelViewObservableColorApiVisibility = labelViewObservableDirty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xbL) != 0) {

            BindingAdapters.setColorPosition(this.colorPicker, color);
            // Tint lists need API 21, so on older builds only the picker position is updated.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.imageView.setBackgroundTintList(Converters.convertColorToColorStateList(color));
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The observable itself is passed as the picker's color-change listener, and it is
            // null when nothing is bound.
            BindingAdapters.setOnColorChangeListener(this.colorPicker, LabelViewObservable);
            this.label.setVisibility(labelViewObservableColorApiVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.editText, name);
        }
        // Only a full refresh (0x8) reaches this, so the watcher is attached once per
        // invalidateAll rather than on every text update.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, labelTextWatcher);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any bit is still waiting for executeBindings.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: 0x8 already passes every mask in executeBindings,
            // so other pending bits would add nothing.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is watched: the observable registered in setLabelViewObservable.
        switch (localFieldId) {
            case 0 :
                return onLabelViewObservableChanged((TaskLabelViewObservable) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 120 is accepted and any other id returns false. A value of the
            // wrong type throws ClassCastException at the cast.
            if (120 == variableId) {
                setLabelViewObservable((TaskLabelViewObservable) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLabelViewObservable(TaskLabelViewObservable LabelViewObservable) {
        // Moves the change registration for local field 0 from the previous observable to the new
        // one, or drops it for null.
        updateRegistration(0, LabelViewObservable);
        this.mLabelViewObservable = LabelViewObservable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 120 changed, then schedules the pass
        // that consumes 0x1.
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    public LabelEditBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots in index order: root layout, label, image view, edit text and color picker.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
}
