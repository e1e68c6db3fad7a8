package com.quadaro.shared.util

/**
 * Process-wide holder for a single Long value.
 */
internal object StaticLongHolder {
    /**
     * Exposed to Java as a plain static field. null means nothing is stored.
     */
    @JvmField
    var cachedValue: Long? = null
}
