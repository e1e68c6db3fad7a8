package automation

import com.quadaro.meistertask.ResourceIds
import com.quadaro.shared.model.ObjectAction

/**
 * The title of an automation's detail screen, by its handler (the same titles as the automation
 * rows).
 */
object AutomationBaseFactory {
    @JvmStatic
    fun getTitleRes(handler: ObjectAction.Handler): Int = when (handler) {
        ObjectAction.Handler.AutoStatusHandler -> ResourceIds.automation_status_title
        ObjectAction.Handler.AutoTaskMoveHandler -> ResourceIds.automation_move_title
        ObjectAction.Handler.AutoEmailHandler -> ResourceIds.automation_email_title
        ObjectAction.Handler.AutoDueDateHandler -> ResourceIds.automation_due_date_title
        ObjectAction.Handler.AutoTagsHandler -> ResourceIds.automation_tags_title
        ObjectAction.Handler.AutoTimeTrackingHandler -> ResourceIds.automation_time_tracking_title
        ObjectAction.Handler.AutoAssignHandler -> ResourceIds.automation_assign_title
        ObjectAction.Handler.Office365groupsWebhookHandler -> ResourceIds.automation_office365_title
        ObjectAction.Handler.SlackApiHandler -> ResourceIds.automation_slack_title
        ObjectAction.Handler.RecurringTaskHandler -> ResourceIds.automation_recurring_task_title
        ObjectAction.Handler.Unknown -> ResourceIds.automations_toolbar_title
    }
}
