/*
 * Stores the Context that androidx.startup passes to create as a weak reference in the companion,
 * where getContextRef reads it; it returns null until create has run.
 */
package com.quadaro.meisternote.di

import android.content.Context
import androidx.startup.Initializer
import java.lang.ref.WeakReference

class ContextInitializer : Initializer<Unit> {

    companion object {
        private var contextRef: WeakReference<Context>? = null
        fun getContextRef() = ContextInitializer.contextRef
    }

    fun setContextRef(context: Context) {
        contextRef = WeakReference(context)
    }

    override fun create(context: Context) {
        setContextRef(context)
    }

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = ArrayList()
}
