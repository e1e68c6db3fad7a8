/*
 * A ResultBase with an optional payload map and an id that is always null.
 */
package app.result

class PayloadResult(val payload: Map<String, Any>?) : ResultBase {
    override val id: String? = null
}
