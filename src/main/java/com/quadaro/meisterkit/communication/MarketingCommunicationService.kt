package com.quadaro.meisterkit.communication

import android.net.Uri

/**
 * In-app marketing messages and their inbox.
 */
interface MarketingCommunicationService {
    fun initialize()

    fun setUserId(userId: Long)

    fun hasInAppMessages(): Boolean

    /** Shows the next waiting message (consumed if asked); its clicked link, or null when none waits. */
    suspend fun showNextMessage(consume: Boolean): Uri?

    fun openInbox()
}
