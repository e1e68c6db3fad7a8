package com.quadaro.shared.network.model;

/**
 * Holds the error for a single transaction with the server
 */
public class ChangeError {
    /**
     * SyncResponse checks this code against 70 and 74.
     */
    public int code;
    public String message;
}
