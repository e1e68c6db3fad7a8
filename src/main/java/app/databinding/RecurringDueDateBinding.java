/*
 * Typed holder for the recurring-due-date layout. It exposes two row views, a due-date input, two
 * checkboxes and three labels, and declares one layout variable of type
 * RecurringDueDateDialog.DueDateObservable. A concrete subclass implements the setter, and the
 * getter reads back the protected field that setter writes. Instances come from the static inflate
 * and bind factories, which pass the layout id and a binding component to ViewDataBinding and cast
 * the binding it returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.project.recurringtasks.ui.dialog.RecurringDueDateDialog;

public abstract class RecurringDueDateBinding extends ViewDataBinding {
    public final View repeatRow;

    public final View dueDateRow;

    public final EditText dueDateInput;

    public final AppCompatCheckBox checkBoxFirst;

    public final AppCompatCheckBox checkBoxSecond;

    public final TextView labelFirst;

    public final TextView labelSecond;

    public final TextView labelThird;

    /**
     * Backing field for the layout variable; null until a subclass setter stores a value.
     */
    protected RecurringDueDateDialog.DueDateObservable recurringDueDateObservable;

    /**
     * The views arrive already located and are stored unchanged. _localFieldCount is passed on to
     * ViewDataBinding as the number of observable fields it tracks.
     */
    protected RecurringDueDateBinding(Object _bindingComponent, View _root, int _localFieldCount, View repeatRow, View dueDateRow, EditText dueDateInput, AppCompatCheckBox checkBoxFirst, AppCompatCheckBox checkBoxSecond, TextView labelFirst, TextView labelSecond, TextView labelThird) {
        super(_bindingComponent, _root, _localFieldCount);
        this.repeatRow = repeatRow;
        this.dueDateRow = dueDateRow;
        this.dueDateInput = dueDateInput;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
    }

    public abstract void setRecurringDueDateObservable(RecurringDueDateDialog.DueDateObservable recurringDueDateObservable);

    public RecurringDueDateDialog.DueDateObservable getRecurringDueDateObservable() {
        return this.recurringDueDateObservable;
    }

    /**
     * attachToRoot true adds the inflated layout to root; false uses root only for layout
     * parameters.
     */
    public static RecurringDueDateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecurringDueDateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (RecurringDueDateBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.recurringDueDate, root, attachToRoot, component);
    }

    /**
     * No parent and no attachment, so the caller must add the returned root view to a container.
     */
    public static RecurringDueDateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecurringDueDateBinding inflate(LayoutInflater inflater, Object component) {
        return (RecurringDueDateBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.recurringDueDate, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating new views.
     */
    public static RecurringDueDateBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecurringDueDateBinding bind(View view, Object component) {
        return (RecurringDueDateBinding) ViewDataBinding.bind(component, view, LayoutIds.recurringDueDate);
    }
}
