/*
 * Plain view binding for a layout whose root view is itself the RecyclerView, so getRoot and
 * recyclerView return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.LayoutIds;

public final class ListBinding implements androidx.viewbinding.ViewBinding {
    public final RecyclerView recyclerView;

    private final RecyclerView root;

    private ListBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }

    public static ListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; the view is added to parent afterwards only when
     * attachToParent is true, so parent must be non-null in that case.
     */
    public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts only a RecyclerView root. A null view throws NullPointerException with the message
     * rootView, and any other view type fails the cast with ClassCastException.
     */
    public static ListBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerView = (RecyclerView) rootView;

        return new ListBinding((RecyclerView) rootView, recyclerView);
    }
}
