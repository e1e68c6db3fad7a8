/*
 * Records throwables caught by shielded code once enable() has run, logging them and saving
 * instrument data when the app context is initialized. Reported objects go into a synchronized
 * weak set, so isReported can tell whether one was already handled.
 */
package com.facebook.internal.instrument.crashshield

import android.os.Handler
import android.os.Looper
import com.facebook.internal.instrument.InstrumentData
import crashlog.CrashLogger
import sdk.AppContextProvider
import java.util.Collections
import java.util.WeakHashMap

object CrashShieldHandler {
    /**
     * Weak keys let a reported object be garbage collected, and the synchronized wrapper guards
     * adds and lookups made from different threads.
     */
    private val reportedObjects = Collections.synchronizedSet(Collections.newSetFromMap<Any>(WeakHashMap()))
    private var isEnabled = false

    @JvmStatic
    fun enable() {
        isEnabled = true
    }

    @JvmStatic
    fun report(
        t: Throwable?,
        raw: Any,
    ) {
        // Before enable() runs, nothing is recorded and postCrash is never reached.
        if (!isEnabled) {
            return
        }
        reportedObjects.add(raw)
        if (AppContextProvider.isInitialized()) {
            CrashLogger.log(t)
            InstrumentData.Builder
                .build(t, InstrumentData.Type.CrashShield)
                .save()
        }
        postCrash(t)
    }

    @JvmStatic
    fun isReported(obj: Any): Boolean = reportedObjects.contains(obj)

    @JvmStatic
    fun isDebug(): Boolean = false

    // Rethrows the throwable on the main thread, only in debug mode.
    @JvmStatic
    fun postCrash(throwable: Throwable?) {
        if (isDebug()) {
            Handler(Looper.getMainLooper()).post(
                object : Runnable {
                    override fun run() {
                        try {
                            if (isReported(this)) {
                                return
                            }
                            throw RuntimeException(throwable)
                        } catch (e: Throwable) {
                            // The throw above is caught here, so the runnable itself is recorded,
                            // and a later run of the same runnable returns early.
                            report(e, this)
                        }
                    }
                },
            )
        }
    }
}
