/*
 * Declares the typed binding for an item that shows an image, a title and a subtitle from one
 * Subscription.Feature. The inflate and bind overloads without a component supply
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass
 * LayoutIds.imageTextItem to ViewDataBinding to build the concrete binding. Callers obtain the
 * binding and then pass the feature through setItem, which a concrete subclass implements.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.LayoutIds;

import app.subscriptions.Subscription;

public abstract class ImageTextItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The feature last given to setItem; getItem returns it, or null before one is set.
   */
  protected Subscription.Feature mItem;

  /**
   * The views are stored as passed, so the subclass decides which mapped slot becomes each field.
   */
  protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView imageView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(@Nullable Subscription.Feature item);

  @Nullable
  public Subscription.Feature getItem() {
    return mItem;
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflation is keyed by LayoutIds.imageTextItem; root supplies parent layout parameters, and
    // the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ImageTextItemBinding>inflateInternal(inflater, LayoutIds.imageTextItem, root,
        attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no root the layout is inflated unattached and without parent layout parameters.
    return ViewDataBinding.<ImageTextItemBinding>inflateInternal(inflater, LayoutIds.imageTextItem, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ImageTextItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from the image-text item layout.
    return (ImageTextItemBinding)bind(bindingComponent, view, LayoutIds.imageTextItem);
  }
}
