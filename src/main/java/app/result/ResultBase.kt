package app.result

/** A result that may carry the id of the object it concerns. */
interface ResultBase {
    val id: String?
}
