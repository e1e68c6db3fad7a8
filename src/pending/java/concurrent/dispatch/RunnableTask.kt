/*
 * Wraps a Runnable as a SchedulerTask that carries its submission time and TaskContext.
 */
package concurrent.dispatch

import kotlinx.coroutines.K_2

/**
 * A task that runs a [Runnable] block.
 */
internal class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : SchedulerTask(submissionTime, taskContext) {

    override fun run() {
        try {
            block.run()
        } finally {
            // Placed in finally so afterTask runs even when the block throws.
            super.taskContext.afterTask()
        }
    }

    override fun toString(): String = "Task[" + K_2.a(block) + "@" + K_2.b(block) + ", $submissionTime, $taskContext" + "]"
}
