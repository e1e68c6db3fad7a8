package app.scheduling

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class DelayedWorkTracker @JvmOverloads constructor(
    private val scheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90),
) {
    private val lock = Any()
    private val runnables = LinkedHashMap<StartStopToken, Runnable>()

    fun cancelTimeout(token: StartStopToken) {
        // Removed under the lock but cancelled outside it. An unknown or already cancelled token
        // does nothing.
        val runnable = synchronized(lock) { runnables.remove(token) }
        if (runnable != null) scheduler.cancel(runnable)
    }

    fun scheduleTimeout(token: StartStopToken) {
        // Stops the work for this token once the timeout has elapsed.
        val runnable = Runnable { launcher.stopWorkWithReason(token, 3) }
        // Registered and scheduled under the lock so that a cancelTimeout always sees it scheduled.
        synchronized(lock) {
            runnables.put(token, runnable)
            scheduler.scheduleWithDelay(timeoutMillis, runnable)
        }
    }
}
