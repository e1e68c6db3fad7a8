// Stand-in for the context an Iterable action comes from.
package com.iterable.iterableapi;

public class IterableActionContext {
    public final IterableAction action;

    public IterableActionContext(IterableAction action) {
        this.action = action;
    }
}
