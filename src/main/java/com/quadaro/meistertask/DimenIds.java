/*
 * Holds one mutable public static int set from a numeric literal.
 */
package com.quadaro.meistertask;

public final class DimenIds {

    public static int id_7f100000 = 2131755008;
}
