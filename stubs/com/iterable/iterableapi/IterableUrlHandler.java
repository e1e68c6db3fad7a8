// Stand-in for Iterable's URL handler.
package com.iterable.iterableapi;

import android.net.Uri;

public interface IterableUrlHandler {
    boolean handleIterableURL(Uri uri, IterableActionContext actionContext);
}
