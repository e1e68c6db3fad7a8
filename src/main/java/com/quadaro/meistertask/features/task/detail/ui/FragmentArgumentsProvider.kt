/*
 * Supplies a fragment's arguments bundle whenever it is invoked.
 */
package com.quadaro.meistertask.features.task.detail.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Provides arguments of a fragment. */
class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    /**
     * Throws IllegalStateException instead of returning null when the fragment has no arguments.
     */
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
