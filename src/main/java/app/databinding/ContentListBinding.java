/*
 * Gives typed access to the content list layout, whose title text and recycler view are exposed as
 * final fields assigned once in the constructor. The short static bind and inflate overloads pass
 * the default binding component to the longer forms. Only those longer forms name the content list
 * layout id and hand the work to the data binding base class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentListBinding extends ViewDataBinding {

  @NonNull public final TextView title;

  @NonNull public final RecyclerView recyclerView;

  /**
   * The views arrive already located by a subclass. The count tells the base class how many
   * observable fields that subclass will watch.
   */
  protected ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ContentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that already exists instead of inflating one. The cast holds only for
    // views inflated from the content list layout.
    return (ContentListBinding)bind(component, view, com.quadaro.meistertask.LayoutIds.contentListLayout);
  }

  @Deprecated
  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, com.quadaro.meistertask.LayoutIds.contentListLayout, root, attachToRoot, component);
  }

  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is left unattached and gets no layout parameters from a
    // container.
    return inflateInternal(inflater, com.quadaro.meistertask.LayoutIds.contentListLayout, null, false, component);
  }
}
