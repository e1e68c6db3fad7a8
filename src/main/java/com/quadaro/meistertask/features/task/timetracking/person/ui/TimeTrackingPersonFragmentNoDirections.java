/*
 * Declares an empty final class that has no fields or methods.
 */
package com.quadaro.meistertask.features.task.timetracking.person.ui;

public final class TimeTrackingPersonFragmentNoDirections {
}
