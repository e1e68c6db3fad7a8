/*
 * Holds typed references to the views of the adapter_assignee layout and two bindable values, a
 * selection flag and an AssigneeItemViewEntity, which a concrete subclass applies to those views.
 * Callers get an instance only through the static inflate or bind methods. Each of these routes to
 * ViewDataBinding with the same layout resource. Data is then pushed in through the abstract
 * setters, and the getters only return the last stored value.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.adapter.viewmodels.AssigneeItemViewEntity;

public abstract class AvatarItemBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView nameText;

  /**
   * Last value passed to setIsCurrentlySelected. It is a boxed Boolean, so it stays null until set
   * and the getter can return null.
   */
  @Bindable
  protected Boolean mIsCurrentlySelected;

  @Bindable
  protected AssigneeItemViewEntity mViewEntity;

  /**
   * Receives views the subclass has already resolved. The local field count tells the
   * ViewDataBinding base how many observable slots to track.
   */
  protected AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatarView, MaterialCheckBox checkBox, FrameLayout container, TextView nameText,
      TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.checkBox = checkBox;
    this.container = container;
    this.nameText = nameText;
    this.detailText = detailText;
  }

  public abstract void setIsCurrentlySelected(@Nullable Boolean isCurrentlySelected);

  @Nullable
  public Boolean getIsCurrentlySelected() {
    return mIsCurrentlySelected;
  }

  public abstract void setViewEntity(@Nullable AssigneeItemViewEntity viewEntity);

  @Nullable
  public AssigneeItemViewEntity getViewEntity() {
    return mViewEntity;
  }

  /**
   * Uses the default binding component. Passing attachToRoot as true adds the inflated layout to
   * root.
   */
  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AvatarItemBinding>inflateInternal(inflater, R.layout.adapter_assignee, root, attachToRoot, component);
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching, so no parent layout parameters are applied
   * and the caller must attach the root itself.
   */
  @NonNull
  @Deprecated
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AvatarItemBinding>inflateInternal(inflater, R.layout.adapter_assignee, null, false, component);
  }

  public static AvatarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind looks up the binding by the adapter_assignee layout id, so view must be the root
   * of that layout for the cast to hold.
   */
  @Deprecated
  public static AvatarItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AvatarItemBinding)bind(component, view, R.layout.adapter_assignee);
  }
}
