/*
 * Shows one project automation as a list row and fills its title and description text views. The
 * row properties resolve the automation's handler name to an enum constant and pick an icon, and a
 * click goes to the listener only while the automation is not already used. The companion's static
 * text setters turn each handler's JSON params into localized text. Some handlers are formatted at
 * once. Others load sections, projects, persons, tasks or recurring events on an IO coroutine and
 * then write the text on the main thread. Each running lookup is kept per text view so a later
 * call can cancel it.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.adapter

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.databinding.BaseObservable
import com.google.gson.JsonObject
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.model.ObjectAction
import com.quadaro.shared.model.ProjectSetting
import com.quadaro.shared.model.generateIntervalString
import com.quadaro.shared.network.typeadapter.DateAdapter
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.repository.RecurringEventRepository
import com.quadaro.shared.repository.SectionRepository
import com.quadaro.shared.repository.TaskRepository
import com.quadaro.shared.util.sync.toLongList
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * forAddingScreen selects the short form used when picking a new automation, where descriptions
 * stay empty; isAlreadyUsed disables the row.
 */
class AutomationRowViewModel(val automation: ObjectAction, private val rowClickedListener: ((ObjectAction) -> Unit)?, private val forAddingScreen: Boolean, val isAlreadyUsed: Boolean) : BaseObservable() {
    val isForAddingScreen: Boolean
        get() = forAddingScreen
    val isAvailable: Boolean
        get() = !isAlreadyUsed
    /**
     * Finds the enum constant whose name equals the handler string and falls back to Unknown when
     * none matches or the handler is null, then maps it to a drawable. For example,
     * "SlackApiHandler" gives automation_slack, while an unrecognised name gives
     * automation_unknown.
     */
    val handlerTitleRes: Int
        get() = when (ObjectAction.Handler.values().find { it.name == automation.handler } ?: ObjectAction.Handler.Unknown) {
            ObjectAction.Handler.AutoStatusHandler -> DrawableResources.automation_status
            ObjectAction.Handler.AutoTaskMoveHandler -> DrawableResources.automation_move
            ObjectAction.Handler.AutoEmailHandler -> DrawableResources.automation_email
            ObjectAction.Handler.AutoDueDateHandler -> DrawableResources.automation_due_date
            ObjectAction.Handler.AutoTagsHandler -> DrawableResources.automation_tags
            ObjectAction.Handler.AutoTimeTrackingHandler -> DrawableResources.automation_time_tracking
            ObjectAction.Handler.AutoAssignHandler -> DrawableResources.automation_assign
            ObjectAction.Handler.RecurringTaskHandler -> DrawableResources.automation_recurring_task
            ObjectAction.Handler.Unknown -> DrawableResources.automation_unknown
            ObjectAction.Handler.Office365groupsWebhookHandler -> DrawableResources.automation_office365
            ObjectAction.Handler.SlackApiHandler -> DrawableResources.automation_slack
        }
    
    /**
     * The view argument is not read; a row already in use ignores clicks, and a null listener
     * makes the click a no-op.
     */
    fun onRowClick(view: View) {
        if (!isAlreadyUsed) {
            rowClickedListener?.invoke(automation)
        }
    }
    
