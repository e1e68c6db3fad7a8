/*
 * Declares the typed binding for the churn survey layout: three buttons, a title and a message
 * text view, plus a slot for the survey view model. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * hand LayoutIds.churnSurvey to ViewDataBinding, which builds and returns the concrete subclass.
 * Callers obtain the binding first and then call setViewModel, so that click handling has a model
 * to call.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.LayoutIds;
import com.quadaro.meisterkit.subscriptions.churnSurvey.viewModel.ChurnSurveyViewModel;

public abstract class ChurnSurveyBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Holds the model last passed to setViewModel; getViewModel returns it, or null before one is
   * set.
   */
  protected ChurnSurveyViewModel mViewModel;

  /**
   * The views are stored exactly as passed, so a subclass must cast and order them correctly from
   * its mapped bindings array.
   */
  protected ChurnSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton, TextView titleText,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setViewModel(@Nullable ChurnSurveyViewModel viewModel);

  @Nullable
  public ChurnSurveyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChurnSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Each overload without a component ends in one of the deprecated overloads below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChurnSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChurnSurveyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChurnSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflation is keyed by LayoutIds.churnSurvey; the inflated view joins root only when
    // attachToRoot is true.
    return ViewDataBinding.<ChurnSurveyBinding>inflateInternal(inflater, LayoutIds.churnSurvey, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ChurnSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ChurnSurveyBinding>inflateInternal(inflater, LayoutIds.churnSurvey, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ChurnSurveyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an already inflated view; the cast holds only for a view inflated from the churn
    // survey layout.
    return (ChurnSurveyBinding)bind(bindingComponent, view, LayoutIds.churnSurvey);
  }
}
