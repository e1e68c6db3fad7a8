package com.quadaro.shared.permissions

import com.quadaro.shared.model.role.ProductRole

/**
 * What a ProductPermission is checked against: the user's product role.
 */
data class ProductRoleCheck(val role: ProductRole)
