package com.quadaro.meistertask.util

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.quadaro.meistertask.IdResources
import com.quadaro.meisterkit.utils.TypefaceProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FontUtils : TypefaceProvider.TypefaceSupplier {

    /**
     * Resumes [continuation] with the retrieved font, or with [defaultFont] when retrieval fails.
     */
    class FontLoadCallback(
        private val continuation: Continuation<Typeface>,
        private val defaultFont: Typeface,
    ) : ResourcesCompat.FontCallback() {

        override fun onFontRetrievalFailed(reason: Int) {
            // Exactly one of the two callbacks must fire per request, because resuming the
            // continuation twice throws IllegalStateException.
            continuation.resume(defaultFont)
        }

        override fun onFontRetrieved(typeface: Typeface) {
            continuation.resume(typeface)
        }
    }

    /**
     * Both stay null until prefetchGlobalFonts runs. Until then the getters fall back to the
     * platform defaults.
     */
    private var cachedRegularTypeface: Typeface? = null
    private var cachedBoldTypeface: Typeface? = null

    override fun provideTypeface(): Typeface = cachedRegularTypeface ?: Typeface.DEFAULT
    fun getBoldTypeface(): Typeface = cachedBoldTypeface ?: Typeface.DEFAULT_BOLD

    /**
     * @param context an Android [Context] to pass to [ResourcesCompat] to fetch the font resource
     *
     * @return the loaded [Typeface], or the default one (regular or bold respectively) if retrieval fails
     */
    override suspend fun loadRegularFont(context: Context): Typeface = loadFont(context, IdResources.regularFont, Typeface.DEFAULT)
    private suspend fun loadBoldFont(context: Context): Typeface = loadFont(context, IdResources.boldFont, Typeface.DEFAULT_BOLD)

    /**
     * Generalized loading method using a [FontLoadCallback]
     */
    private suspend fun loadFont(
        context: Context,
        resId: Int,
        defaultFont: Typeface,
    ): Typeface = suspendCoroutine { continuation ->
        ResourcesCompat.getFont(context, resId, FontLoadCallback(continuation, defaultFont), null)
    }

    /**
     * Entry point to prefetch font assets and populate the [cachedRegularTypeface] and [cachedBoldTypeface] fields
     */
    suspend fun prefetchGlobalFonts(context: Context) {
        // The loads run one after another, so the regular font is cached before the bold load
        // starts. With a null handler the callbacks arrive on the main thread, so blocking that
        // thread while waiting here never resumes.
        cachedRegularTypeface = loadRegularFont(context)
        cachedBoldTypeface = loadBoldFont(context)
    }
}
