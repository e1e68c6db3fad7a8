// Stand-in for Iterable's in-app handler: decides whether a message is shown.
package com.iterable.iterableapi;

public interface IterableInAppHandler {
    InAppResponse onNewInApp(IterableInAppMessage message);

    enum InAppResponse {
        SHOW,
        SKIP
    }
}
