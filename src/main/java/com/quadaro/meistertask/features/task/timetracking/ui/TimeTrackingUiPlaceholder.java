/*
 * Declares an empty final class with no fields or methods.
 */
package com.quadaro.meistertask.features.task.timetracking.ui;

public final class TimeTrackingUiPlaceholder {
}
