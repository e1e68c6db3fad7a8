/*
 * Declares an empty final class with no fields or methods.
 */
package com.quadaro.meistertask.features.project.edit.ui;

public final class ProjectEditUiPlaceholderTwo {
}
