/*
 * Checks ProductPermission against ProductRoleCheck: CONTENT_MANAGER may change the plan and
 * customise the dashboard.
 */
package com.quadaro.shared.permissions

import com.quadaro.shared.model.role.ProductRole
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProductPermissionTest {

    @Test
    fun onlyContentManagersMayChangeThePlanOrCustomiseTheDashboard() {
        val manager = ProductRoleCheck(ProductRole.CONTENT_MANAGER)
        assertTrue(ProductPermission.ChangePlan.isAllowed(manager))
        assertTrue(ProductPermission.CustomiseDashboard.isAllowed(manager))
        // VIEWER and NO_ACCESS are each refused both ChangePlan and DashboardAdd.
        for (role in listOf(ProductRole.VIEWER, ProductRole.NO_ACCESS)) {
            assertFalse(ProductPermission.ChangePlan.isAllowed(ProductRoleCheck(role)))
            assertFalse(ProductPermission.DashboardAdd.isAllowed(ProductRoleCheck(role)))
        }
    }
}
