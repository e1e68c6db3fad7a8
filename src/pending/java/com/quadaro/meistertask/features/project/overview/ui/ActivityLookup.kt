/*
 * Function object that resolves the activity behind the stored context only when invoked. It may
 * return null.
 */
package com.quadaro.meistertask.features.project.overview.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import ui.extensions.activity

internal class ActivityLookup(private val context: Context) : Function0<FragmentActivity?> {
    override fun invoke(): FragmentActivity? {
        return context.activity
    }
}
