/*
 * Keeps one optional TypefaceSupplier set from outside; getTypeface returns its typeface, or
 * Typeface.DEFAULT when no supplier is set or it returns null.
 */
package com.quadaro.meisterkit.utils

import android.content.Context
import android.graphics.Typeface

object TypefaceProvider {

    interface TypefaceSupplier {
        fun provideTypeface(): Typeface?

        suspend fun loadRegularFont(context: Context): Typeface
    }

    private var provider: TypefaceSupplier? = null

    fun setProvider(provider: TypefaceSupplier?) {
        this.provider = provider
    }

    @JvmStatic
    fun getTypeface(): Typeface = provider?.provideTypeface() ?: Typeface.DEFAULT
}
