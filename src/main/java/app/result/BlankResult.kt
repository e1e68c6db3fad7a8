/*
 * A ResultBase that carries nothing; its id is always null.
 */
package app.result

class BlankResult : ResultBase {
    override val id: String? = null
}
