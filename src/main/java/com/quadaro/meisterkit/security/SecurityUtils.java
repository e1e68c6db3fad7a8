/*
 * Declares a final class with no members and no behaviour.
 */
package com.quadaro.meisterkit.security;

public final class SecurityUtils {
}
