/*
 * Shows a list of automation actions as data-bound rows, each wrapped in an
 * AutomationRowViewModel. Callers push the rows with setActions and the handlers already in use
 * with setExistingActions, and either call rebinds every row. When a row is bound it gets the
 * current click listener, the add-screen flag and an availability flag worked out by comparing the
 * action's handler with the existing handlers. A recycled row has its view model cleared.
 */
package com.quadaro.meistertask.features.project.automations.viewmodel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.shared.model.ObjectAction
import app.databinding.AutomationRowBinding
import app.projectlist.viewholder.BaseViewHolder

class AutomationActionAdapter(private val isAddScreen: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var actionClickListener: ((ObjectAction) -> Unit)? = null

    private var actions: List<ObjectAction> = mutableListOf()
    private var existingActions: List<ObjectAction.Handler> = mutableListOf()

    init {
        // Stable ids come from getItemId, which returns each action's remoteId, so remoteIds must
        // be unique within the list.
        setHasStableIds(true)
    }


    fun setExistingActions(existingActions: List<ObjectAction.Handler>) {
        this.existingActions = existingActions
        // A full refresh is used because any row's availability flag may depend on the new
        // existing handlers.
        notifyDataSetChanged()
    }

    /**
     * The listener is copied into each row's view model when it is bound, so a change here only
     * reaches rows that are bound after it.
     */
    fun setActionClickListener(actionClickListener: ((ObjectAction) -> Unit)?) {
        this.actionClickListener = actionClickListener
    }

    fun clearActionClickListener() {
        actionClickListener = null
    }

    fun setActions(newData: List<ObjectAction>) {
        actions = newData

        notifyDataSetChanged()
    }

    /**
     * A null handler is never available, the Office 365 groups webhook and Slack handlers always
     * are, and the recurring-task handler never is. Any other handler is available only if its
     * value matches an existing handler. For example, handler "X" with no existing handlers gives
     * false, and with an existing handler whose value is "X" gives true.
     */
    private fun isHandlerAvailable(objectAction: ObjectAction): Boolean {
        if (objectAction.handler == null) {
            return false
        } else if (objectAction.handler == ObjectAction.Handler.Office365groupsWebhookHandler.value
            || objectAction.handler == ObjectAction.Handler.SlackApiHandler.value
        ) {
            return true
        } else if (objectAction.handler == ObjectAction.Handler.RecurringTaskHandler.value) {
            return false
        } else if (existingActions.isEmpty()) {
            return false
        }

        val existingActionMatch = existingActions.find { existingHandler ->
            val handlerValue = objectAction.handler
            handlerValue?.let { existingHandler.value == it } ?: false
        }

        return existingActionMatch != null
    }

    override fun getItemCount(): Int = actions.count()

    override fun getItemId(position: Int): Long = actions[position].remoteId

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BaseViewHolder -> {
                val binding = holder.binding
                // Holders whose binding is not an AutomationRowBinding are left unbound.
                if (binding is AutomationRowBinding) {
                    val objectAction = actions[position]
                    binding.viewModel = AutomationRowViewModel(
                        objectAction,
                        actionClickListener,
                        forAddingScreen = isAddScreen,
                        isHandlerAvailable(objectAction)
                    )
                    binding.executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AutomationRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is BaseViewHolder -> {
                val binding = holder.binding
                if (binding is AutomationRowBinding) {
                    // Clearing the view model drops the row's hold on the action and the click
                    // listener until the holder is bound again.
                    binding.viewModel = null
                }
            }
        }
    }
}
