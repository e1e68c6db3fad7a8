/*
 * Declares an empty final class with no constants, fields or methods.
 */
package com.quadaro.shared.util;

public final class Constants {
}
