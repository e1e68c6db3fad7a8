package app.result

/**
 * A ResultBase holding the failure's Throwable; its id is always null.
 */
class ErrorResult(val cause: Throwable) : ResultBase {
    override val id: String? = null
}
