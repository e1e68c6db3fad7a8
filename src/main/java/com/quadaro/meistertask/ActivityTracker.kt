/*
 * Keeps a list of activity classes, adding an entry on each creation callback and removing one on
 * each destruction callback; the platform only calls these methods once the tracker is registered
 * as lifecycle callbacks.
 */
package com.quadaro.meistertask

import android.app.Activity
import android.app.Application
import android.os.Bundle

// Remembers the classes of activities that have been created and not yet destroyed.
@Suppress("TooManyFunctions")
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Duplicates are kept, so two live instances of a class give two entries, and the class stays
     * reported until both are destroyed.
     */
    private val activityClasses = mutableListOf<Class<out Activity>>()

    fun containsActivity(activity: Class<out Activity>) = activityClasses.contains(activity)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityClasses.add(activity::class.java)
    }
    override fun onActivityStarted(activity: Activity) {
        // nothing
    }
    override fun onActivityResumed(activity: Activity) {
        // nothing
    }
    override fun onActivityPaused(activity: Activity) {
        // nothing
    }
    override fun onActivityStopped(activity: Activity) {
        // nothing
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // nothing
    }
    override fun onActivityDestroyed(activity: Activity) {
        // Removes only the first matching entry.
        activityClasses.remove(activity::class.java)
    }
}
