/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.quadaro.meistertask;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.quadaro.meistertask.native.permission.C2D_MESSAGE";
  }
}
