/*
 * Gives typed access to the RecyclerView and SwipeRefreshLayout of fragment_my_task_list, and
 * holds one bindable MyTaskListViewModel that a concrete subclass applies to them. All the static
 * inflate and bind overloads funnel into ViewDataBinding with that single layout resource. The
 * view model is pushed in through the abstract setter after creation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.MyTaskListViewModel;

public abstract class MyTaskListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Stored by the subclass's setter. It stays null until a view model is bound, and the getter may
   * return null.
   */
  @Bindable
  protected MyTaskListViewModel mViewModel;

  protected MyTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable MyTaskListViewModel viewModel);

  @Nullable
  public MyTaskListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root is still used for
   * layout parameters.
   */
  @NonNull
  public static MyTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyTaskListBinding>inflateInternal(inflater, R.layout.fragment_my_task_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static MyTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyTaskListBinding>inflateInternal(inflater, R.layout.fragment_my_task_list, null, false, component);
  }

  public static MyTaskListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Valid only on the root of a fragment_my_task_list inflation, because the base bind looks up
   * the binding by that layout id.
   */
  @Deprecated
  public static MyTaskListBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyTaskListBinding)bind(component, view, R.layout.fragment_my_task_list);
  }
}
