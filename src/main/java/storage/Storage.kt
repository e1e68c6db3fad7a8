package storage

import android.content.Context

/** The app's storage, as the app module provides it. */
interface Storage

/** One storage for the app: the one built last is the one getInstance returns. */
class StorageImpl(val context: Context) : Storage {
    init {
        instance = this
    }

    companion object {
        private var instance: StorageImpl? = null

        /** Throws when no storage was built yet; the app module then builds one. */
        @JvmStatic
        fun getInstance(): StorageImpl = checkNotNull(instance) { "no storage built yet" }
    }
}
