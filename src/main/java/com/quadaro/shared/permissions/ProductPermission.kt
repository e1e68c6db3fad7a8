/*
 * Each permission object wraps a predicate over a ProductRoleCheck, and isAllowed runs it. Every
 * permission declared here passes only when the role is CONTENT_MANAGER.
 */
package com.quadaro.shared.permissions

import com.quadaro.shared.model.role.ProductRole

sealed class ProductPermission(private val isAllowedLambda: (ProductRoleCheck) -> Boolean) {
    /**
     * Declared open, so a subclass can replace the constructor predicate with its own check.
     */
    open fun isAllowed(data: ProductRoleCheck): Boolean = isAllowedLambda.invoke(data)

    data object CustomiseDashboard : ProductPermission({ data -> data.role == ProductRole.CONTENT_MANAGER })

    data object DashboardAdd : ProductPermission({ data -> data.role == ProductRole.CONTENT_MANAGER })

    data object PersonalChecklist : ProductPermission({ data -> data.role == ProductRole.CONTENT_MANAGER })

    data object ChangePlan : ProductPermission({ data -> data.role == ProductRole.CONTENT_MANAGER })
}
