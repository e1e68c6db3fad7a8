/*
 * Contract for a counter tied to an action: record occurrences, check the limit, reset.
 */
package app.trigger

interface Trigger {
    val triggerAction: TriggerAction
    fun recordAction()
    fun isLimitReached(): Boolean
    fun reset()
}
