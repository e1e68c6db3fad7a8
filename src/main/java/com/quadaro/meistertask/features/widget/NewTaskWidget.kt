/*
 * Home-screen widget for adding a task to one saved section. For each widget id, updateAppWidget
 * loads that widget's WidgetSettings, looks up the section and its project, and runs three checks
 * in turn: signed in, user access, section present. The first check that fails shows a message
 * that links to the dashboard. Otherwise the widget shows the project name, the section name or
 * the saved input, and a click target that opens NewTaskWidgetActivity. The project icon is loaded
 * on a background coroutine and sent in a second update. onDeleted clears the stored settings, and
 * requestWidgetUpdate sends an update broadcast for every placed widget.
 */
package com.quadaro.meistertask.features.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.MipmapResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.meistertask.util.extension.PendingIntentFlags
import com.quadaro.meistertask.util.extension.toIcon
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Section
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectImageRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Simple widget to allow the user to create a new task in a specific section with a given name.
 */
class NewTaskWidget : AppWidgetProvider() {
    /**
     * Clearing the settings of each removed id means a deleted widget leaves no saved section or
     * input behind.
     */
    override fun onDeleted(
        context: Context,
        appWidgetIds: IntArray,
    ) {
        super.onDeleted(context, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
            WidgetSettings.load(context, appWidgetId).clear()
        }
    }

    /**
     * This only calls super and adds no setup of its own.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        /**
         * This fills the given views but does not push them, so every caller must call
         * updateAppWidget afterwards. reason is a string resource id. The plus icon is hidden so
         * the message widget cannot be mistaken for the task-entry widget.
         */
        private fun showMessage(
            context: Context,
            views: RemoteViews,
            reason: Int,
        ) {
            views.setTextViewText(ViewIds.app_name, "MeisterTask")
            views.setTextViewText(ViewIds.task_receiver, context.getString(reason))
            views.setImageViewResource(ViewIds.project_icon, MipmapResources.ic_branding_logo_s)
            views.setViewVisibility(ViewIds.plus_icon, View.GONE)

            // Go to main app when clicking area
            val intent = Intent(context, DashboardActivity::class.java)
            // NEW_TASK is needed because the launch comes from outside any activity, and
            // SINGLE_TOP reuses the dashboard if it is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Every message widget gets the same request code and an equal intent, so they share
            // one PendingIntent; that is enough here because the intent carries no per-widget
            // data.
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntentFlags.immutableFlag(),
                )

            // Widget layout root
            views.setOnClickPendingIntent(ViewIds.root, pendingIntent)
        }

        /**
         * The checks run in a fixed order, signed in, then access, then section, and each failure
         * pushes the message and returns. The success path pushes twice: once right away, and once
         * after the project icon has loaded.
         */
        fun updateAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
        ) {
            // Construct the RemoteViews object
            val widgetSettings = WidgetSettings.load(context, appWidgetId)
            val views = RemoteViews(context.packageName, LayoutIds.widget_new_task)
            val section =
                BaseMeisterModel.findModelWithId(
                    Section::class.java,
                    widgetSettings.sectionId,
                )
            // When no section is found, -1L is passed as the project id, and the section == null
            // check below handles that case.
            val project = BaseMeisterModel.findModelWithId(Project::class.java, section?.projectId ?: -1L)
            // The plus icon's image is set before the checks, and the message paths then hide it
            // through showMessage.
            views.setImageViewResource(ViewIds.plus_icon, DrawableResources.widget_background)

            // Bail when not signed in
            if (PersonRepository.instance.currentUserId() == null) {
                showMessage(context, views, ResourceIds.widget_not_signed_in)
                appWidgetManager.updateAppWidget(appWidgetId, views)
                return
            }

            // Remove from Widget when person no longer exist (either removed or access revoked)
            if (!PersonRepository.instance.existsForUser(widgetSettings.userId)) {
                showMessage(context, views, ResourceIds.widget_no_access)
                appWidgetManager.updateAppWidget(appWidgetId, views)
                return
            }

            // Bail when section doesn't exist
            if (section == null || project == null) {
                showMessage(context, views, ResourceIds.widget_section_missing)
                appWidgetManager.updateAppWidget(appWidgetId, views)
                return
            }

            // The title is the project name, while the body below shows either the section name or
            // the saved input.
            views.setTextViewText(ViewIds.app_name, project.name)

            /*
             * When done, we should have a title, icon and callback in the following
             * cases, to make resuming the previous session easy.
             * Scenario 1: Empty
             * Scenario 2: User input
             * Scenario 3: Returning from new task
             */
            if (widgetSettings.userInput.isNullOrEmpty()) {
                // Scenario 1
                views.setTextViewText(ViewIds.task_receiver, section.name)
                // The section-name colour marks the empty state, which differs from the user-input
                // colour below.
                views.setTextColor(
                    ViewIds.task_receiver,
                    ContextCompat.getColor(
                        context,
                        ColorResources.widget_section_name,
                    ),
                )
            } else {
                // Scenario 2 or 3
                views.setTextViewText(ViewIds.task_receiver, widgetSettings.userInput)
                // Saved input is shown in its own colour, so a half-typed or returning task reads
                // as the user's text rather than the section name.
                views.setTextColor(
                    ViewIds.task_receiver,
                    ContextCompat.getColor(
                        context,
                        ColorResources.widget_string_user_input,
                    ),
                )
            }

            // The icon is loaded off the main thread and the same views object is pushed again on
            // Main. When this method runs on the main thread, as it does from onUpdate, that Main
            // block can only run after this method returns. The second push therefore also carries
            // the click intent and the visible plus icon set below.
            CoroutineScope(Dispatchers.Default).launch {
                val projectImage = ProjectImageRepositoryImpl().loadByProject(projectId = project.remoteId)
                withContext(Dispatchers.Main) {
                    views.setWidgetIcon(context, projectImage?.toIcon())
                    // Instruct the widget manager to update the widget
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }
            }
            // The plus icon becomes visible only on this success path.
            views.setViewVisibility(ViewIds.plus_icon, View.VISIBLE)

            // Open activity when clicking area
            val intent = Intent(context, NewTaskWidgetActivity::class.java)
            // A per-widget action such as "Widget_42" makes the intents differ under PendingIntent
            // matching, which ignores extras. Without it, every widget would share request code 0
            // and one PendingIntent carrying the first widget's id.
            intent.action = "Widget_$appWidgetId"
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntentFlags.immutableFlag(),
                )

            // Widget layout root
            views.setOnClickPendingIntent(ViewIds.root, pendingIntent)
            // This first push shows the text and click target at once, before the project icon has
            // arrived.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        /**
         * The broadcast carries every id placed for this provider and is routed to onUpdate, so
         * all widgets redraw from their current settings.
         */
        fun requestWidgetUpdate(context: Context) {
            // Walk through known widgets and update them
            val intent =
                Intent(
                    context,
                    NewTaskWidget::class.java,
                ).apply {
                    action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                    putExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_IDS,
                        AppWidgetManager.getInstance(context).getAppWidgetIds(
                            ComponentName(
                                context,
                                NewTaskWidget::class.java,
                            ),
                        ),
                    )
                }
            context.sendBroadcast(intent)
        }
    }
}
