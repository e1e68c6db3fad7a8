/*
 * Clears and then deletes each preferences file found in the app's shared_prefs folder, on the IO
 * dispatcher because it touches disk.
 */
package cleanup

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes what the app stored for the signed-out user: every preferences file of the app.
 */
class DataResetter private constructor(private val context: Context) {

    companion object {
        fun of(context: Context): DataResetter = DataResetter(context.applicationContext ?: context)
    }

    suspend fun clear() = withContext(Dispatchers.IO) {
        val prefsDir = File(context.applicationInfo.dataDir, "shared_prefs")
        prefsDir.listFiles()?.forEach { file ->
            val name = file.name.removeSuffix(".xml")
            // commit() empties the cached instance synchronously before the file is deleted, so
            // code still holding it reads nothing.
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
            context.deleteSharedPreferences(name)
        }
    }
}
