package com.quadaro.meisterkit.experimentation

/**
 * A feature of the experimentation service, looked up by its [key].
 */
interface FeatureKey {
    val key: String
}
