/*
 * Declares a final class with no members and no behaviour.
 */
package com.quadaro.meistertask;

public final class MeistertaskUtils {
}
