/*
 * Holds typed references to the trial subscription screen's views and its TrialViewModel. Static
 * factories inflate ResourceDefaults.subscriptionFragment, or bind an existing view, and cast the
 * result to this type. The views are fixed at construction. The model changes only through the
 * abstract setViewModel, whose implementation records the change and schedules a rebind;
 * getViewModel reads back the protected field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.ResourceDefaults;
import com.quadaro.meisterkit.subscriptions.fragments.TrialViewModel;

public abstract class SubscriptionFragmentBinding extends ViewDataBinding {

  /**
   * Null until setViewModel runs; until then the subclass formats its texts from zero days and a
   * null plan name.
   */
  protected TrialViewModel mViewModel;

  public final TextView badgeText;

  public final TextView discountText;

  public final TextView footerText;

  public final ImageView logoImage;

  /**
   * The three plan images are ConstraintLayout ImageFilterView widgets rather than plain
   * ImageViews, so callers can apply that widget's image adjustments.
   */
  public final ImageFilterView firstPlanImage;

  public final ImageFilterView secondPlanImage;

  public final ImageFilterView thirdPlanImage;

  public final TextView periodText;

  public final TextView priceText;

  public final TextView renewalText;

  public final TextView savingsText;

  public final Button subscribeButton;

  public final TextView titleText;

  public final TextView trialText;

  /**
   * Parameter order, not field order, is the contract with the subclass, which passes its mapped
   * views in exactly this sequence. Swapping two TextView arguments would still compile.
   */
  protected SubscriptionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, Button subscribeButton, ImageFilterView firstPlanImage,
      ImageFilterView secondPlanImage, ImageFilterView thirdPlanImage, TextView titleText,
      TextView priceText, TextView periodText, TextView trialText, TextView renewalText,
      TextView discountText, TextView badgeText, TextView savingsText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.subscribeButton = subscribeButton;
    this.firstPlanImage = firstPlanImage;
    this.secondPlanImage = secondPlanImage;
    this.thirdPlanImage = thirdPlanImage;
    this.titleText = titleText;
    this.priceText = priceText;
    this.periodText = periodText;
    this.trialText = trialText;
    this.renewalText = renewalText;
    this.discountText = discountText;
    this.badgeText = badgeText;
    this.savingsText = savingsText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(TrialViewModel viewModel);

  public TrialViewModel getViewModel() {
    return mViewModel;
  }

  public static SubscriptionFragmentBinding inflate(LayoutInflater inflater) {
    // Passes the default binding component; the overload that takes a parent lets the inflater use
    // the container's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SubscriptionFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and false attach mean the caller adds the returned root to a container itself.
    return (SubscriptionFragmentBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.subscriptionFragment, null, false, component);
  }

  @Deprecated
  public static SubscriptionFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (SubscriptionFragmentBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.subscriptionFragment, root, attachToRoot, component);
  }

  public static SubscriptionFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionFragmentBinding bind(View view, Object component) {
    // The view must come from the subscription layout; otherwise the binding returned is not this
    // class and the cast fails with ClassCastException.
    return (SubscriptionFragmentBinding) ViewDataBinding.bind(component, view, ResourceDefaults.subscriptionFragment);
  }
}
