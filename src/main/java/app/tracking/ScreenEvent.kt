/*
 * Describes a screen view that track forwards to TrackerDelegate; any exception from tracking is
 * logged and reported, not thrown to the caller. DataCompletionScreen is a fixed screen marked
 * important.
 */
package app.tracking

import com.quadaro.meisterkit.utils.ErrorReporter
import logging.Logger

open class ScreenEvent(
    private val screen: String,
    private val isImportant: Boolean = false,
    private val payload: Map<String, String>? = null,
) {

    fun track() {
        try {
            TrackerDelegate.trackScreen(screen, isImportant, payload)
        } catch (e: Exception) {
            Logger.error("Screen can't be tracked $screen $isImportant")
            ErrorReporter.report(e)
        }
    }

    class DataCompletionScreen : ScreenEvent("data-completion", true)
}
