/*
 * Declares the typed binding for a checklist item made of a card and a focus-controlled edit text.
 * The view model sits in a protected field that only the concrete subclass's setter assigns, and
 * getViewModel returns it, or null before the first set. The inflate and bind overloads pass the
 * layout id to ViewDataBinding, cast the result, and use DataBindingUtil's default component
 * unless a component is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.dashboard.personalchecklist.adapter.NewChecklistItemViewModel;
import com.quadaro.meistertask.view.FocusControlEditText;

public abstract class PersonalChecklistItemBinding extends ViewDataBinding {
	protected NewChecklistItemViewModel viewModel;


	public final CardView cardView;
	public final FocusControlEditText editText;

  /**
   * Both view references are final and are supplied by the subclass after it maps the layout's
   * views.
   */
  protected PersonalChecklistItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , FocusControlEditText editText
        ) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardView = cardView;
		this.editText = editText;
	}
	/**
	 * Implementations store the model and schedule a rebind.
	 */
	public abstract void setViewModel(NewChecklistItemViewModel viewModel);

	public NewChecklistItemViewModel getViewModel() {
		return viewModel;
	}

	public static PersonalChecklistItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static PersonalChecklistItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		// When attachToRoot is false, root only provides layout parameters and the item is
		// returned detached.
		return (PersonalChecklistItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.personalChecklistItem, root, attachToRoot, bindingComponent);
	}

	public static PersonalChecklistItemBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static PersonalChecklistItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		// Passes no parent, so the caller attaches the root view.
		return (PersonalChecklistItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.personalChecklistItem, null, false, bindingComponent);
	}

	public static PersonalChecklistItemBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static PersonalChecklistItemBinding bind(View view, Object bindingComponent) {
		// Expects a view inflated from the checklist item layout.
		return (PersonalChecklistItemBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.personalChecklistItem);
	}

  }
