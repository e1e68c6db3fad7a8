/*
 * Wraps a predicate over PermissionData; subclasses may override isAllowed.
 */
package com.quadaro.shared.permissions

sealed class PermissionRule(
    private val condition: (PermissionData) -> Boolean,
) {
    open fun isAllowed(data: PermissionData): Boolean = condition(data)
}
