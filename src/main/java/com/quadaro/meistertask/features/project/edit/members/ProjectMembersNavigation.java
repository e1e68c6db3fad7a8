/*
 * Declares an empty final class with no declared fields, methods or constructors.
 */
package com.quadaro.meistertask.features.project.edit.members;

public final class ProjectMembersNavigation {
}
