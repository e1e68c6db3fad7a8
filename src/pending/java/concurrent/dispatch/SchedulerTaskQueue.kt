package concurrent.dispatch

import kotlinx.coroutines.internal.q_2

/**
 * Queue of submitted [SchedulerTask]s.
 */
internal class SchedulerTaskQueue : q_2<SchedulerTask>(false)
