package com.quadaro.shared.usecase

import com.quadaro.shared.model.role.ProductRole
import com.quadaro.shared.repository.PersonRepository
import featureflags.GrowthBookValues
import javax.inject.Inject

/**
 * Retrieve product role of the person
 */
public class GetProductRoleUseCase @Inject constructor(
    private val personRepository: PersonRepository,
    private val growthBookValues: GrowthBookValues
) {
    public suspend operator fun invoke(personId: Long): ProductRole {
        // With product roles disabled, everyone is CONTENT_MANAGER.
        return if (growthBookValues.isProductRolesEnabled()) {
            // An unknown person also falls back to CONTENT_MANAGER.
            personRepository.loadById(personId)?.let { ProductRole.getProductRole(it.productRole) } ?: ProductRole.CONTENT_MANAGER
        } else {
            ProductRole.CONTENT_MANAGER
        }
    }

    /**
     * Product role of the current person, or CONTENT_MANAGER if there is no current person.
     */
    public suspend fun getCurrentProductRole(): ProductRole =
        personRepository.currentUserId()?.let { invoke(it) } ?: ProductRole.CONTENT_MANAGER
}
