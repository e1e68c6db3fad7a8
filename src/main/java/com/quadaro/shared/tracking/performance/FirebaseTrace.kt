/*
 * Adapts a Firebase Trace to PerformanceTrace: construction starts the trace, the stopped flag
 * guards stop, and putAttribute forwards to Trace unchanged.
 */
package com.quadaro.shared.tracking.performance

import com.google.firebase.perf.metrics.Trace

internal class FirebaseTrace(private val trace: Trace) : PerformanceTrace {

    private var stopped = false

    init {
        trace.start()
    }

    // Stopping more than once has no further effect.
    override fun stop() {
        if (stopped) return
        trace.stop()
        stopped = true
    }

    override fun putAttribute(attribute: String, value: String) {
        trace.putAttribute(attribute, value)
    }
}
