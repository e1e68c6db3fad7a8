/*
 * Abstract data-binding base for the section_header layout. It exposes five views as public fields
 * and holds three bindable variables (an entity, an open-state LiveData and a click listener) that
 * a concrete subclass sets. The static inflate and bind methods create that subclass either from a
 * new inflation or from an existing view. Each overload that takes no binding component uses
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.model.SectionHeaderViewEntity;

/**
 * The getters return whatever the subclass's setters last stored in the m* fields.
 */
public abstract class EntityOverviewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView titleView;

  protected SectionHeaderViewEntity mEntity;

  protected androidx.lifecycle.MutableLiveData<Boolean> mIsOverviewOpen;

  protected android.view.View.OnClickListener mOnClickListener;

  /**
   * The views are resolved by the subclass and passed in here; _localFieldCount tells the base
   * class how many observable slots to reserve.
   */
  protected EntityOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout contentLayout, AppCompatCheckBox checkBox,
      MaterialButton actionButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.checkBox = checkBox;
    this.actionButton = actionButton;
    this.titleView = titleView;
  }

  /**
   * Implemented by the generated subclass, which stores the entity and schedules a rebind.
   */
  public abstract void setEntity(@androidx.annotation.Nullable SectionHeaderViewEntity Entity);

  @androidx.annotation.Nullable
  public SectionHeaderViewEntity getEntity() {
    return this.mEntity;
  }

  public abstract void setIsOverviewOpen(@androidx.annotation.Nullable androidx.lifecycle.MutableLiveData<Boolean> IsOverviewOpen);

  @androidx.annotation.Nullable
  public androidx.lifecycle.MutableLiveData<Boolean> getIsOverviewOpen() {
    return this.mIsOverviewOpen;
  }

  public abstract void setOnClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener OnClickListener);

  @androidx.annotation.Nullable
  public android.view.View.OnClickListener getOnClickListener() {
    return this.mOnClickListener;
  }

  /**
   * Inflates with the default binding component; attachToRoot has the same meaning as in
   * LayoutInflater.
   */
  @NonNull
  public static EntityOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EntityOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntityOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast assumes the binding made for R.layout.section_header is an EntityOverviewBinding.
    return (EntityOverviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static EntityOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null parent and false means the layout is inflated unattached, as in the
    // single-argument overload.
    return (EntityOverviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section_header, null, false, bindingComponent);
  }

  /**
   * Expects a view that was inflated from section_header; the cast fails for any other layout.
   */
  public static EntityOverviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntityOverviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from R.layout.section_header instead of inflating a new one.
    return (EntityOverviewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.section_header);
  }
}
