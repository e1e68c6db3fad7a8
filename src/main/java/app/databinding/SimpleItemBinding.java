/*
 * Wraps the root view of the simple_item layout and exposes no child views, so the binding only
 * hands back getRoot().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaro.meistertask.LayoutIds;

public final class SimpleItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private SimpleItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the view to parent afterwards when asked, so parent must
     * be non-null whenever attachToParent is true.
     */
    @NonNull
    public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.simple_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleItemBinding bind(@NonNull View rootView) {
        // Rejects a null view with a NullPointerException whose message names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SimpleItemBinding(rootView);
    }
}
