// Stand-in for where a GrowthBook feature value came from.
package com.sdk.growthbook.model

@Suppress("EnumEntryName")
enum class GBFeatureSource {
    unknownFeature
}
