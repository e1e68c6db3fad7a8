/*
 * Like IdPayloadResult, except that its payload map is never null.
 */
package app.result

class ValidatedPayloadResult(
    override val id: String?,
    val payload: Map<String, Any>
) : ResultBase
