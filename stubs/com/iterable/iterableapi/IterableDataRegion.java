// Stand-in for Iterable's data regions.
package com.iterable.iterableapi;

public enum IterableDataRegion {
    US,
    EU
}
