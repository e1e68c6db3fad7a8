// Stand-in for Iterable's helper callbacks.
package com.iterable.iterableapi;

import android.net.Uri;

public class IterableHelper {
    public interface IterableUrlCallback {
        void execute(Uri url);
    }
}
