/*
 * Renders the home-screen widgets that let a user start a new task in a chosen section. For each
 * widget id, updateAppWidget loads that widget's WidgetConfig and resolves its section and that
 * section's project from the local model store. It then fills RemoteViews either with a disabled
 * state that links to the dashboard, or with the project name, the saved draft or section name,
 * the project image and a tap target that opens NewTaskWidgetActivity. updateWidgets broadcasts an
 * update for every instance, which comes back through onUpdate, and onDeleted drops the stored
 * config of each removed widget.
 */
package com.quadaro.meistertask.widget

import com.quadaro.shared.util.MeistertaskLoginManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.RemoteViews

import com.quadaro.meistertask.R
import com.quadaro.meistertask.util.CircleTransform
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.model.ProjectImage_Table
import com.quadaro.shared.model.Section
import com.squareup.picasso.Picasso
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Implementation of App Widget functionality.
 */
class NewTaskWidget : AppWidgetProvider() {

    /**
     * Each requested widget is rebuilt on its own from its own config, so one missing section only
     * disables that instance.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        for (appWidgetId in appWidgetIds) {
            // Configs are stored per widget id, so each removed id's config is deleted here and
            // nothing is left behind for it.
            WidgetConfig.load(context, appWidgetId).delete()
        }
    }

    companion object {

        /**
         * The widget's view model also calls this after saving a draft, so the widget reflects the
         * latest input. The login check comes first: a logged-out or different user sees
         * Not_logged_in even when the section is also gone.
         */
        internal fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            val config = WidgetConfig.load(context, appWidgetId)
            val sectionId = config.sectionId

            val views = RemoteViews(context.packageName, R.layout.widget_new_task)

            val sectionModel = BaseMeisterModel.findModelWithId(Section::class.java, sectionId)
            // findModelWithId can return a model that is not a Section; anything else is treated
            // as a missing section.
            val section = if (sectionModel is Section) sectionModel else null
            val project = section?.projectId?.let { BaseMeisterModel.findModelWithId(Project::class.java, it) }

            val currentUserId = MeistertaskLoginManager.getUserId()
            val userId = config.userId

            // A null current user, or a widget configured under another user id, disables the
            // widget. For example, a config saved for user 5 while user 7 is logged in is shown as
            // not logged in.
            if (currentUserId == null || currentUserId != userId) {
                disableWidget(context, views, R.string.Not_logged_in)
            } else if (section == null || project == null) {
                disableWidget(context, views, R.string.Project_or_section_not_available)
            } else {
                views.setTextViewText(R.id.project_text_view, project.name)

                val inputText = config.currentUserInput
                // A non-empty draft is shown in the dark colour. A null or empty draft falls back
                // to the section name in the light colour, so it reads as a hint.
                if (inputText != null && inputText.isNotEmpty()) {
                    views.setTextViewText(R.id.task_text_view, config.currentUserInput)
                    views.setTextColor(R.id.task_text_view, ContextCompat.getColor(context, R.color.MT_font_color_dark))
                } else {
                    views.setTextViewText(R.id.task_text_view, section.name)
                    views.setTextColor(R.id.task_text_view, ContextCompat.getColor(context, R.color.MT_font_color_light))
                }

                // querySingle yields the first image row for the project's remote id, or null when
                // none is stored.
                val projectImage = SQLite.select().from(ProjectImage::class.java).where(ProjectImage_Table.projectID_remoteId.eq(project.remoteId)).querySingle()

                if (projectImage != null && projectImage.previewURLString != null && projectImage.previewURLString!!.isNotEmpty()) {
                    // Picasso loads asynchronously and pushes the bitmap into this one widget id
                    // through AppWidgetManager once it arrives.
                    Picasso.get().load(projectImage.previewURLString).transform(CircleTransform()).into(views, R.id.avatar_image_view, intArrayOf(appWidgetId))
                } else {
                    Picasso.get().load(R.drawable.ic_project_default).into(views, R.id.avatar_image_view, intArrayOf(appWidgetId))
                }
                // Display the add image as we are in 'enabled' state.
                views.setViewVisibility(R.id.add_image_view, View.VISIBLE)

                val intent = Intent(context, NewTaskWidgetActivity::class.java)
                // PendingIntent matching ignores extras. Without a per-widget action, every widget
                // would share one PendingIntent with request code 0, and FLAG_UPDATE_CURRENT would
                // overwrite the widget id extra.
                intent.action = "Widget_" + appWidgetId
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                views.setOnClickPendingIntent(R.id.widget_container, pendingIntent)
            }

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        /**
         * Shows a fixed title, the reason string, the launcher icon and a hidden add icon. Tapping
         * opens the dashboard instead of the editor.
         */
        private fun disableWidget(context: Context, views: RemoteViews, reason: Int) {
            views.setTextViewText(R.id.project_text_view, "MeisterTask")
            views.setTextViewText(R.id.task_text_view, context.getString(reason))
            views.setImageViewResource(R.id.avatar_image_view, R.mipmap.ic_launcher)
            views.setViewVisibility(R.id.add_image_view, View.GONE)

            val intent = Intent(context, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, 0)
            views.setOnClickPendingIntent(R.id.widget_container, pendingIntent)
        }

        /**
         * Builds the same update broadcast the system sends, so any caller with a Context can
         * refresh all placed widgets.
         */
        fun updateWidgets(context: Context) {
            val intent = Intent(context, NewTaskWidget::class.java)
            intent.action = "android.appwidget.action.APPWIDGET_UPDATE"
            // Broadcast all ids of this provider so that onUpdate() refreshes every instance
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, NewTaskWidget::class.java))
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }
    }
}
