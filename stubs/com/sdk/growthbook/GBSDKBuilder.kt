// Stand-in for the GrowthBook SDK builder: no features server here, so the SDK it builds knows no features.
package com.sdk.growthbook

import com.sdk.growthbook.model.GBExperiment
import com.sdk.growthbook.model.GBExperimentResult
import com.sdk.growthbook.network.NetworkDispatcher

class GBSDKBuilder(
    private val apiKey: String,
    private val hostURL: String,
    private val networkDispatcher: NetworkDispatcher,
    private val attributes: Map<String, Any>,
    private val encryptionKey: String? = null,
    private val trackingCallback: (GBExperiment, GBExperimentResult) -> Unit,
) {
    private var refreshHandler: ((Boolean, String?) -> Unit)? = null

    fun setRefreshHandler(refreshHandler: (isRefreshed: Boolean, error: String?) -> Unit): GBSDKBuilder {
        this.refreshHandler = refreshHandler
        return this
    }

    fun initialize(): GrowthBookSDK = GrowthBookSDK(attributes)
}
