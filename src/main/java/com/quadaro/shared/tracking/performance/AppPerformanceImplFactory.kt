/*
 * Factory for AppPerformanceImpl: create wraps a Provider, and each get call reads the provider
 * again and builds a new AppPerformanceImpl through newInstance, so nothing is cached here;
 * newInstance also works without a Provider.
 */
package com.quadaro.shared.tracking.performance

import com.google.firebase.perf.FirebasePerformance
import dagger.internal.Factory
import javax.inject.Provider

class AppPerformanceImplFactory(
    private val firebasePerformance: Provider<FirebasePerformance>
) : Factory<AppPerformanceImpl> {
    override fun get(): AppPerformanceImpl =
        newInstance(firebasePerformance.get())

    companion object {
        @JvmStatic
        fun create(firebasePerformance: Provider<FirebasePerformance>): AppPerformanceImplFactory =
            AppPerformanceImplFactory(firebasePerformance)

        fun newInstance(firebasePerformance: FirebasePerformance): AppPerformanceImpl =
            AppPerformanceImpl(firebasePerformance)
    }
}
