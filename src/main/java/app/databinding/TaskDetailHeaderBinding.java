/*
 * Declares the typed binding for a task detail header with an icon and a container, and a
 * LabelsViewModel as its one variable. The view model is kept in a protected field that only the
 * concrete subclass's setter assigns and getViewModel returns. The static inflate and bind
 * overloads create the binding for the layout id through ViewDataBinding, cast it to this type,
 * and fall back to DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.detail.adapter.LabelsViewModel;

public abstract class TaskDetailHeaderBinding extends ViewDataBinding {
	protected LabelsViewModel viewModel;


	public final ImageView icon;
	public final LinearLayout container;

  /**
   * The icon and container are final and passed in by the subclass once it has mapped the layout.
   */
  protected TaskDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , LinearLayout container
        ) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.container = container;
	}
	/**
	 * Implementations store the model, register it if it is observable, and schedule a rebind.
	 */
	public abstract void setViewModel(LabelsViewModel viewModel);

	public LabelsViewModel getViewModel() {
		return viewModel;
	}

	public static TaskDetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static TaskDetailHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		// When attachToRoot is false, root only supplies layout parameters.
		return (TaskDetailHeaderBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.taskDetailHeader, root, attachToRoot, bindingComponent);
	}

	public static TaskDetailHeaderBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static TaskDetailHeaderBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		// Inflates with no parent, so the header is returned detached.
		return (TaskDetailHeaderBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.taskDetailHeader, null, false, bindingComponent);
	}

	public static TaskDetailHeaderBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static TaskDetailHeaderBinding bind(View view, Object bindingComponent) {
		// Expects a view inflated from the task detail header layout.
		return (TaskDetailHeaderBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.taskDetailHeader);
	}

  }
