/*
 * Holds one resource id in a public static int field that any code may reassign, because it is not
 * final.
 */
package com.quadaro.shared;

public final class ResourceIdsD {
    public static int resourceIdLowerA = 2131951618;
}
