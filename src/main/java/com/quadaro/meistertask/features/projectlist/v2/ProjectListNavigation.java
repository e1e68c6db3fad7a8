/*
 * Declares an empty final class with no fields or methods.
 */
package com.quadaro.meistertask.features.projectlist.v2;

public final class ProjectListNavigation {}
