/*
 * Names an action; ActionTrigger uses the name to pick its preferences file.
 */
package app.trigger

interface TriggerAction {
    val actionName: String
}
