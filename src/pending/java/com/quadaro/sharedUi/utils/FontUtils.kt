/*
 * Loads two app fonts from resources and caches them for reuse, with the platform defaults as
 * fallbacks. The callback-based ResourcesCompat.getFont is wrapped in a suspending call, so a font
 * load suspends until that callback fires. Callers must run prefetchGlobalFonts first; until it
 * finishes, typeface and boldTypeface return Typeface.DEFAULT and Typeface.DEFAULT_BOLD.
 */
package com.quadaro.sharedUi.utils

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import fonts.Fonts
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import res.ImageLoader

object FontUtils : Fonts.Provider {
    private var regularFont: Typeface? = null
    private var boldFont: Typeface? = null

    override val typeface: Typeface
        get() = regularFont ?: Typeface.DEFAULT

    val boldTypeface: Typeface
        get() = boldFont ?: Typeface.DEFAULT_BOLD

    /**
     * Loads the regular font and then the bold one, one after the other, and stores each only
     * after its load resumes.
     */
    suspend fun prefetchGlobalFonts(context: Context) {
        regularFont = loadRegularFont(context)
        boldFont = loadBoldFont(context)
    }

    override suspend fun loadRegularFont(context: Context): Typeface =
        loadFont(context, ImageLoader.regularFont, Typeface.DEFAULT)

    private suspend fun loadBoldFont(context: Context): Typeface =
        loadFont(context, ImageLoader.boldFont, Typeface.DEFAULT_BOLD)

    /**
     * The coroutine resumes exactly once, through whichever FontLoadCallback method the resource
     * loader invokes.
     */
    private suspend fun loadFont(context: Context, resId: Int, defaultFont: Typeface): Typeface =
        suspendCoroutine { continuation ->
            ResourcesCompat.getFont(context, resId, FontLoadCallback(continuation, defaultFont), null)
        }

    class FontLoadCallback(private val continuation: Continuation<Typeface>, private val defaultFont: Typeface) : ResourcesCompat.FontCallback() {
        override fun onFontRetrieved(typeface: Typeface) {
            continuation.resume(typeface)
        }

        /**
         * A failed load resumes with the fallback typeface, so the suspended caller gets a usable
         * font instead of an exception.
         */
        override fun onFontRetrievalFailed(reason: Int) {
            continuation.resume(defaultFont)
        }
    }
}
