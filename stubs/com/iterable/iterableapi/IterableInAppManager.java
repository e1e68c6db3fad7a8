// Stand-in for Iterable's in-app manager: holds the queued messages (none arrive without a server).
package com.iterable.iterableapi;

import java.util.ArrayList;
import java.util.List;

public class IterableInAppManager {
    private final List<IterableInAppMessage> messages = new ArrayList<>();
    private volatile boolean autoDisplayPaused;

    /** Paused, queued messages wait until the app shows them itself. */
    public void setAutoDisplayPaused(boolean paused) {
        this.autoDisplayPaused = paused;
    }

    public synchronized List<IterableInAppMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    /** Shows the message: its click goes straight to the callback; consumed messages leave the queue. */
    public void showMessage(IterableInAppMessage message, boolean consume, IterableHelper.IterableUrlCallback clickCallback) {
        if (consume) {
            synchronized (this) {
                messages.remove(message);
            }
        }
        if (clickCallback != null && message.clickUri != null) {
            clickCallback.execute(message.clickUri);
        }
    }
}
