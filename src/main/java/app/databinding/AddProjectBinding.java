/*
 * Binding base for the add-project layout: it holds public references to that layout's views,
 * including a nested SwitchSettingBinding for an included layout, and offers static factories that
 * either inflate the layout or attach to a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the addProject layout id and casts the result to
 * this type. The view model lives in a protected field that subclasses fill through setViewModel,
 * and getViewModel only reads it back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.project.addproject.viewmodel.AddProjectViewModel;

public abstract class AddProjectBinding extends ViewDataBinding {

  public final AppBarLayout appBar;
  public final SwitchSettingBinding switchSetting;
  public final TextInputEditText titleEdit;
  public final TextInputLayout titleLayout;
  public final TextInputEditText descriptionEdit;
  public final TextInputLayout descriptionLayout;
  public final Toolbar toolbar;

  /**
   * Written by the concrete subclass's setViewModel; it stays null until that is called.
   */
  protected AddProjectViewModel mViewModel;

  protected AddProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, SwitchSettingBinding switchSetting, TextInputEditText titleEdit,
      TextInputLayout titleLayout, TextInputEditText descriptionEdit,
      TextInputLayout descriptionLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.switchSetting = switchSetting;
    this.titleEdit = titleEdit;
    this.titleLayout = titleLayout;
    this.descriptionEdit = descriptionEdit;
    this.descriptionLayout = descriptionLayout;
    this.toolbar = toolbar;
  }

  public static AddProjectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddProjectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on the addProject layout producing a binding of this type.
    return (AddProjectBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.addProject, root, attachToRoot, component);
  }

  public static AddProjectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddProjectBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, for the caller to
    // add to a parent later.
    return (AddProjectBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.addProject, null, false, component);
  }

  public static AddProjectBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddProjectBinding bind(View view, Object component) {
    // Maps the existing view against the addProject layout id instead of inflating a new one.
    return (AddProjectBinding)bind(component, view, LayoutIds.addProject);
  }

  public abstract void setViewModel(AddProjectViewModel viewModel);

  public AddProjectViewModel getViewModel() {
    return mViewModel;
  }
}
