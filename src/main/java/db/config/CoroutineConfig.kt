/*
 * Holds one process-wide CoroutineConfig; setConfig must store it before getInstance is called, or
 * getInstance throws IllegalStateException.
 */
package db.config

interface CoroutineConfig {

    fun isCoroutinesEnabled(): Boolean

    companion object {

        private var config: CoroutineConfig? = null

        fun getInstance(): CoroutineConfig =
            config ?: throw IllegalStateException("DatabaseCoroutineConfig is not initialized in the Application class!")

        fun setConfig(config: CoroutineConfig) {
            this.config = config
        }
    }
}
