/*
 * Holds a single resource id as a public static int; since it is not final, any code may assign it
 * a new value.
 */
package com.quadaro.shared;

public final class ResourceIdsF {
    public static int resourceIdLowerA = 2132213771;
}
