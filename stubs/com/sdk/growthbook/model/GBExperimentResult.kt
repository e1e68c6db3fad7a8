// Stand-in for the variation a GrowthBook experiment assigned.
package com.sdk.growthbook.model

data class GBExperimentResult(val key: String)
