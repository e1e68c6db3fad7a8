/*
 * Declares the calls that open screens, with no implementation here. Each call takes the Context,
 * FragmentActivity or Fragment it is given, and two of them suspend, so those need a coroutine.
 */
package com.quadaro.shared.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.subscriptions.Subscription
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.tracking.EventNoteOpen
import com.quadaro.shared.tracking.EventWithSchemaProjectView
import com.quadaro.shared.tracking.EventWithSchemaTaskView

/**
 * Opens the app's screens from places that know no activity of them (the home screens, lists).
 */
interface Navigator {
    /**
     * Suspends, so it can only be called from a coroutine or from another suspend function.
     */
    suspend fun navigateToSectionListFromProjectList(fragment: Fragment, id: Identifier)

    fun showMyTasksFilter(activity: FragmentActivity)

    fun showSettings(activity: FragmentActivity)

    fun openQuickAdd(context: Context, showNewProjectDialog: Boolean)

    fun openPersonalChecklistItem(context: Context, personalChecklistItemId: Long)

    fun openAddProject(context: Context)

    fun showNote(context: Context, token: String)

    fun openSearch(context: Context)

    /**
     * discussionToken may be null, while noteToken and source are required.
     */
    fun openNote(context: Context, noteToken: String, discussionToken: String?, source: EventNoteOpen.Source)

    fun trackAndOpenNote(context: Context, noteToken: String)

    fun openLogin(context: Context)

    fun openHome(context: Context)

    /**
     * source defaults to null. Kotlin overrides inherit this default and may not declare their
     * own.
     */
    fun openProject(context: Context, identifier: Identifier, source: EventWithSchemaProjectView.Source? = null)

    fun openTask(context: Context, identifier: Identifier, source: EventWithSchemaTaskView.Source)

    /**
     * Suspends like navigateToSectionListFromProjectList. trigger defaults to null, and
     * implementations cannot change that default.
     */
    suspend fun showPaywall(
        context: Context,
        feature: MeisterTaskFeature,
        conversionPoint: ConversionPoint,
        trigger: Subscription.Trigger? = null,
    )

    fun openAppSettings(context: Context)
}
