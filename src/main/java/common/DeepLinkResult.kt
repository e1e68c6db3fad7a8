package common

import java.io.File

object DeepLinkResult {

    /** Creates the log folder (and its parents) when it is missing. */
    @JvmStatic
    fun prepareLogDir(logDir: String) {
        File(logDir).mkdirs()
    }
}
