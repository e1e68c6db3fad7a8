package com.quadaro.shared.util

/**
 * Holds the provider through which the work manager instance is obtained.
 */
object WorkManagerHolder {
    interface WorkManagerProvider {
        val workManager: androidx.work.WorkManager
    }

    private var provider: WorkManagerProvider? = null

    fun setProvider(provider: WorkManagerProvider) {
        this.provider = provider
    }

    @JvmStatic
    fun getWorkManager(): androidx.work.WorkManager {
        // The `!!` throws a NullPointerException when setProvider has not been called first, so a
        // provider must be set before any lookup.
        return provider?.workManager!!
    }
}
