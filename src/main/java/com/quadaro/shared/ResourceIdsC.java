/*
 * Holds three resource ids as public static ints that are not final, so any code can reassign
 * them.
 */
package com.quadaro.shared;

public final class ResourceIdsC {
    public static int resourceIdLowerA = 2131886085;
    public static int resourceIdLowerB = 2131886088;
    public static int resourceIdLowerC = 2131886089;

}
