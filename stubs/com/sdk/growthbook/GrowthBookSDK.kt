// Stand-in for the GrowthBook SDK: holds the attributes; every feature is unknown, as none were fetched.
package com.sdk.growthbook

import com.sdk.growthbook.model.GBFeatureResult
import com.sdk.growthbook.model.GBFeatureSource

class GrowthBookSDK internal constructor(attributes: Map<String, Any>) {

    @Volatile
    private var attributes: Map<String, Any> = attributes.toMap()

    fun setAttributes(attributes: Map<String, Any>) {
        this.attributes = attributes.toMap()
    }

    fun feature(id: String): GBFeatureResult = GBFeatureResult(value = null, source = GBFeatureSource.unknownFeature)
}
