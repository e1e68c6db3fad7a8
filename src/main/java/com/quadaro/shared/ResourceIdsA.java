/*
 * Holds one resource id as a public static int that is not final, so any code can reassign it.
 */
package com.quadaro.shared;

public final class ResourceIdsA {
    public static int resourceIdLowerA = 2131100532;
}
