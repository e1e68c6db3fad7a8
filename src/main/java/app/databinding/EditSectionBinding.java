/*
 * Gives typed access to the views of the edit-section layout and declares two layout variables, a
 * click listener and an EditSectionViewModel, whose setters a concrete subclass supplies. Callers
 * get an instance from the static inflate or bind factories, which hand the layout id and a
 * binding component to ViewDataBinding and cast the binding it returns. The constructor only
 * stores the view references it is given. The getters return whatever the subclass setters last
 * wrote to the protected fields, so a setter implementation must write those fields for the
 * getters to reflect it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.project.editsection.viewmodel.EditSectionViewModel;
import com.quadaro.meistertask.view.ColorPickerView;

public abstract class EditSectionBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final AppCompatTextView titleLabel;

    public final ColorPickerView colorPicker;

    public final TextView sectionNameLabel;

    public final TextView colorLabel;

    public final MaterialButton saveButton;

    public final LinearLayout contentLayout;

    public final TextView emptyLabel;

    public final RecyclerView taskList;

    public final TextView countLabel;

    public final EditText nameInput;

    public final EditText descriptionInput;

    public final View divider;

    public final Toolbar toolbar;

    /**
     * Holds the listener for the layout's click bindings; it stays null until a subclass setter
     * stores one.
     */
    protected View.OnClickListener onClickListener;

    /**
     * Backing field for getViewModel; null until a subclass setter stores a model.
     */
    protected EditSectionViewModel viewModel;

    /**
     * _localFieldCount is passed on to ViewDataBinding as the number of observable fields the
     * binding tracks. The other arguments are views that have already been located, and they are
     * assigned unchanged to the public final fields.
     */
    protected EditSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, AppCompatTextView titleLabel, ColorPickerView colorPicker, TextView sectionNameLabel, TextView colorLabel, MaterialButton saveButton, LinearLayout contentLayout, TextView emptyLabel, RecyclerView taskList, TextView countLabel, EditText nameInput, EditText descriptionInput, View divider, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.titleLabel = titleLabel;
        this.colorPicker = colorPicker;
        this.sectionNameLabel = sectionNameLabel;
        this.colorLabel = colorLabel;
        this.saveButton = saveButton;
        this.contentLayout = contentLayout;
        this.emptyLabel = emptyLabel;
        this.taskList = taskList;
        this.countLabel = countLabel;
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
        this.divider = divider;
        this.toolbar = toolbar;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public View.OnClickListener getOnClickListener() {
        return this.onClickListener;
    }

    public abstract void setViewModel(EditSectionViewModel viewModel);

    public EditSectionViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Uses the default binding component. With attachToRoot true the inflated layout is added to
     * root; otherwise root only supplies layout parameters.
     */
    public static EditSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (EditSectionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.editSection, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container.
     */
    public static EditSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditSectionBinding inflate(LayoutInflater inflater, Object component) {
        return (EditSectionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.editSection, null, false, component);
    }

    /**
     * Wraps a view already inflated from the edit-section layout instead of inflating new views.
     */
    public static EditSectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditSectionBinding bind(View view, Object component) {
        return (EditSectionBinding) ViewDataBinding.bind(component, view, LayoutIds.editSection);
    }
}
