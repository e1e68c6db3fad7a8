package iterable

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The marketing messages' part of one screen: the activity its in-app messages show over, held
 * weakly so a destroyed activity is not kept.
 */
class IterableComponent {
    var activity: WeakReference<Activity>? = null
        private set

    fun attach(activity: Activity) {
        this.activity = WeakReference(activity)
    }
}
