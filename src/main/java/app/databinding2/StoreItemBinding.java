/*
 * Describes one selectable store package tile: an icon and a label, driven by a selection flag, a
 * package type and a StoreViewModel. The three inputs live in protected fields that only the
 * abstract setters write, so the concrete subclass can record which input changed before it
 * rebinds. Static factories inflate ResourceDefaults.storeItem, or bind an existing view, and cast
 * the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.ResourceDefaults;
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel;

public abstract class StoreItemBinding extends ViewDataBinding {

  /**
   * Defaults to false, so a tile reads as unselected until setIsSelected runs.
   */
  protected boolean mIsSelected;

  /**
   * Null until setType runs. In StoreItemBindingImpl a null type equals neither MONTHLY nor
   * YEARLY, so the tile then shows the yearly price label.
   */
  protected StoreViewModel.PackageType mType;

  protected StoreViewModel mViewModel;

  public final ImageView imageView;

  public final TextView labelText;

  protected StoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.labelText = labelText;
  }

  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setType(StoreViewModel.PackageType type);

  public StoreViewModel.PackageType getType() {
    return mType;
  }

  public abstract void setViewModel(StoreViewModel viewModel);

  public StoreViewModel getViewModel() {
    return mViewModel;
  }

  public static StoreItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static StoreItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and a false attach flag leave the root unattached and without layout params
    // from a container; the caller places it.
    return (StoreItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.storeItem, null, false, component);
  }

  @Deprecated
  public static StoreItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (StoreItemBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.storeItem, root, attachToRoot, component);
  }

  public static StoreItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreItemBinding bind(View view, Object component) {
    return (StoreItemBinding) ViewDataBinding.bind(component, view, ResourceDefaults.storeItem);
  }
}
