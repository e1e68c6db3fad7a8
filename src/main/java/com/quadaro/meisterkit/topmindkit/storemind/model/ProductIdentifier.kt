package com.quadaro.meisterkit.topmindkit.storemind.model

/**
 * The Product identifier references a product available in the store
 * The identifier needs to be unique and have a type
 * In case it's a subscription the duration of the renewal can be set.
 * It can also be marked as `inactive`.
 * If needed, a free trial duration can be defined.
 * Equality and hash code are based on the sku only.
 */
open class ProductIdentifier(
    open val sku: String,
    open val type: ProductType,
    open val renewalDurationInMonths: Int?,
    open val freeTrialDurationInDays: Int? = null,
    open val active: Boolean = true
) {
    /**
     * Two identifiers are equal when their skus match, whatever their type, durations or active
     * flag.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ProductIdentifier) {
            sku == other.sku
        } else {
            // Anything that is not a ProductIdentifier falls back to identity equality.
            super.equals(other)
        }
    }

    /**
     * Kept consistent with equals: identifiers sharing a sku hash alike.
     */
    override fun hashCode(): Int {
        return sku.hashCode()
    }
}
