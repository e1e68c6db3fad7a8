/*
 * Abstract binding for the store screen layout, ResourceDefaults.storeFragmentLayout. It holds
 * typed references to its views, including a nested StoreBinding and two StoreItemBinding
 * sections, and a StoreViewModel slot. As in the other bindings, each static inflate or bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id;
 * the shorter forms substitute DataBindingUtil's default component. Subclasses implement
 * setViewModel, and getViewModel reads back the protected field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.quadaro.meisterkit.ResourceDefaults;
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel;

public abstract class StoreFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * A ConstraintLayout Group, so visibility set on it applies to every view it references.
     */
    @NonNull
    public final Group contentGroup;

    /**
     * Nothing in this class assigns it, so getViewModel returns null until a setViewModel
     * implementation stores a model.
     */
    protected StoreViewModel viewModel;

    @NonNull
    public final Button actionButton;

    /**
     * A nested binding of its own, so its views are reached through it rather than through fields
     * on this class.
     */
    @NonNull
    public final StoreBinding statusSection;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView hintText;

    /**
     * headerSection and footerSection share the StoreItemBinding type yet are separate instances,
     * one per section.
     */
    @NonNull
    public final StoreItemBinding headerSection;

    @NonNull
    public final TextView primaryLabel;

    @NonNull
    public final TextView secondaryLabel;

    @NonNull
    public final StoreItemBinding footerSection;

    /**
     * Callers must pass arguments in this order, which differs from the field order above; several
     * parameters share the TextView or StoreItemBinding type, so a swapped pair would compile and
     * silently mismatch views.
     */
    protected StoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView imageView, @NonNull FragmentContainerView fragmentContainer, @NonNull Group contentGroup, @NonNull StoreItemBinding headerSection, @NonNull TextView titleText, @NonNull Button actionButton, @NonNull TextView subtitleText, @NonNull ProgressBar progressBar, @NonNull TextView messageText, @NonNull TextView hintText, @NonNull TextView primaryLabel, @NonNull TextView secondaryLabel, @NonNull StoreBinding statusSection, @NonNull StoreItemBinding footerSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.fragmentContainer = fragmentContainer;
        this.contentGroup = contentGroup;
        this.headerSection = headerSection;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.hintText = hintText;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.statusSection = statusSection;
        this.footerSection = footerSection;
    }

    @NonNull
    public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the library maps storeFragmentLayout to a StoreFragmentBinding subtype;
        // otherwise it throws ClassCastException.
        return (StoreFragmentBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.storeFragmentLayout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the root view is left unattached.
        return (StoreFragmentBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.storeFragmentLayout, null, false, bindingComponent);
    }

    @Deprecated
    public static StoreFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view already inflated from storeFragmentLayout.
        return (StoreFragmentBinding) ViewDataBinding.bind(bindingComponent, view, ResourceDefaults.storeFragmentLayout);
    }

    public static StoreFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations decide how the model reaches the views; this class only declares the slot.
     */
    public abstract void setViewModel(@Nullable StoreViewModel viewModel);

    @Nullable
    public StoreViewModel getViewModel() {
        return viewModel;
    }
}
