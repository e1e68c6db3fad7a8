package com.quadaro.shared.permissions

sealed class PermissionRule(
    private val isAllowedLambda: (PermissionData) -> Boolean,
) {
    /**
     * Each rule passes its check as a lambda; subclasses may still override.
     */
    open fun isAllowed(data: PermissionData): Boolean = isAllowedLambda(data)
}
