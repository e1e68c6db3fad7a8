/*
 * A ResultBase whose only content is an optional string id.
 */
package app.result

class IdResult(override val id: String?) : ResultBase
