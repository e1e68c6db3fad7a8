/*
 * Declares the typed binding for the rating layout and exposes its views as public final fields,
 * along with a RatingViewModel slot. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those hand LayoutIds.rating to
 * ViewDataBinding, which builds the concrete binding. How model values reach the views is decided
 * by the subclass that implements setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.LayoutIds;
import com.quadaro.meisterkit.rating.RatingViewModel;

/**
 * The class is abstract, so instances come from the inflate and bind methods below or from a
 * subclass; every view field is fixed at construction.
 */
public abstract class RatingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button ratingButton1;

  @NonNull
  public final Button ratingButton2;

  @NonNull
  public final Button ratingButton3;

  @NonNull
  public final Button ratingButton4;

  @NonNull
  public final Button ratingButton5;

  @NonNull
  public final Button ratingButton6;

  @NonNull
  public final Button ratingButton7;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Flow and Group are ConstraintLayout helpers that refer to other views by id rather than
   * containing them.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final Group group;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  /**
   * The model last passed to the subclass's setViewModel; getViewModel returns it, or null before
   * one is set.
   */
  protected RatingViewModel mViewModel;

  /**
   * Sixteen views are assigned in parameter order. Several share the types Button and TextView, so
   * a subclass that passes mapped slots in the wrong order still compiles but swaps views.
   */
  protected RatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Button ratingButton1, Button ratingButton2, Button ratingButton3,
      Button ratingButton4, Button ratingButton5, Button ratingButton6, Button ratingButton7,
      ProgressBar progressBar, Flow flow, Group group, EditText editText, TextView titleText,
      TextView subtitleText, TextView messageText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ratingButton1 = ratingButton1;
    this.ratingButton2 = ratingButton2;
    this.ratingButton3 = ratingButton3;
    this.ratingButton4 = ratingButton4;
    this.ratingButton5 = ratingButton5;
    this.ratingButton6 = ratingButton6;
    this.ratingButton7 = ratingButton7;
    this.progressBar = progressBar;
    this.flow = flow;
    this.group = group;
    this.editText = editText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  /**
   * Abstract, so the concrete binding decides which dirty flags change and when the views refresh.
   */
  public abstract void setViewModel(@Nullable RatingViewModel viewModel);

  @Nullable
  public RatingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Matches the four-argument overload except that DataBindingUtil's default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no root the view is inflated unattached and ignores parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // LayoutIds.rating selects the concrete binding class that ViewDataBinding builds for the
    // inflated view.
    return ViewDataBinding.<RatingBinding>inflateInternal(inflater, LayoutIds.rating, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static RatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<RatingBinding>inflateInternal(inflater, LayoutIds.rating, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static RatingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from the rating layout.
    return (RatingBinding)bind(bindingComponent, view, LayoutIds.rating);
  }
}
