/*
 * Holds typed references to the project edit screen's views. These range from the toolbar and app
 * bar to the name and description inputs, the logo image and the save, cancel, archive, duplicate,
 * leave and delete buttons. A click listener and an EditProjectViewModel are bound through
 * abstract setters, and their getters read protected fields this class never assigns. Static bind
 * and inflate methods create instances from an existing view or by inflating the layout. The
 * overloads that lack a component argument forward DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel;

public abstract class EditProjectBinding extends androidx.databinding.ViewDataBinding {
  public final MaterialButton saveButton;

  public final AppBarLayout appBar;

  public final MaterialButton cancelButton;

  public final MaterialButton archiveButton;

  public final MaterialButton duplicateButton;

  public final TextView titleLabel;

  public final MaterialButton leaveButton;

  public final ConstraintLayout layoutRoot;

  public final ImageView logoImage;

  public final EditText nameInput;

  public final EditText descriptionInput;

  public final MaterialButton deleteAction;

  public final Toolbar toolbar;

  /**
   * Each view reference is final and assigned once here, so a binding keeps pointing at the views
   * it was created with.
   */
  protected EditProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton saveButton, AppBarLayout appBar, MaterialButton cancelButton,
      MaterialButton archiveButton, MaterialButton duplicateButton, TextView titleLabel,
      MaterialButton leaveButton, ConstraintLayout layoutRoot, ImageView logoImage,
      EditText nameInput, EditText descriptionInput, MaterialButton deleteAction,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.appBar = appBar;
    this.cancelButton = cancelButton;
    this.archiveButton = archiveButton;
    this.duplicateButton = duplicateButton;
    this.titleLabel = titleLabel;
    this.leaveButton = leaveButton;
    this.layoutRoot = layoutRoot;
    this.logoImage = logoImage;
    this.nameInput = nameInput;
    this.descriptionInput = descriptionInput;
    this.deleteAction = deleteAction;
    this.toolbar = toolbar;
  }

  /**
   * Only one listener is held, so a handler serving several buttons has to tell them apart by the
   * View passed to onClick.
   */
  public abstract void setOnClickListener(View.OnClickListener onClickListener);

  /**
   * Null until assigned; nothing in this class writes the field.
   */
  public View.OnClickListener getOnClickListener() {
    return onClickListener;
  }

  public abstract void setViewModel(EditProjectViewModel viewModel);

  /**
   * Likewise null until the field is assigned outside this class.
   */
  public EditProjectViewModel getViewModel() {
    return viewModel;
  }

  protected View.OnClickListener onClickListener;

  protected EditProjectViewModel viewModel;

  /**
   * Delegates with DataBindingUtil's default component, like every overload here without a
   * component parameter.
   */
  public static EditProjectBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static EditProjectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditProjectBinding bind(View view, Object component) {
    return (EditProjectBinding)bind(component, view, R.layout.fragment_project_edit);
  }

  @Deprecated
  public static EditProjectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The parent supplies layout params and, when attachToRoot is true, receives the inflated
    // screen.
    return (EditProjectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_project_edit, root, attachToRoot, component);
  }

  public static EditProjectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditProjectBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and leaves the view detached, so the caller must add it to a
    // container.
    return (EditProjectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_project_edit, null, false, component);
  }
}
