package setup

import android.content.Context
import com.quadaro.meisternote.di.ContextInitializer as NoteContextInitializer
import com.quadaro.meistertask.notifications.utils.ContextInitializer as NotificationContextInitializer

/**
 * Hands the application context to the holders that code without a context of its own reads
 * (the notes and the notifications parts), also where App Startup has not run its initializers.
 */
object ContextSetup {

    @JvmStatic
    fun initialize(context: Context) {
        NoteContextInitializer().setContextRef(context)
        NotificationContextInitializer().setContext(context)
    }
}
