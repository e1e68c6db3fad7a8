/*
 * Answers whether a product feature is allowed: with the GrowthBook flag off, everything passes;
 * otherwise the current product role decides.
 */
package com.quadaro.shared.usecase

import com.quadaro.shared.permissions.ProductPermission
import com.quadaro.shared.permissions.ProductRoleCheck
import featureflags.GrowthBookValues
import javax.inject.Inject

class IsProductFeatureEnabledUseCase @Inject constructor(
    private val getProductRoleUseCase: GetProductRoleUseCase,
    private val growthBookValues: GrowthBookValues
) {
    suspend operator fun invoke(productFeature: ProductPermission): Boolean {
        return if (!growthBookValues.isEnabled()) {
            true // Every feature is allowed while the check is disabled
        } else {
            // The role is looked up only on this branch, so a disabled flag skips the lookup.
            val role = getProductRoleUseCase.getCurrentProductRole()
            return productFeature.isAllowed(ProductRoleCheck(role))
        }
    }
}
