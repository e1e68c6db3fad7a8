/*
 * Holds a single attribute resource id as a literal static int.
 */
package com.quadaro.meistertask;

public final class AttrResources {
  public static int attr7f0401da = 2130969050;
}
