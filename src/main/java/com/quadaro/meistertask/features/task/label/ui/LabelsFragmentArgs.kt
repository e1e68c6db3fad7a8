/*
 * Moves the tag screen's one required argument, the task view model's builder, into and out of a
 * Bundle. toBundle and fromBundle share the key "viewModelBuilder", so changing one key without
 * the other breaks the round trip.
 */
package com.quadaro.meistertask.features.task.label.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel

/** The tag screen's navigation arguments: the builder of the task's view model (required). */
class LabelsFragmentArgs(val viewModelBuilder: TaskDetailViewModel.Builder) : NavArgs {

    fun toBundle() = Bundle().apply { putParcelable("viewModelBuilder", viewModelBuilder) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LabelsFragmentArgs {
            // The class's own class loader is set before reading so the bundle can recreate the
            // builder from its parcel; a missing entry throws rather than yielding null.
            bundle.classLoader = LabelsFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val builder = bundle.getParcelable<TaskDetailViewModel.Builder>("viewModelBuilder")
                ?: throw IllegalArgumentException("Required argument \"viewModelBuilder\" is missing and does not have an android:defaultValue")
            return LabelsFragmentArgs(builder)
        }
    }
}
