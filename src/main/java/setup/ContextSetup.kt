package setup

import android.content.Context

/**
 * Keeps the application context, handed over once by the Application at start.
 */
object ContextSetup {

    lateinit var context: Context
        private set

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
