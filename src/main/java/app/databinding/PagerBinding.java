/*
 * Binds the pager layout without any data expressions. It looks up a title TextView, left and
 * right ImageButtons and a BetterViewPager under a ConstraintLayout root, and keeps them as final
 * fields. inflate always inflates detached, attaches by hand when asked, and then hands the root
 * to bind. bind fails with a NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.BetterViewPager;

public final class PagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final BetterViewPager viewPager;

  private PagerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull ImageButton leftButton, @NonNull ImageButton rightButton,
      @NonNull BetterViewPager viewPager) {
    this.rootView = rootView;
    this.textView = textView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false and adds the view by hand, so bind always receives the layout root rather than
    // the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each lookup stores its id first. A break therefore leaves id holding
    // the missing view's id, which the error message below resolves to a resource name.
    missingId: {
      id = R.id.pager_title;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.left_button;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      BetterViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the root of the pager layout is a ConstraintLayout.
      return new PagerBinding((ConstraintLayout) rootView, textView, leftButton, rightButton,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
