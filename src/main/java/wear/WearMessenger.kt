package wear

import timber.log.Timber

/**
 * The link to a paired watch (a stand-in: the app ships no watch app, so no watch is reached).
 * It keeps whether a client registered and whether the link was set up for the logged-in user,
 * and writes both to the log.
 */
class WearMessenger private constructor() {

    private var clientRegistered = false

    fun registerClient() {
        clientRegistered = true
        Timber.d("Wear client registered")
    }

    fun setupWearComm() {
        Timber.d("Wear link set up (client registered: $clientRegistered)")
    }

    companion object {
        private val messenger by lazy { WearMessenger() }

        @JvmStatic
        fun getInstance(): WearMessenger = messenger
    }
}
