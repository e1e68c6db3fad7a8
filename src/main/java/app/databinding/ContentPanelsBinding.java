/*
 * Looks up and holds the views of the contentPanels layout: four LinearLayout panels and a title
 * TextView. bind finds each child by id in a fixed order and throws as soon as one is missing.
 * inflate inflates the layout and then calls bind, so every created instance has all five views
 * present and non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.ViewIds;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ContentPanelsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout firstPanel;

    public final LinearLayout fourthPanel;

    public final LinearLayout secondPanel;

    public final LinearLayout thirdPanel;

    public final TextView titleView;

    private ContentPanelsBinding(LinearLayout rootView, LinearLayout firstPanel,
            LinearLayout secondPanel, LinearLayout thirdPanel,
            LinearLayout fourthPanel, TextView titleView) {
        this.rootView = rootView;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.fourthPanel = fourthPanel;
        this.titleView = titleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContentPanelsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentPanelsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind sees the layout's own root. The view is added to
        // the parent afterwards only on request, so attachToParent true with a null parent throws.
        View root = inflater.inflate(LayoutIds.contentPanels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContentPanelsBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so when the block is exited early it still holds the
        // first missing id, and that id is named in the error.
        missingId: {
            id = ViewIds.firstPanel;
            LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
            if (firstPanel == null) {
                break missingId;
            }

            id = ViewIds.secondPanel;
            LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
            if (secondPanel == null) {
                break missingId;
            }

            id = ViewIds.thirdPanel;
            LinearLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
            if (thirdPanel == null) {
                break missingId;
            }

            id = ViewIds.fourthPanel;
            LinearLayout fourthPanel = ViewBindings.findChildViewById(rootView, id);
            if (fourthPanel == null) {
                break missingId;
            }

            id = ViewIds.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view whose root is another type fails
            // with ClassCastException.
            return new ContentPanelsBinding((LinearLayout) rootView, firstPanel, secondPanel,
                    thirdPanel, fourthPanel, titleView);
        }
        // Turns the numeric id into its resource name so the exception message says which view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
