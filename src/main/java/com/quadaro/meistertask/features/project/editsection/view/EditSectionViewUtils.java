/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.quadaro.meistertask.features.project.editsection.view;

public final class EditSectionViewUtils {
}
