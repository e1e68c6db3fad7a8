package sync

/**
 * An error in the answer to a pushed change list: one change's error (graphql.MutationError) or a
 * [Typed] error of the whole list.
 */
interface SyncItem {
    val code: Int
    val message: String

    /** An error of the whole list (the errors field the mutation selects): the server took none of its changes. */
    data class Typed(override val code: Int, override val message: String) : SyncItem
}
