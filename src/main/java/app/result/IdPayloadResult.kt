/*
 * A ResultBase pairing an optional id with an optional payload map.
 */
package app.result

class IdPayloadResult(
    override val id: String?,
    val payload: Map<String, Any>?
) : ResultBase
