package com.quadaro.meisterkit.experimentation

/**
 * The event emitted by the experimentationService when its [attributes] have been set.
 */
data class AttributesChanged(
    val attributes: Map<String, Any>
)
