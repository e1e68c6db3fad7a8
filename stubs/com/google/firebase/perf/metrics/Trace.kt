// Stand-in for a Firebase Performance trace: measures start to stop and logs it with its attributes.
package com.google.firebase.perf.metrics

import android.os.SystemClock
import android.util.Log

class Trace internal constructor(private val name: String) {

    private val attributes = LinkedHashMap<String, String>()
    private var startedAt = -1L

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startedAt < 0) return
        Log.d("FirebasePerformance", "$name took ${SystemClock.elapsedRealtime() - startedAt} ms $attributes")
        startedAt = -1L
    }

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }
}
