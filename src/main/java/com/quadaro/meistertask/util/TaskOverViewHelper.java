/*
 * Declares an empty public class with no fields or methods.
 */
package com.quadaro.meistertask.util;

public class TaskOverViewHelper {
}
