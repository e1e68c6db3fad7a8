package com.quadaro.meisterkit.experimentation

/**
 * This event gets emitted by the experimentationService when its attributes were set: [attributes] as applied, device
 * attributes included.
 */
data class AttributesChanged(
    val attributes: Map<String, Any>
)
