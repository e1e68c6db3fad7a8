package com.quadaro.meisterkit.login.network

import com.quadaro.meisterkit.login.network.model.LogoutRequest
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meisterkit.utils.Logger
import app.tracking.AnalyticsEvent as EventName
import tracking.EventTracker

public object LoginManagerKt {
    /**
     * Logout a user from the API and track the logout. Errors are logged and reported, not thrown.
     *
     * @param token The token to log out; nothing happens when it is null.
     */
    public suspend fun logout(token: String?, clientId: String, clientSecret: String) {
        try {
            // The null check sits inside the try, so a null token skips both the request and the
            // tracking.
            if (token == null) return

            val logoutRequest = LogoutRequest(
                token,
                clientId,
                clientSecret,
            )
            LoginFlow.getApiService().logout(logoutRequest)
            // Tracked only after the logout call returns. If the call throws, tracking is skipped
            // and the exception is logged and reported.
            EventTracker.track(EventName.Logout2())
        } catch (e: Exception) {
            Logger.error("Error during logout")
            ErrorReporter.report(e)
        }
    }
}
