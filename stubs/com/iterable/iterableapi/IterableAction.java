// Stand-in for an Iterable action: its type and data.
package com.iterable.iterableapi;

public class IterableAction {
    public final String type;
    public final String data;

    public IterableAction(String type, String data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return type + ":" + data;
    }
}
