/*
 * Turns an automation handler into the parts of its detail screen: create builds the view model
 * from the saved state and the section and action ids, createBinding inflates the matching layout,
 * and getTitleRes gives the title. The three when blocks list the same seven detail handlers, so a
 * new detail screen needs a branch in each. The other handlers are treated differently by each
 * method: create throws, createBinding returns null, and getTitleRes still maps them to a title.
 */
package automation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationBaseViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationEmailViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationStatusViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTaskMoveViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTimeTrackingViewModel
import com.quadaro.shared.model.ObjectAction

/**
 * An automation's detail screen by its handler: the view model and the layout it binds to. The
 * handlers without a detail screen (Office 365, Slack, recurring task, unknown) have neither.
 */
class AutomationBaseFactory(private val handler: ObjectAction.Handler) {

    /**
     * Every view model receives the same three arguments, and savedInstanceState may be null. A
     * handler outside the seven branches throws IllegalArgumentException naming the handler's
     * value, so this must only be called for a handler that has a detail screen.
     */
    fun create(savedInstanceState: Bundle?, sectionId: Long, objectActionId: Long): AutomationBaseViewModel<ObjectAction> =
        when (handler) {
            ObjectAction.Handler.AutoStatusHandler -> AutomationStatusViewModel(savedInstanceState, sectionId, objectActionId)
            ObjectAction.Handler.AutoTaskMoveHandler -> AutomationTaskMoveViewModel(savedInstanceState, sectionId, objectActionId)
            ObjectAction.Handler.AutoEmailHandler -> AutomationEmailViewModel(savedInstanceState, sectionId, objectActionId)
            ObjectAction.Handler.AutoDueDateHandler -> AutomationDueDateViewModel(savedInstanceState, sectionId, objectActionId)
            ObjectAction.Handler.AutoTagsHandler -> AutomationTagsViewModel(savedInstanceState, sectionId, objectActionId)
            ObjectAction.Handler.AutoTimeTrackingHandler -> AutomationTimeTrackingViewModel(savedInstanceState, sectionId, objectActionId)
            ObjectAction.Handler.AutoAssignHandler -> AutomationAssignViewModel(savedInstanceState, sectionId, objectActionId)
            else -> throw IllegalArgumentException("Automation with name ${handler.value} is not handled")
        }

    /**
     * Unlike create, an unhandled handler returns null here rather than throwing.
     */
    fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        val layoutId = when (handler) {
            ObjectAction.Handler.AutoStatusHandler -> R.layout.fragment_automation_status
            ObjectAction.Handler.AutoTaskMoveHandler -> R.layout.fragment_automation_taskmove
            ObjectAction.Handler.AutoEmailHandler -> R.layout.fragment_automation_email
            ObjectAction.Handler.AutoDueDateHandler -> R.layout.fragment_automation_duedate
            ObjectAction.Handler.AutoTagsHandler -> R.layout.fragment_automation_tags
            ObjectAction.Handler.AutoTimeTrackingHandler -> R.layout.fragment_automation_timetracking
            ObjectAction.Handler.AutoAssignHandler -> R.layout.fragment_automation_assign
            else -> return null
        }
        // attachToParent is false, so container only supplies layout parameters and the binding's
        // root is not added to it.
        return DataBindingUtil.inflate(inflater, layoutId, container, false)
    }

    companion object {
        /**
         * The title of an automation's detail screen, by its handler (the same titles as the
         * automation rows).
         */
        @JvmStatic
        fun getTitleRes(handler: ObjectAction.Handler): Int = when (handler) {
            // This when is an expression with no else branch, so every handler must be listed; a
            // new handler value fails to compile until it gets a title here.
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
            // Unknown falls back to the generic automations toolbar title.
            ObjectAction.Handler.Unknown -> ResourceIds.automations_toolbar_title
        }
    }
}
