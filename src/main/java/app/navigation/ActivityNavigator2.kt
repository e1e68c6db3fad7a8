package app.navigation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Base class for all navigator's that need to show view's from an activity
 */
abstract class ActivityNavigator2(private val activityProvider: () -> FragmentActivity) {
    /**
     * Gives access to the registered activity
     */
    protected val activity: FragmentActivity
        get() = activityProvider()

    /**
     * Gives access to the supportFragmentManager of the activity
     */
    protected val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager
}
