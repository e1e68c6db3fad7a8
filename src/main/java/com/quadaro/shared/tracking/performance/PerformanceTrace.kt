/*
 * Handle for a running trace that ends it and attaches string attributes.
 */
package com.quadaro.shared.tracking.performance

interface PerformanceTrace {
    fun stop()
    fun putAttribute(attribute: String, value: String)
}
