/*
 * Holds the DEBUG flag that ApiClient2 checks before adding HTTP body logging.
 */
package app.api

object BuildConfig { @JvmField val DEBUG = false }
