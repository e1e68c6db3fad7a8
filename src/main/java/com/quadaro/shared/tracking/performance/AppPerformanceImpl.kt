/*
 * Times a suspending block with Firebase Performance: trace creates a FirebaseTrace, which starts
 * on construction, hands it to the block and stops it in finally, so the trace ends whether the
 * block returns or throws.
 */
package com.quadaro.shared.tracking.performance

import com.google.firebase.perf.FirebasePerformance
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject

@ContributesBinding(AppScope::class)
class AppPerformanceImpl @Inject constructor(
    private val firebasePerformance: FirebasePerformance,
) : AppPerformance {

    override suspend fun <T : Any> trace(
        name: String,
        block: suspend (PerformanceTrace) -> T
    ): T {
        val performanceTrace = FirebaseTrace(firebasePerformance.newTrace(name))
        try {
            return block(performanceTrace)
        } finally {
            performanceTrace.stop()
        }
    }
}
