/*
 * Wraps the popover layout, a LinearLayout holding a title and a description TextView, and exposes
 * both as fields. Both inflate overloads inflate the layout detached and, when asked, add the root
 * to the parent themselves. The root then goes to bind, which looks up the two children by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadaro.sharedUi.R;

/**
 * View binding for popover: the onboarding popover's title and description.
 */
public final class PopoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textPopoverTitle;

  @NonNull
  public final TextView textPopoverDescription;

  private PopoverBinding(@NonNull LinearLayout rootView, @NonNull TextView textPopoverTitle,
      @NonNull TextView textPopoverDescription) {
    this.rootView = rootView;
    this.textPopoverTitle = textPopoverTitle;
    this.textPopoverDescription = textPopoverDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps bind as the one path for every caller.
    // With attachToParent true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.popover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopoverBinding bind(@NonNull View rootView) {
    TextView textPopoverTitle = ViewBindings.findChildViewById(rootView, R.id.text_popover_title);
    TextView textPopoverDescription = ViewBindings.findChildViewById(rootView, R.id.text_popover_description);
    // Both children are required: if either id is missing from the layout, binding fails at once
    // rather than leaving a null field.
    if (textPopoverTitle == null || textPopoverDescription == null) {
      throw new NullPointerException("Missing required view in popover");
    }
    // The root must be a LinearLayout; any other view makes this cast throw ClassCastException.
    return new PopoverBinding((LinearLayout) rootView, textPopoverTitle, textPopoverDescription);
  }
}
