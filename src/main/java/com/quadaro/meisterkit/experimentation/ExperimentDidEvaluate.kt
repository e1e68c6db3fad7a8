package com.quadaro.meisterkit.experimentation

/**
 * The event to register that a experiment with [experimentId] and [variationId] has been evaluated.
 */
data class ExperimentDidEvaluate(
    val experimentId: String,
    val variationId: String
)
