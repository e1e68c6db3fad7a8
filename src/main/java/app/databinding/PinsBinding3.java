package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinsViewModel;

/**
 * Abstract binding for the pins layout. It exposes the add button, recycler view and empty text,
 * and leaves setPinsViewModel to the concrete binding.
 */
public abstract class PinsBinding3 extends ViewDataBinding {

	public final MaterialButton addButton;
	public final RecyclerView recyclerView;
	public final TextView emptyText;
	protected PinsViewModel pinsViewModel;

	/**
	 * _localFieldCount is how many observable slots the concrete binding registers.
	 */
	protected PinsBinding3(Object _bindingComponent, View _root, int _localFieldCount
			, MaterialButton addButton, RecyclerView recyclerView, TextView emptyText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.addButton = addButton;
		this.recyclerView = recyclerView;
		this.emptyText = emptyText;
	}

	public static PinsBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		// Uses the default DataBindingComponent.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Binds the given view, which has a root tag, to this layout.
	 *
	 * @param view      the view to bind, previously created from an inflated layout.
	 * @param component
	 * 		The DataBindingComponent associated with this binding.
	 * @return The binding.
	 */
	@Deprecated
	public static PinsBinding3 bind(View view, Object component) {
		// The cast holds only if the view was inflated from com.quadaro.meistertask.R.layout.bottom_sheet_task_pin.
		return (PinsBinding3) ViewDataBinding.bind(component, view, com.quadaro.meistertask.R.layout.bottom_sheet_task_pin);
	}

	/**
	 * Binds the given view, which has a root tag, to this layout.
	 *
	 * @param view the view to bind, previously created from an inflated layout.
	 * @return The binding.
	 */
	public static PinsBinding3 bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates the layout with the given LayoutInflater and binds it.
	 *
	 * @param inflater     the LayoutInflater used to inflate the tree of Views
	 * @param root         the ViewGroup the inflated views belong to
	 * @param attachToRoot whether the inflated views are attached to root
	 * @param component
	 * 		The DataBindingComponent associated with this inflation.
	 * @return The binding.
	 */
	@Deprecated
	public static PinsBinding3 inflate(LayoutInflater inflater, ViewGroup root
			, boolean attachToRoot, Object component) {
		// Inflates com.quadaro.meistertask.R.layout.bottom_sheet_task_pin and returns its binding; the cast depends on that layout.
		return (PinsBinding3) ViewDataBinding.inflateInternal(inflater, com.quadaro.meistertask.R.layout.bottom_sheet_task_pin, root, attachToRoot, component);
	}

	/**
	 * Inflates the layout with the given LayoutInflater and binds it.
	 *
	 * @param inflater the LayoutInflater used to inflate the tree of Views
	 * @return The binding.
	 */
	public static PinsBinding3 inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates the layout with the given LayoutInflater and binds it.
	 *
	 * @param inflater  the LayoutInflater used to inflate the tree of Views
	 * @param component
	 * 		The DataBindingComponent associated with this inflation.
	 * @return The binding.
	 */
	@Deprecated
	public static PinsBinding3 inflate(LayoutInflater inflater, Object component) {
		// No parent and attachToRoot false: the caller must add the returned root to a view
		// hierarchy.
		return (PinsBinding3) ViewDataBinding.inflateInternal(inflater, com.quadaro.meistertask.R.layout.bottom_sheet_task_pin, null, false, component);
	}

	/**
	 * Returns the field as last stored; it is null until a model is set.
	 */
	public PinsViewModel getPinsViewModel() {
		return pinsViewModel;
	}

	public abstract void setPinsViewModel(PinsViewModel pinsViewModel);
}
