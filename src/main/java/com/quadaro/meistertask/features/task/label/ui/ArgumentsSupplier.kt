/*
 * Supplies a fragment's arguments bundle on demand, and throws IllegalStateException instead of
 * returning null when none are set.
 */
package com.quadaro.meistertask.features.task.label.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsSupplier(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
