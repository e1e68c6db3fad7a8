// Stand-in for Firebase Performance: traces time themselves and log their result; nothing is sent.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

class FirebasePerformance private constructor() {

    fun newTrace(traceName: String): Trace = Trace(traceName)

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance

        // A new trace, already started.
        @JvmStatic
        fun startTrace(traceName: String): Trace = instance.newTrace(traceName).also { it.start() }
    }
}
