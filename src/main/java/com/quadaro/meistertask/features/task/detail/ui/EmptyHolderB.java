/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.quadaro.meistertask.features.task.detail.ui;

public final class EmptyHolderB {
}
