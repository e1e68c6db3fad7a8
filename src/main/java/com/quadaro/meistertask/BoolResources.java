/*
 * Holds two boolean resource ids as literal static ints.
 */
package com.quadaro.meistertask;

public final class BoolResources {
  public static int bool7f050008 = 2131034120;

  public static int bool7f050009 = 2131034121;
}
