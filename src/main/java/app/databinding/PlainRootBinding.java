/*
 * Wraps the root view of the plainRoot layout without any data binding. inflate creates the view
 * and optionally adds it to a parent, and bind wraps a non-null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class PlainRootBinding implements ViewBinding {
    private final View rootView;

    private PlainRootBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static PlainRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which is then added by hand.
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.plainRoot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlainRootBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlainRootBinding bind(View rootView) {
        // A null view throws NullPointerException with the message "rootView".
        if (rootView != null) {
            return new PlainRootBinding(rootView);
        }
        throw new NullPointerException("rootView");
    }
}
