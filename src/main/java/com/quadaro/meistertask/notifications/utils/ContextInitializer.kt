package com.quadaro.meistertask.notifications.utils

import android.content.Context
import androidx.startup.Initializer
import java.lang.ref.WeakReference

/**
 * Initializer that keeps a weak reference to the [Context] it is created with,
 * so that code without its own [Context] can reach it through [context].
 *
 * Note: the reference may be empty, callers have to handle a missing context.
 */
@Suppress("ktlint:standard:property-naming")
class ContextInitializer : Initializer<Unit> {
    override fun create(context: Context) = setContext(context)

    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()

    fun setContext(context: Context) {
        _context = WeakReference(context)
    }

    companion object {
        /**
         * Held in the companion so every instance shares one reference; weak, so it never keeps
         * the Context alive and may read as cleared.
         */
        private var _context: WeakReference<Context>? = null
        val context get() = _context
    }
}
