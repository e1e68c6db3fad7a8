/*
 * View-binding holder for the header item layout: a LinearLayout root, which doubles as
 * contentLayout, and two TextViews. inflate always inflates without attaching, then adds the view
 * to the parent itself when asked, before bind looks up both text views by id. bind throws as soon
 * as one of them is missing and names the missing resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.ViewIds;

public final class ItemHeaderBinding implements ViewBinding {

    /**
     * The same LinearLayout object as contentLayout, since bind passes rootView for both.
     */
    private final LinearLayout root;

    public final LinearLayout contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;

    private ItemHeaderBinding(LinearLayout root, LinearLayout contentLayout, TextView titleView, TextView subtitleView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating without attaching returns the inflated view itself rather than the parent,
        // which bind needs; attaching is done afterwards by addView.
        View view = inflater.inflate(LayoutIds.itemHeader, root, false);
        if (attachToRoot) {
          // root must be non-null whenever attachToRoot is true.
          root.addView(view);
        }
        return bind(view);
    }

    public static ItemHeaderBinding bind(View rootView) {
        // Holds the id being looked up, so the exception after the block can name the view that
        // was not found.
        int id;
        missingId: {
            // The root itself is the content layout; a root that is not a LinearLayout fails here
            // with ClassCastException.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = ViewIds.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = ViewIds.subtitleView;
                TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                if (subtitleView != null) {
                    return new ItemHeaderBinding((LinearLayout) rootView, contentLayout, titleView, subtitleView);
                }
            }else {
                // titleView is missing, so leave with id still set to the titleView id.
                break missingId;
            }
            // Reached only when subtitleView is missing, so id now holds the subtitleView id.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the resource name from getResourceName, so a layout without
        // subtitleView reports that view's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
