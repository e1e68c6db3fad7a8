/*
 * Gives Markwon image destinations a scheme when they lack one; MarkwonConfigurator installs it
 * for the full Markwon instance in MarkdownParser.
 */
package com.quadaro.meistertask.util

import android.os.Build
import io.noties.markwon.image.destination.ImageDestinationProcessor

/**
 * Custom destination processor for Markwon, prefixes destinations without a scheme
 */
class LinkDestinationResolver : ImageDestinationProcessor() {
    override fun process(destination: String): String {
        return if (!destination.startsWith("http")) {
            val protocol = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                "https://"
            } else {
                "http://"
            }
            protocol + destination
        } else {
            destination
        }
    }
}
