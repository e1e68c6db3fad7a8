package com.quadaro.meisternote.notelisting.internal

/**
 * Completes normally under the limit; a reached limit is signalled only by throwing.
 */
interface CheckNoteLimitUseCase {
    /**
     * Checks if the user has reached the basic note limit.
     *
     * @throws NoteLimitIsReachedException If basic note limit is reached.
     */
    suspend operator fun invoke()
}
