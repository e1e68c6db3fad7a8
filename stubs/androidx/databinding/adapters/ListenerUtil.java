// Stand-in for the data-binding adapters library (not served): remembers the listener a binding adapter set on a view.
package androidx.databinding.adapters;

import android.view.View;

public class ListenerUtil {
    protected ListenerUtil() {
    }

    /** Stores {@code listener} on the view under {@code listenerResourceId}; returns the one stored before. */
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        T old = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return old;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getListener(View view, int listenerResourceId) {
        return (T) view.getTag(listenerResourceId);
    }
}
