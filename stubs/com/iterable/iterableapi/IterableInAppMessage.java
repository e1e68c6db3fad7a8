// Stand-in for an Iterable in-app message.
package com.iterable.iterableapi;

import android.net.Uri;

public class IterableInAppMessage {
    final String messageId;
    final Uri clickUri;

    /**
     * Real messages come from server data, not from this constructor.
     */
    public IterableInAppMessage(String messageId, Uri clickUri) {
        this.messageId = messageId;
        this.clickUri = clickUri;
    }

    public String getMessageId() {
        return messageId;
    }
}
