// Stand-in for a GrowthBook feature lookup result: its value and where it came from.
package com.sdk.growthbook.model

data class GBFeatureResult(val value: Any?, val source: GBFeatureSource)
