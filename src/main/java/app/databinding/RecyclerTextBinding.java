/*
 * Declares a binding type with only two views, a RecyclerView and a TextView, and no bindable
 * variables, so it has no setters or getters besides the view fields. The static inflate and bind
 * methods build the binding for its layout id through ViewDataBinding and cast it;
 * ScrollListBinding is a concrete subclass that fills these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;

public abstract class RecyclerTextBinding extends ViewDataBinding {

	public final androidx.recyclerview.widget.RecyclerView recyclerView;
	public final TextView textView;

  /**
   * Both views are final and passed in by the subclass constructor after it maps the layout.
   */
  protected RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , TextView textView
        ) {
		super(_bindingComponent, _root, _localFieldCount);
		this.recyclerView = recyclerView;
		this.textView = textView;
	}

	public static RecyclerTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static RecyclerTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		// Delegates to ViewDataBinding with this type's layout id.
		return (RecyclerTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.recyclerText, root, attachToRoot, bindingComponent);
	}

	public static RecyclerTextBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static RecyclerTextBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		// Inflates without a parent, so the result is detached.
		return (RecyclerTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.recyclerText, null, false, bindingComponent);
	}

	public static RecyclerTextBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static RecyclerTextBinding bind(View view, Object bindingComponent) {
		// Expects a view inflated from the same layout.
		return (RecyclerTextBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.recyclerText);
	}

  }
