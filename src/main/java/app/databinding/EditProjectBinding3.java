/*
 * Holds typed references for the project editing screen: a save button, nine label texts and a
 * slot for the screen's view model. All ten view fields are fixed at construction, so they are
 * present for as long as the binding lives. getViewModel only returns what mViewModel holds, so a
 * concrete subclass's setViewModel has to write that field for the getter to see it. The static
 * bind and inflate overloads end in two calls that name the project editing layout, and the
 * shorter forms fill in the default binding component.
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

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel;

public abstract class EditProjectBinding3 extends ViewDataBinding {

  @NonNull public final MaterialButton saveButton;

  @NonNull public final TextView nameLabel;

  @NonNull public final TextView descriptionLabel;

  @NonNull public final TextView startDateLabel;

  @NonNull public final TextView endDateLabel;

  @NonNull public final TextView budgetLabel;

  @NonNull public final TextView statusLabel;

  @NonNull public final TextView ownerLabel;

  @NonNull public final TextView createdLabel;

  @NonNull public final TextView updatedLabel;

  /**
   * Stays null until a subclass assigns a model; it is protected so the concrete binding can write
   * it.
   */
  protected EditProjectViewModel mViewModel;

  /**
   * The views must be passed in exactly this order. Nine of them share the TextView type, so
   * swapping two arguments would still compile but point a field at the wrong label.
   */
  protected EditProjectBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton saveButton, TextView nameLabel, TextView descriptionLabel,
      TextView startDateLabel, TextView endDateLabel, TextView budgetLabel, TextView statusLabel,
      TextView ownerLabel, TextView createdLabel, TextView updatedLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.nameLabel = nameLabel;
    this.descriptionLabel = descriptionLabel;
    this.startDateLabel = startDateLabel;
    this.endDateLabel = endDateLabel;
    this.budgetLabel = budgetLabel;
    this.statusLabel = statusLabel;
    this.ownerLabel = ownerLabel;
    this.createdLabel = createdLabel;
    this.updatedLabel = updatedLabel;
  }

  /**
   * Left abstract because storing the model and scheduling a rebind of the views belong to the
   * concrete binding.
   */
  public abstract void setViewModel(@Nullable EditProjectViewModel viewModel);

  @Nullable
  public EditProjectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EditProjectBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditProjectBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component through. When attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditProjectBinding3 bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to views that were already inflated from the project editing layout. The
    // cast fails for any other layout.
    return (EditProjectBinding3)bind(component, view, com.quadaro.meistertask.LayoutIds.editProjectLayout);
  }

  @Deprecated
  @NonNull
  public static EditProjectBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, com.quadaro.meistertask.LayoutIds.editProjectLayout, root, attachToRoot, component);
  }

  @NonNull
  public static EditProjectBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditProjectBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a container itself.
    return inflateInternal(inflater, com.quadaro.meistertask.LayoutIds.editProjectLayout, null, false, component);
  }
}
