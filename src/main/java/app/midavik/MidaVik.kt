package app.midavik

/**
 * Counts recorded actions against a limit; reset() starts the count over.
 */
interface MidaVik {
    val triggerAction: TriggerAction
    fun recordAction()
    fun isLimitReached(): Boolean
    fun reset()
}
