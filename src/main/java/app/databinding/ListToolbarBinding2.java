/*
 * Plain view binding for the toolbar list layout, with no observers or variables. inflate builds
 * the hierarchy, and bind looks up the app bar, recycler view and toolbar. If a view is not found,
 * bind fails with the resource name of the first missing id. The fields are fixed once the binding
 * is constructed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.ViewIds;

public final class ListToolbarBinding2 implements ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final RecyclerView list;

  public final Toolbar toolbar;

  private ListToolbarBinding2(CoordinatorLayout root, AppBarLayout appBar,
      RecyclerView list, Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static ListToolbarBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListToolbarBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.toolbarList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListToolbarBinding2 bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the block leaves id naming
    // the view that was missing.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root view must itself be a CoordinatorLayout, or this cast throws.
      return new ListToolbarBinding2((CoordinatorLayout) rootView, appBar, list, toolbar);
    }
    // E.g. if only the toolbar is absent, id still holds ViewIds.toolbar and the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
