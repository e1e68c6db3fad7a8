package concurrent.dispatch

/**
 * Base of the tasks run by the scheduler, carrying their submission time and [TaskContext].
 */
internal abstract class SchedulerTask(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
) : Runnable {
    /**
     * No-arg form: submission time 0 and the non-blocking context.
     */
    constructor(): this(0, SchedulerConfig.NON_BLOCKING_TASK_CONTEXT)
}
