package storage

import com.raizlabs.android.dbflow.runtime.DirectModelNotifier
import com.raizlabs.android.dbflow.runtime.ModelNotifier

/**
 * The model notifier the database is configured with. The repositories register their
 * listeners with DirectModelNotifier, so saves and deletes are reported there.
 */
object DbConfigFactory {
    @JvmStatic
    fun create(): ModelNotifier = DirectModelNotifier.get()
}
