package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.R;

/**
 * View binding for list_app_bar. The root must be a LinearLayout that contains an app bar layout,
 * a recycler view and a toolbar.
 */
public final class ListAppBarBinding implements ViewBinding {
  /**
   * The root view.
   */
  private final LinearLayout rootView;

  /**
   * The app bar layout.
   */
  public final AppBarLayout appBarLayout;

  /**
   * The recycler view.
   */
  public final RecyclerView recyclerView;

  /**
   * The toolbar.
   */
  public final Toolbar toolbar;

  /**
   * Instantiates a new list app bar binding.
   *
   * @param rootView the root view
   * @param appBarLayout the app bar layout
   * @param recyclerView the recycler view
   * @param toolbar the toolbar
   */
  private ListAppBarBinding(LinearLayout rootView, AppBarLayout appBarLayout,
      RecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate list app bar binding.
   *
   * @param inflater the inflater
   * @return the list app bar binding
   */
  public static ListAppBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate list app bar binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the list app bar binding
   */
  public static ListAppBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes root the inflated view rather than the parent, and the
    // view is added afterwards. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind list app bar binding.
   *
   * @param rootView the root view
   * @return the list app bar binding
   */
  public static ListAppBarBinding bind(View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block reports exactly the
    // view that was not found.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ListAppBarBinding((LinearLayout) rootView, appBarLayout, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at once with its resource name, instead of producing a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
