/*
 * A purchased product whose equality and hash depend only on productId, so purchases of the same
 * product that differ in type, duration or active state compare equal and collapse into one in
 * sets or as map keys.
 */
package subscription2

import com.quadaro.meisterkit.topmindkit.storemind.model.ProductType

open class ProductPurchase(
    open val productId: String,
    open val type: ProductType,
    open val renewalDurationInMonths: Int?,
    open val active: Boolean = true,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is ProductPurchase) {
            return super.equals(other)
        }
        return productId == other.productId
    }

    override fun hashCode(): Int = productId.hashCode()
}
