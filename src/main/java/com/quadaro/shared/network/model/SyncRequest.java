package com.quadaro.shared.network.model;

import com.quadaro.shared.model.LocalChange;

import java.util.List;

/**
 * The SyncRequest is the data structure used for sending changes to the server
 */
public class SyncRequest {

    /**
     * The local changes to send to the server
     */
    public List<LocalChange> changes;

    /**
     * The list reference is stored as given, and null is accepted.
     */
    public SyncRequest(List<LocalChange> changes) {
        super();
        this.changes = changes;
    }
}