    companion object {
        
        /**
         * JvmStatic exposes this as a static method on the outer class, so Java-side callers can
         * use it without the companion instance.
         */
        @JvmStatic
        fun setActionText(textView: TextView, objectAction: ObjectAction?) {
            var actionStr = ""
            
            // A null objectAction makes the lookup compare against null, which matches no constant
            // and so lands on Unknown.
            val handler = ObjectAction.Handler.values().find { it.name == objectAction?.handler } ?: ObjectAction.Handler.Unknown
            
            val res = textView.context.resources
            when (handler) {
                ObjectAction.Handler.AutoStatusHandler -> actionStr = res.getString(ResourceIds.automation_status_title)
                ObjectAction.Handler.AutoTaskMoveHandler -> actionStr = res.getString(ResourceIds.automation_move_title)
                ObjectAction.Handler.AutoEmailHandler -> actionStr = res.getString(ResourceIds.automation_email_title)
                ObjectAction.Handler.AutoDueDateHandler -> actionStr = res.getString(ResourceIds.automation_due_date_title)
                ObjectAction.Handler.AutoTagsHandler -> actionStr = res.getString(ResourceIds.automation_tags_title)
                ObjectAction.Handler.AutoTimeTrackingHandler -> actionStr = res.getString(ResourceIds.automation_time_tracking_title)
                ObjectAction.Handler.AutoAssignHandler -> actionStr = res.getString(ResourceIds.automation_assign_title)
                // Unknown keeps the empty string, so the text view is cleared rather than left
                // showing a previous row's title.
                ObjectAction.Handler.Unknown -> {
                }
                ObjectAction.Handler.Office365groupsWebhookHandler -> actionStr = res.getString(ResourceIds.automation_office365_title)
                ObjectAction.Handler.SlackApiHandler -> actionStr = res.getString(ResourceIds.automation_slack_title)
                ObjectAction.Handler.RecurringTaskHandler -> actionStr = res.getString(ResourceIds.automation_recurring_task_title)
            }
            textView.text = actionStr
        }
        
        /**
         * Sets the description synchronously for handlers whose text comes straight from the
         * params. For other handlers it starts a background job that replaces the text later. On
         * the adding screen every handler leaves the description empty.
         */
        @JvmStatic
        fun setActionDescText(textView: TextView, objectAction: ObjectAction?, forAddingScreen: Boolean) {
            var actionStr = ""
            // Cancels any lookup still running for this view first, so a reused view does not
            // later receive text meant for the automation it showed before.
            descJobs.remove(textView)?.cancel()
            
            val handler = ObjectAction.Handler.values().find { it.name == objectAction?.handler } ?: ObjectAction.Handler.Unknown
            
            val res = textView.context.resources
            if (!forAddingScreen) {
                when (handler) {
                    ObjectAction.Handler.AutoStatusHandler -> actionStr = res.getString(ResourceIds.automation_status_description, getStatusString(objectAction, res))
                    // Async branches leave actionStr empty, so the line at the end first clears
                    // the view; the job's later main-thread write then fills in the real text.
                    ObjectAction.Handler.AutoTaskMoveHandler -> launchFor(textView) {
                        try {
                            setMoveHandlerString(textView, objectAction, res)
                        } catch (e: Exception) {
                            Logger.d(e)
                        }
                    }
                    ObjectAction.Handler.AutoEmailHandler -> actionStr = res.getString(ResourceIds.automation_email_description, getRecipientString(objectAction, res))
                    ObjectAction.Handler.AutoDueDateHandler -> actionStr = getDueDateString(objectAction, res)
                    ObjectAction.Handler.AutoTagsHandler -> launchFor(textView) {
                        setTagsHandlerString(textView, objectAction, res)
                    }
                    ObjectAction.Handler.AutoTimeTrackingHandler -> actionStr = getTimeTrackingString(objectAction, res)
                    ObjectAction.Handler.AutoAssignHandler -> launchFor(textView) {
                        setAssignHandlerString(textView, objectAction, res)
                    }
                    ObjectAction.Handler.Unknown -> {
                    }
                    ObjectAction.Handler.Office365groupsWebhookHandler -> launchFor(textView) {
                        setOffice365GroupHandlerString(textView, objectAction)
                    }
                    ObjectAction.Handler.SlackApiHandler -> actionStr = getSlackChannelString(objectAction, res)
                    ObjectAction.Handler.RecurringTaskHandler -> launchFor(textView) {
                        setRecurringTaskHandlerString(textView, objectAction, res)
                    }
                }
            }
            // This runs on the calling thread before any launched job's
            // withContext(Dispatchers.Main) block. When called from the main thread, the cleared
            // text is therefore always replaced by the loaded text, not the other way round.
            textView.text = actionStr
        }
        
        ///Helper
        private val descJobs = WeakHashMap<TextView, Job>()
        
        /**
         * Starts the block on a fresh IO scope and records its Job against the view, replacing any
         * earlier entry, so setActionDescText can cancel it on the next bind.
         */
        private fun launchFor(textView: TextView, block: suspend CoroutineScope.() -> Unit) {
            descJobs[textView] = CoroutineScope(Dispatchers.IO).launch(block = block)
        }
        
        /**
         * Only Section triggers get label names; any other trigger type returns an empty string.
         * The trigger id is used to look up the owning project, whose labels are matched by
         * remoteId. Names follow the order of selected_label_ids and are joined with ", ". For
         * example, ids [5, 3] with labels 3 "Bug" and 5 "UI" give "UI, Bug". An id listed twice
         * repeats its name, and ids with no matching label are skipped.
         */
        private suspend fun getLabelStringList(objectAction: ObjectAction, paramsAsJson: JsonObject): String {
            var res = ""
            if (objectAction.triggerType != ObjectAction.TriggerType.Section.value) {
                return res
            }
            val section = objectAction.triggerId?.let {
                ProjectRepository.instance.getProjectBySection(it)
            }
            val list = section?.labels
            if (list != null) {
                // A missing selected_label_ids key throws here, and the exception surfaces in
                // setTagsHandlerString's catch.
                val idArray = paramsAsJson["selected_label_ids"].asJsonArray
                val labelIds = toLongList(idArray)
                val labelIdsLength = labelIds.size
                labelIds.forEachIndexed { i, longValue ->
                    for (label in list) {
                        if (label.remoteId == longValue) {
                            if (res.isNotEmpty()) {
                                res += ", "
                            }
                            res += label.name
                        }
                    }
                }
            }
            return res
        }
        
        /**
         * "#team" and "#owner" become localized recipient names. Any other recipient value is
         * shown verbatim, and a missing key or missing params give an empty string.
         */
        private fun getRecipientString(objectAction: ObjectAction?, res: Resources): String {
            var resStr = ""
            val paramsAsJson = objectAction?.paramsAsJson
            if (paramsAsJson != null) {
                val recipientStr = paramsAsJson["recipient"]?.asString
                if (recipientStr == "#team") {
                    resStr = res.getString(ResourceIds.automation_email_recipient_team)
                } else if (recipientStr == "#owner") {
                    resStr = res.getString(ResourceIds.automation_email_recipient_owner)
                } else if (recipientStr != null) {
                    resStr = recipientStr
                }
            }
            return resStr
        }
        
        /**
         * Only the values "start" and "stop" produce text; anything else, including a missing key,
         * yields an empty description.
         */
        private fun getTimeTrackingString(objectAction: ObjectAction?, res: Resources): String {
            var resString = ""
            val paramsAsJson = objectAction?.paramsAsJson
            if (paramsAsJson != null) {
                val timeTrackingAction = paramsAsJson["time_tracking_action"]?.asString
                if (timeTrackingAction == "start") {
                    resString = res.getString(ResourceIds.automation_time_tracking_start)
                } else if (timeTrackingAction == "stop") {
                    resString = res.getString(ResourceIds.automation_time_tracking_stop)
                }
            }
            return resString
        }
        
        /**
         * "remove" and "today" map directly to strings. "in_x_days" reads the day count and uses a
         * separate singular string when it is exactly 1. For example, 3 days formats
         * automation_due_date_in_x_days with 3, while 1 uses automation_due_date_in_one_day.
         * Unrecognised actions stay empty.
         */
        private fun getDueDateString(objectAction: ObjectAction?, res: Resources): String {
            var resStr = ""
            val paramsAsJson = objectAction?.paramsAsJson
            if (paramsAsJson != null) {
                when (paramsAsJson["due_date_action"]?.asString) {
                    "remove" -> resStr = res.getString(ResourceIds.automation_due_date_remove)
                    "today" -> resStr = res.getString(ResourceIds.automation_due_date_today)
                    "in_x_days" -> {
                        val days = paramsAsJson["in_how_many_days"].asInt
                        resStr = if (days == 1) {
                            res.getString(ResourceIds.automation_due_date_in_one_day)
                        } else {
                            res.getString(ResourceIds.automation_due_date_in_x_days, days)
                        }
                    }
                }
            }
            return resStr
        }
        
        /**
         * Loads the target section on the caller's IO context and writes its name on the main
         * thread. If no section is found, the text keeps the empty value set earlier. A missing
         * section_id throws and is logged and reported here.
         */
        private suspend fun setMoveHandlerString(textView: TextView, objectAction: ObjectAction?, res: Resources) {
            coroutineScope {
                try {
                    val paramsAsJson = objectAction?.paramsAsJson
                    if (paramsAsJson != null) {
                        val sectionId = paramsAsJson["section_id"].asLong
                        val section = SectionRepository.instance.loadById(sectionId)
                        if (section != null) {
                            withContext(Dispatchers.Main) {
                                textView.text = res.getString(ResourceIds.automation_move_description, section.name)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.d(e)
                    ErrorReporter.report(e)
                }
            }
        }
        
        /**
         * A JSON null assigned_to_id means the task is unassigned and uses the dedicated string.
         * Otherwise the person is loaded by id; an unknown id formats the description with an
         * empty name rather than skipping the write.
         */
        private suspend fun setAssignHandlerString(textView: TextView, objectAction: ObjectAction?, res: Resources) {
            coroutineScope {
                try {
                    val paramsAsJson = objectAction?.paramsAsJson
                    if (paramsAsJson != null) {
                        val assigneeElement = paramsAsJson["assigned_to_id"]
                        val personName = if (assigneeElement.isJsonNull) {
                            res.getString(ResourceIds.automation_assign_unassigned)
                        } else {
                            val person = PersonRepository.getInstance().loadById(assigneeElement.asLong)
                            person?.fullName ?: ""
                        }
                        val descText = res.getString(ResourceIds.automation_assign_description, personName)
                        withContext(Dispatchers.Main) {
                            textView.text = descText
                        }
                    }
                } catch (e: Exception) {
                    Logger.d(e)
                    ErrorReporter.report(e)
                }
            }
        }
        
        /**
         * Treats the trigger id as a section id, finds the project owning that section and shows
         * the raw value of its Office365Groups setting. If there is no trigger id or no such
         * setting, the view is left unchanged.
         */
        private suspend fun setOffice365GroupHandlerString(textView: TextView, objectAction: ObjectAction?) {
            coroutineScope {
                try {
                    val sectonId = objectAction?.triggerId ?: return@coroutineScope
                    val project = ProjectRepository.instance.getProjectBySection(sectonId)
                    val officeGroupId = project?.getProjectSetting(ProjectSetting.Name.Office365Groups)
                    if (officeGroupId != null) {
                        withContext(Dispatchers.Main) {
                            textView.text = officeGroupId.value
                        }
                    }
                } catch (e: Exception) {
                    Logger.d(e)
                    ErrorReporter.report(e)
                }
            }
        }
        
        /**
         * "clear" uses getText, which keeps any styling in the resource, instead of getString.
         * "add" and "remove" format the joined label names into their strings. Any other action
         * writes an empty text.
         */
        private suspend fun setTagsHandlerString(textView: TextView, objectAction: ObjectAction?, res: Resources) {
            coroutineScope {
                try {
                    val paramsAsJson = objectAction?.paramsAsJson
                    if (objectAction != null && paramsAsJson != null) {
                        val labeltext = when (paramsAsJson["tags_action"]?.asString) {
                            "clear" -> res.getText(ResourceIds.automation_tags_clear)
                            "add" -> res.getString(ResourceIds.automation_tags_add, getLabelStringList(objectAction, paramsAsJson))
                            "remove" -> res.getString(ResourceIds.automation_tags_remove, getLabelStringList(objectAction, paramsAsJson))
                            else -> ""
                        }
                        withContext(Dispatchers.Main) {
                            textView.text = labeltext
                        }
                    }
                } catch (e: Exception) {
                    Logger.d(e)
                    ErrorReporter.report(e)
                }
            }
        }
        
        /**
         * Formats the channel param into the Slack description; without params the description is
         * empty.
         */
        private fun getSlackChannelString(objectAction: ObjectAction?, res: Resources): String {
            val paramsAsJson = objectAction?.paramsAsJson
            if (paramsAsJson != null) {
                val channel = paramsAsJson["channel"].asString
                return res.getString(ResourceIds.automation_slack_channel, channel)
            }
            return ""
        }
        
        /**
         * Maps the status values 1, 2 and 18 to the task status strings open, completed and
         * archived. Any other value or a missing status gives an empty string.
         */
        private fun getStatusString(objectAction: ObjectAction?, res: Resources): String {
            var resStr = ""
            val paramsAsJson = objectAction?.paramsAsJson
            if (paramsAsJson != null) {
                when (paramsAsJson["status"]?.asInt) {
                    1 -> resStr = res.getString(ResourceIds.task_status_open)
                    2 -> resStr = res.getString(ResourceIds.task_status_completed)
                    18 -> resStr = res.getString(ResourceIds.task_status_archived)
                }
            }
            return resStr
        }
        
        /**
         * Unlike the other loaders this does not wrap itself in coroutineScope; the launching
         * job's scope is used directly. It returns without touching the view when params, the
         * trigger id, the recurring event or its iteration date are missing. The trigger id is
         * used as the recurring event's id.
         */
        private suspend fun setRecurringTaskHandlerString(textView: TextView, objectAction: ObjectAction?, res: Resources) {
            try {
                val paramsAsJson = objectAction?.paramsAsJson ?: return
                val recurringEvent = objectAction.triggerId?.let {
                    RecurringEventRepository.getRepository().loadById(it)
                } ?: return
                // A task or section that cannot be found becomes an empty name in the description
                // below, but a missing section_id or task_id key throws into the catch.
                val section = SectionRepository.instance.loadById(paramsAsJson["section_id"].asLong)
                val task = TaskRepository.instance.loadById(paramsAsJson["task_id"].asLong)
                val date = DateAdapter.convertIsoStringToDate(recurringEvent.iterationDate) ?: return
                val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())
                val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                
                // The stored time is parsed with a fixed "HH:mm" pattern in Locale.US so that
                // parsing does not depend on the device locale. Only the time of day is kept, and
                // it is later shown in the user's short time format. For example, "09:30" is
                // parsed in the default time zone and formatted back in that zone, so it shows as
                // 09:30 in the device's style.
                val refTime = SimpleDateFormat("HH:mm", Locale.US).parse(recurringEvent.time)!!.time
                
                val intervalStr = recurringEvent.generateIntervalString(res)
                val taskName = task?.name ?: ""
                val listName = section?.name ?: ""
                // Combines the long-form iteration date and the short time, separated by a space,
                // as one argument of the description string.
                val dateTimeFrequency = "${dateFormat.format(date.time)} ${timeFormat.format(refTime)}"
                // The interval text comes first, followed by a space and the formatted description
                // with task name, list name and the date-time string.
                val resString = intervalStr + " ${res.getString(ResourceIds.automation_recurring_task_description, taskName, listName, dateTimeFrequency)}"
                
                withContext(Dispatchers.Main) {
                    textView.text = resString
                }
            } catch (e: Exception) {
                Logger.d(e)
                ErrorReporter.report(e)
            }
        }
    }
}
