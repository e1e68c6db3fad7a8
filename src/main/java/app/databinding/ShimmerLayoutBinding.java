/*
 * Holds the two child views of the shimmer loading layout, a loading placeholder and a content
 * container, found by id under a ShimmerFrameLayout root. inflate creates the tree and bind checks
 * that both children exist before it builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerLayoutBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View loadingView;

  private ShimmerLayoutBinding(@NonNull ShimmerFrameLayout rootView, @NonNull View loadingView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.container = container;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.shimmerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view the loop breaks out and reports its id.
    int id;
    missingId: {
      // Children are checked in order, loading view first and container second, and the first one
      // not found is reported.
      id = ViewIds.shimmerLoadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.shimmerContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a ShimmerFrameLayout.
      return new ShimmerLayoutBinding((ShimmerFrameLayout) rootView, loadingView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
