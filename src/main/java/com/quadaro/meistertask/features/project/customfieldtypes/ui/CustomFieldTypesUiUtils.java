/*
 * Declares an empty final class with only a public no-argument constructor and no other members.
 */
package com.quadaro.meistertask.features.project.customfieldtypes.ui;

public final class CustomFieldTypesUiUtils {

    public CustomFieldTypesUiUtils() {
    }
}
