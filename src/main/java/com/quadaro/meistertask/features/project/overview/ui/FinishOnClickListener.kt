/*
 * Dialog click listener that finishes the given activity, whichever dialog or button triggered it.
 */
package com.quadaro.meistertask.features.project.overview.ui

import android.content.DialogInterface

class FinishOnClickListener(private val activity: ProjectDetailActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
