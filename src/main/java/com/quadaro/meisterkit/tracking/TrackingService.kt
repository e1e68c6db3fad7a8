package com.quadaro.meisterkit.tracking

/**
 * Enum of Analytic Services
 */

enum class TrackingService {
    /**
     * Get Firebase Analytic Service
     */
    FIREBASE,

    /**
     * Get Snowplow Analytic Service
     */
    SNOWPLOW,
}
