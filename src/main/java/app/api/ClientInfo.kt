/*
 * Keeps one process-wide user agent, which only setUserAgent builds, from four space-separated
 * parts.
 */
package app.api

object ClientInfo {
    @JvmStatic
    var userAgent: String? = null
        private set

    fun setUserAgent(platform: String = "Android", product: String, versionName: String, versionNumber: String) {
        userAgent = "$platform $product $versionName $versionNumber"
    }
}
