/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.quadaro.meistertask.features.project.info.icon;

public final class IconChooserUtils {
}
