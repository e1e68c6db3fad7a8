/*
 * Counts how often one action has happened, keeping the count in a per-action SharedPreferences
 * file so it survives restarts, and reports once the count reaches targetCount.
 */
package app.trigger

import android.content.Context
import android.content.SharedPreferences

class ActionTrigger(
    private val targetCount: Int,
    context: Context,
    override val triggerAction: TriggerAction
) : Trigger {

    /**
     * The file name includes actionName, so triggers for different actions keep separate counts
     * under the same key.
     */
    private val prefsName = context.packageName + "." + triggerAction.actionName
    private val counterKey = context.packageName + ".counterKey"
    private val preferences: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    private fun getCount(): Int {
        return preferences.getInt(counterKey, 0)
    }

    /**
     * Example: targetCount 3 turns true after the third recordAction; a targetCount of 0 or less
     * is reached at once.
     */
    override fun isLimitReached(): Boolean = getCount() >= targetCount

    override fun recordAction() {
        // Reads the count, then writes it back plus one; apply persists the new value in the
        // background.
        preferences.edit().putInt(counterKey, getCount() + 1).apply()
    }

    override fun reset() {
        // Removing the key makes getCount fall back to 0.
        preferences.edit().remove(counterKey).apply()
    }
}
