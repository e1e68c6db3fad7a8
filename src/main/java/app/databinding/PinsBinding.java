/*
 * Holds the views of the my-tasks filter bottom sheet: an add button, a list, header, footer and
 * separator views, a title, and three pin radio buttons inside a radio group and its container. It
 * also declares three bindable variables: the default-pin LiveData, a click listener and a
 * PinsViewModel. A subclass implements their setters and binds them. The static inflate and bind
 * overloads all end in ViewDataBinding with R.layout.bottom_sheet_my_tasks_filter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinsViewModel;

public abstract class PinsBinding extends ViewDataBinding {

    public final MaterialButton addButton;
    public final RecyclerView recyclerView;
    public final View headerView;
    public final View footerView;
    public final View separatorView;
    public final TextView titleView;
    public final RadioButton pinOneButton;
    public final RadioButton pinTwoButton;
    public final RadioButton pinThreeButton;
    public final LinearLayout pinsContainer;
    public final RadioGroup pinsGroup;
    /**
     * Kept as the LiveData rather than its value; data binding updates views from a LiveData only
     * while a lifecycle owner is set on the binding.
     */
    protected LiveData<Boolean> isDefaultPinSelected;
    /**
     * This and pinsViewModel are null until their abstract setters run; the getters only return
     * the stored reference.
     */
    protected View.OnClickListener onClickListener;
    protected PinsViewModel pinsViewModel;

    /**
     * The views arrive already found in the inflated layout, in the order of these parameters;
     * _localFieldCount goes straight to ViewDataBinding.
     */
    protected PinsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton addButton
            , RecyclerView recyclerView
            , View headerView
            , View footerView
            , View separatorView
            , TextView titleView
            , RadioButton pinOneButton
            , RadioButton pinTwoButton
            , RadioButton pinThreeButton
            , LinearLayout pinsContainer
            , RadioGroup pinsGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.separatorView = separatorView;
        this.titleView = titleView;
        this.pinOneButton = pinOneButton;
        this.pinTwoButton = pinTwoButton;
        this.pinThreeButton = pinThreeButton;
        this.pinsContainer = pinsContainer;
        this.pinsGroup = pinsGroup;
    }

    public LiveData<Boolean> getIsDefaultPinSelected() {
        return isDefaultPinSelected;
    }

    public abstract void setIsDefaultPinSelected(
            LiveData<Boolean> isDefaultPinSelected);

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public PinsViewModel getPinsViewModel() {
        return pinsViewModel;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public abstract void setPinsViewModel(
            PinsViewModel pinsViewModel);

    /**
     * Passes the default component from DataBindingUtil, so any binding adapters it supplies apply
     * here.
     */
    public static PinsBinding inflate(LayoutInflater inflater, ViewGroup root,
                                      boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PinsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static PinsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PinsBinding inflate(LayoutInflater inflater, ViewGroup root,
                                      boolean attachToRoot, Object component) {
        // The cast holds only when this layout's binding class extends PinsBinding; with
        // attachToRoot true the inflated root is added to root.
        return ((PinsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_my_tasks_filter, root, attachToRoot, component));
    }

    @Deprecated
    public static PinsBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, so no parent layout parameters are applied and the caller
        // attaches the view.
        return ((PinsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_my_tasks_filter, null, false, component));
    }

    @Deprecated
    public static PinsBinding bind(View view, Object component) {
        // Binds a view of this layout that is already inflated, instead of inflating a new one.
        return (PinsBinding) ViewDataBinding.bind(component, view, R.layout.bottom_sheet_my_tasks_filter);
    }
}
