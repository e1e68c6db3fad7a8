package com.quadaro.shared.tracking

/**
 * Names the tracking schema of an event: the event name at the given schema version.
 */
object TrackingUtils {
    fun version(event: String, version: String): String = "iglu:co.meister/$event/jsonschema/$version"
}
