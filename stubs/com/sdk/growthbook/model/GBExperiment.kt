// Stand-in for a GrowthBook experiment: its key.
package com.sdk.growthbook.model

data class GBExperiment(val key: String)
