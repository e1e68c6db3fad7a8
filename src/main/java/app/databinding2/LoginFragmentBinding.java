/*
 * Holds typed references to the login form's views and the LoginViewModel bound to them. It also
 * offers static factories that either inflate the login layout or attach to a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with ResourceDefaults.loginFragment and casts the result, so callers receive the concrete
 * subclass for that layout. The view fields are fixed at construction; only the view model changes
 * afterwards, through the abstract setter.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import com.quadaro.meisterkit.ResourceDefaults;
import com.quadaro.meisterkit.login.LoginViewModel;

public abstract class LoginFragmentBinding extends ViewDataBinding {

  /**
   * Stays null until a subclass's setViewModel stores a model; getViewModel returns whatever is
   * here.
   */
  protected LoginViewModel mViewModel;

  public final Button forgotPasswordButton;

  public final EditText emailField;

  public final LinearLayout formLayout;

  public final TextView errorText;

  public final TextView footerText;

  public final Button loginButton;

  public final EditText nameField;

  public final EditText passwordField;

  public final TextInputLayout passwordLayout;

  public final ImageView logoImage;

  public final Button registerButton;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The views arrive in a different order from the field declarations. A subclass must pass each
   * view in this parameter order, because swapping two views of the same type would still compile
   * but wire the wrong widgets.
   */
  protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button forgotPasswordButton, ImageView logoImage, Button registerButton, EditText emailField,
      EditText passwordField, EditText nameField, TextInputLayout passwordLayout,
      Button loginButton, LinearLayout formLayout, TextView titleText, TextView footerText,
      TextView errorText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPasswordButton = forgotPasswordButton;
    this.emailField = emailField;
    this.formLayout = formLayout;
    this.errorText = errorText;
    this.footerText = footerText;
    this.loginButton = loginButton;
    this.nameField = nameField;
    this.passwordField = passwordField;
    this.passwordLayout = passwordLayout;
    this.logoImage = logoImage;
    this.registerButton = registerButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public static LoginFragmentBinding inflate(LayoutInflater inflater) {
    // Forwards with the default binding component. With no parent, the inflated root gets no
    // layout params from a container and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LoginFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    return (LoginFragmentBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.loginFragment, null, false, component);
  }

  @Deprecated
  public static LoginFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (LoginFragmentBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.loginFragment, root, attachToRoot, component);
  }

  public static LoginFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentBinding bind(View view, Object component) {
    // Expects a view inflated from the login layout; if the binding returned is of another class,
    // the cast fails with ClassCastException.
    return (LoginFragmentBinding) ViewDataBinding.bind(component, view, ResourceDefaults.loginFragment);
  }
}
