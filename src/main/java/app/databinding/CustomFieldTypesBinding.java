/*
 * Declares the typed binding for the custom field types layout: final references to its add
 * button, icon, title, empty text and list, plus a click listener and a view model that a concrete
 * subclass stores through its setters. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which creates the concrete binding, and cast the result to this type. The
 * overloads without a component use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel;

public abstract class CustomFieldTypesBinding extends ViewDataBinding {
	/**
	 * Only subclass setters assign these two fields; the getters return null until then.
	 */
	protected View.OnClickListener clickListener;
	protected CustomFieldTypesViewModel viewModel;


	public final FloatingActionButton addButton;
	public final ImageView icon;
	public final TextView titleView;
	public final TextView emptyView;
	public final RecyclerView recyclerView;

  /**
   * The view references are set once here and stay fixed for the binding's life; _localFieldCount
   * is how many observables the subclass can register.
   */
  protected CustomFieldTypesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton addButton
        , ImageView icon
        , TextView titleView
        , TextView emptyView
        , RecyclerView recyclerView
        ) {
		super(_bindingComponent, _root, _localFieldCount);
		this.addButton = addButton;
		this.icon = icon;
		this.titleView = titleView;
		this.emptyView = emptyView;
		this.recyclerView = recyclerView;
	}
	/**
	 * Implementations store the listener and schedule a rebind.
	 */
	public abstract void setOnClickListener(View.OnClickListener onClickListener);

	public View.OnClickListener getOnClickListener() {
		return clickListener;
	}
	public abstract void setViewModel(CustomFieldTypesViewModel viewModel);

	public CustomFieldTypesViewModel getViewModel() {
		return viewModel;
	}

	public static CustomFieldTypesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// attachToRoot decides whether the inflated view is added to root; root also supplies its
		// layout parameters.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static CustomFieldTypesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (CustomFieldTypesBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.customFieldTypes, root, attachToRoot, bindingComponent);
	}

	public static CustomFieldTypesBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static CustomFieldTypesBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		// No parent is given, so the returned root view is detached and gets no parent layout
		// parameters.
		return (CustomFieldTypesBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.customFieldTypes, null, false, bindingComponent);
	}

	public static CustomFieldTypesBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static CustomFieldTypesBinding bind(View view, Object bindingComponent) {
		// Binds to a view that is already inflated; the cast expects that view to come from this
		// layout.
		return (CustomFieldTypesBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.customFieldTypes);
	}

  }
