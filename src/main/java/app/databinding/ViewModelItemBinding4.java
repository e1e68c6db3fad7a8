/*
 * Base binding for the person item layout, holding a PersonViewModel that concrete subclasses bind
 * to the views. Each static inflate and bind overload reaches ViewDataBinding with the id
 * adapter_person. Those lacking a component argument pass DataBindingUtil's default component to
 * the overload that takes one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.view.adapter.viewmodels.PersonViewModel;

public abstract class ViewModelItemBinding4 extends ViewDataBinding {
    protected PersonViewModel viewModel;

    public PersonViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Implementations decide how a new person model reaches the views.
     */
    public abstract void setViewModel(PersonViewModel personViewModel);

    protected ViewModelItemBinding4(Object obj, View view, int i) {
        // The int is the observed-slot count of the concrete binding.
        super(obj, view, i);
    }

    public static ViewModelItemBinding4 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewModelItemBinding4 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is the attach-to-parent flag passed on to the inflater.
        return (ViewModelItemBinding4) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.adapter_person, viewGroup, z, obj);
    }

    public static ViewModelItemBinding4 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewModelItemBinding4 inflate(LayoutInflater layoutInflater, Object obj) {
        // No parent is given, so the root comes back unattached.
        return (ViewModelItemBinding4) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.adapter_person, null, false, obj);
    }

    @Deprecated
    public static ViewModelItemBinding4 bind(View view, Object obj) {
        // Binds a view already inflated from this layout.
        return (ViewModelItemBinding4) ViewDataBinding.bind(obj, view, LayoutIds.adapter_person);
    }

    public static ViewModelItemBinding4 bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
