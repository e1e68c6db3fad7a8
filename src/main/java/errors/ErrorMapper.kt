package errors

/**
 * Turns an exception thrown by a sync call into the error kind [E] the engine acts on.
 */
interface ErrorMapper<E> {
    fun toSyncError(exception: Exception): E
}
