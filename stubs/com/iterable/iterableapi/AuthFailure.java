// Stand-in for Iterable's auth failure report.
package com.iterable.iterableapi;

public class AuthFailure {
    public final String failureReason;

    public AuthFailure(String failureReason) {
        this.failureReason = failureReason;
    }
}
