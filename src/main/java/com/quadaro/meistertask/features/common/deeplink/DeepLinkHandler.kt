package com.quadaro.meistertask.features.common.deeplink

/**
 * A service interface for parsing deep links.
 *
 */
interface DeepLinkHandler {
    /**
     * Parse and process a deep link.
     *
     * @param url The deep link URL.
     * @return The object(s) the deep link is referencing.
     */
    suspend fun handleDeepLink(url: String): DeepLinkTarget?
}
