/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.quadaro.meistertask.features.project.recurringtasks.detail.ui;

public final class RecurringTaskDetailUtils {
}
