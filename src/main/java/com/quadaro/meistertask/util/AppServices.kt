package com.quadaro.meistertask.util

import android.app.Application

/**
 * The application's services, set up once in Application.onCreate: the application and the host
 * that answers the store's requests.
 */
class AppServices private constructor(val application: Application) {

    interface Host {
        val isStoreDisabled: Boolean

        fun onStoreSetupRequested()

        fun acknowledgePendingPurchases()
    }

    private var host: Host? = null

    fun setHost(host: Host) {
        this.host = host
    }

    companion object {
        private var instance: AppServices? = null

        @JvmStatic
        fun init(application: Application) {
            instance = AppServices(application)
        }

        /** Throws until init has run. */
        @JvmStatic
        fun getInstance(): AppServices = checkNotNull(instance) { "AppServices.init has not run" }
    }
}
