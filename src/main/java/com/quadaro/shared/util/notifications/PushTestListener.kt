package com.quadaro.shared.util.notifications

/** The outcome of a test push: no token stored, or the server's answer. */
interface PushTestListener {
    fun onTokenEmpty()
    fun onSuccess()
    fun onFailure()
}
