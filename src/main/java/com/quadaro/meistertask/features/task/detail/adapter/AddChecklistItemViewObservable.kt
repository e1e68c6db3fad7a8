/*
 * Backs a data-bound row for adding checklist items on a task detail screen. It holds the input
 * text and the visibility, read-only and checklist flags, and derives a bindable hint icon and an
 * action-disabled flag from them. Submitting, and the choices in the overflow popup menu, go
 * through the view model's checklistUseCases to add items or to create, rename, delete or attach
 * checklists. Dialogs, scrolling and mention focus are handed to TaskDetailListener. Create and
 * rename dialogs report back through small InputEditedListener classes, and the companion binding
 * adapters set view margins from layout attributes.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import androidx.lifecycle.viewModelScope
import listener.InputEditedListener
import com.quadaro.meisterkit.dialog.ListDialog
import com.quadaro.meisterkit.dialog.YesNoDialog
import com.quadaro.meistertask.BR
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.subscription.SubscriptionManagerImpl
import com.quadaro.meistertask.util.extension.toStringArray
import com.quadaro.meistertask.view.MeisterSocialEditText
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.util.MeistertaskLoginManager
import kotlinx.coroutines.launch
import taskdetail.callbacks.TaskDetailListener
import kotlin.math.roundToInt

class AddChecklistItemViewObservable(
    val viewModel: TaskDetailViewModel,
    private val taskEditRequestListener: TaskDetailListener,
) : BaseObservable() {

    /**
     * Null means no checklist is selected: deleting and renaming then do nothing, and null is
     * passed on when creating a checklist or an item.
     */
    var checklistId: Long? = null
    var hasChecklist = false
    /**
     * Both getHintResId and isActionDisabled read this flag, so the setter notifies both bound
     * properties.
     */
    var isInputVisible: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.actionDisabled)
            notifyPropertyChanged(BR.hintResId)
        }
    /**
     * The setter refreshes only the hint icon; whoever changes the text must notify BR.inputText
     * as well, as submitChecklistWithInputText does.
     */
    @get:Bindable
    var inputText: CharSequence? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.hintResId)
        }
    /**
     * Receives the current text together with the checklistId in effect at the time of the change.
     */
    var onTextChanged: ((CharSequence, Long?) -> Unit)? = null
    /**
     * Read by isActionDisabled and showPopupMenu; changing it sends no binding notification.
     */
    var isReadOnly = false

    // ------ Checklist Actions ------

    private fun createChecklist(checklistName: String) {
        // Does nothing if the view model has no task; the current checklistId is passed along with
        // the new name.
        viewModel.task?.let { task ->
            viewModel.checklistUseCases.createNewChecklist(task, checklistName, checklistId)
        }
    }

    private fun deleteChecklist() {
        checklistId?.let { id ->
            viewModel.checklistUseCases.deleteChecklist(id)
        }
    }

    /**
     * The parameter hides the field of the same name, so this loads the checklist chosen from the
     * predefined list, not the selected one.
     */
    private fun attachChecklist(checklistId: Long) {
        viewModel.task?.let { task ->
            viewModel.checklistUseCases.loadChecklist(task, checklistId)
        }
    }

    private fun renameChecklist(newChecklistName: String) {
        checklistId?.let { id ->
            viewModel.checklistUseCases.renameChecklist(id, newChecklistName)
        }
    }

    // ------ Public Interface ------

    fun submitChecklistWithInputText(parsedText: String?, view: View) {
        // Don't add checklistItem if the input text is blank or the parsed text is null.
        if (!hasInputText() || parsedText == null) {
            // Input that is blank or holds only whitespace is rejected before the parsed text is
            // considered.
            return
        }

        // Without a task, the method returns before creating anything, and the typed text stays in
        // the field.
        val task = viewModel.task ?: return
        viewModel.checklistUseCases.createNewChecklistItem(task, parsedText, checklistId)
        // Clearing the text through the setter updates the hint; the explicit notification then
        // clears the bound text field.
        inputText = null
        notifyPropertyChanged(BR.inputText)

        // Scroll to newly added Item
        val scrollValue = 2 * view.height
        // Scrolls by twice the row height, so a 48 px row scrolls the list by 96 px.
        taskEditRequestListener.scrollBy(scrollValue)
    }

    @Bindable
    fun getHintResId(): Int {
        // Visible with text gives the add icon, visible and empty gives the empty-item icon, and
        // hidden always gives the add icon.
        return if (isInputVisible) {
            if (hasInputText()) {
                R.drawable.ic_add_checklist_item
            } else {
                R.drawable.ic_checklist_item_empty
            }
        } else {
            R.drawable.ic_add_checklist_item
        }
    }

    /**
     * Null, empty and whitespace-only text all count as no input.
     */
    private fun hasInputText() = !inputText.isNullOrBlank()

    fun updateMentions(mentionsEnabled: Boolean, mentionEditText: MeisterSocialEditText) {
        taskEditRequestListener.onEditTextFocusChanged(mentionsEnabled, mentionEditText)
    }

    fun scrollBy(scrollBy: Int) {
        taskEditRequestListener.scrollBy(scrollBy)
    }

    fun notifyTextChanged(editable: Editable) {
        onTextChanged?.invoke(editable, checklistId)
    }

    fun showMentionAllConfirmation(onConfirm: () -> Unit) {
        // The positive button runs onConfirm, and the negative button dismisses the dialog; the
        // fragment is added under the tag "mentionAll".
        YesNoDialog.builder()
            .setTitle(R.string.mention_all_title)
            .setMessage(R.string.mention_all_message)
            .setPositiveClickListener { dialog, which -> onPositiveClick(onConfirm, dialog, which) }
            .setNegativeClickListener { dialog, which -> onNegativeClick(dialog, which) }
            .getDialogFragment()
            .run { taskEditRequestListener.addFragment(this, "mentionAll") }
    }

    @Bindable
    fun isActionDisabled(): Boolean {
        // The action is disabled if any one of three conditions holds: the input is hidden, there
        // is no checklist, or the row is read-only. For example, visible input with a checklist
        // and not read-only gives false.
        return !isInputVisible || !hasChecklist || isReadOnly
    }

    fun showPopupMenu(view: View) {
        val context = view.context
        PopupMenu(context, view).also { popup ->
            popup.inflate(R.menu.menu_checklist_more)
            // In read-only mode, the predefined-checklist entry is forced visible, whatever the
            // menu resource declares.
            if (isReadOnly) {
                popup.menu.findItem(R.id.action_add_predefined_checklist).isVisible = true
            }

            // A visible input with an existing checklist hides the create, delete and rename
            // entries.
            if (isInputVisible && hasChecklist) {
                popup.menu.findItem(R.id.action_create_checklist).isVisible = false
                popup.menu.findItem(R.id.action_delete_checklist).isVisible = false
                popup.menu.findItem(R.id.action_rename_checklist).isVisible = false
            }
            popup.setOnMenuItemClickListener { item ->
                onMenuItemClick(context, item)
            }
        }.show()
    }

    /**
     * Returns false when a non-pro user is diverted to an upgrade prompt; every other path,
     * including unknown item ids, returns true.
     */
    private fun onMenuItemClick(context: Context, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_create_checklist -> {
                // Non-pro users get the upgrade prompt for multiple checklists, shown from a
                // coroutine in the view model's scope, instead of the create dialog.
                if (!MeistertaskLoginManager.isUserPro()) {
                    viewModel.viewModelScope.launch {
                        SubscriptionManagerImpl.getInstance().presentPro(
                            context = context,
                            conversionPoint = ConversionPoint.MULTIPLE_CHECKLISTS,
                            feature = MeisterTaskFeature.MULTIPLE_CHECKLISTS
                        )
                    }
                    return false
                } else {
                    // The dialog is prefilled with the default checklist name, and
                    // CreateChecklistInputListener receives the edited text.
                    YesNoDialog.YesNoDialogBuilder()
                        .setTitle(R.string.dialog_create_checklist_title)
                        .setPositiveButtonText(R.string.yes_create)
                        .setInputText(context.getString(R.string.checklist))
                        .setInputHint(context.getString(R.string.task_name_placeholder))
                        .setInputEditedListener(CreateChecklistInputListener(this))
                        .setNegativeButtonText(R.string.cancel)
                        .getDialogFragment()
                        .run {
                            taskEditRequestListener.addFragment(this, "create")
                        }
                }
            }

            R.id.action_rename_checklist -> {
                // The rename needs a selected checklist. Its current name is fetched inside a
                // coroutine, and if none is found, a null input text is passed to the dialog.
                checklistId?.let { id ->
                    viewModel.viewModelScope.launch {
                        val checklist = viewModel.checklistUseCases.getChecklist(id)
                        YesNoDialog.YesNoDialogBuilder()
                            .setTitle(R.string.rename_checklist)
                            .setPositiveButtonText(R.string.save)
                            .setInputText(checklist?.name)
                            .setInputHint(context.getString(R.string.task_name_placeholder))
                            .setInputEditedListener(RenameChecklistInputListener(this@AddChecklistItemViewObservable))
                            .setNegativeButtonText(R.string.cancel)
                            .getDialogFragment()
                            .run {
                                taskEditRequestListener.addFragment(this, "rename")
                            }
                    }
                }
            }

            R.id.action_delete_checklist -> deleteChecklist()
            R.id.action_add_predefined_checklist -> {
                // Non-pro users may add a predefined checklist only while the task has none; if
                // the task already has checklists, they get the upgrade prompt.
                if (!MeistertaskLoginManager.isUserPro()) {
                    viewModel.viewModelScope.launch {
                        viewModel.task?.let { task ->
                            val checklists = viewModel.checklistUseCases.getChecklists(task.remoteId)
                            if (checklists.isNotEmpty()) {
                                SubscriptionManagerImpl.getInstance().presentPro(
                                    context = context,
                                    conversionPoint = ConversionPoint.MULTIPLE_CHECKLISTS,
                                    feature = MeisterTaskFeature.MULTIPLE_CHECKLISTS
                                )
                            } else {
                                showPredefinedChecklists()
                            }
                        }
                    }
                    return false
                } else {
                    showPredefinedChecklists()
                }
            }
        }
        return true
    }

    private fun showPredefinedChecklists() {
        viewModel.viewModelScope.launch {
            // If the view model returns null, no dialog is shown.
            val predefinedChecklists = viewModel.loadPredefinedChecklists() ?: return@launch
            ListDialog.ListDialogBuilder().apply {
                // Filtering first keeps namedChecklists aligned with checklistNames, so the list
                // position picks the matching checklist. For example, [A, unnamed, B] gives the
                // names [A, B], and position 1 attaches B.
                val namedChecklists = predefinedChecklists.filter { checklist -> checklist.name != null }
                val checklistNames = namedChecklists.mapNotNull { checklist -> checklist.name }
                setItems(checklistNames.toTypedArray<CharSequence>())
                setTitle(R.string.predefined_checklists_title)
                setListClickListener { _, position ->
                    namedChecklists.getOrNull(position)?.let {
                        attachChecklist(it.remoteId)
                    }
                }
            }.run {
                taskEditRequestListener.addFragment(getDialogFragment(), "predefinedChecklists")
            }
        }
    }

    private fun onNegativeClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onPositiveClick(onConfirm: () -> Unit, dialog: DialogInterface, which: Int) {
        // Only onConfirm is run here; the dialog is not dismissed explicitly.
        onConfirm.invoke()
    }

    // ------ Nested Types ------

    private class CreateChecklistInputListener(private val observable: AddChecklistItemViewObservable) : InputEditedListener {
        override fun onInputEdited(input: String, caller: Context) {
            // A blank name falls back to the default checklist string resource, so a checklist is
            // never created with an empty name.
            val checklistName = if (input.isBlank()) caller.getString(R.string.checklist) else input
            observable.createChecklist(checklistName)
        }
    }

    private class RenameChecklistInputListener(private val observable: AddChecklistItemViewObservable) : InputEditedListener {
        override fun onInputEdited(input: String, caller: Context) {
            // Renaming uses the same blank-name fallback as creation.
            val checklistName = if (input.isBlank()) caller.getString(R.string.checklist) else input
            observable.renameChecklist(checklistName)
        }
    }

    companion object {
        /**
         * A null value from the layout leaves the current margin unchanged.
         */
        @BindingAdapter("marginStart")
        @JvmStatic
        fun applyMarginStart(view: View, marginStart: Float?) {
            setMarginStart(view, marginStart)
        }

        @BindingAdapter("marginEnd")
        @JvmStatic
        fun applyMarginEnd(view: View, marginEnd: Float?) {
            setMarginEnd(view, marginEnd)
        }

        private fun setMarginStart(view: View, marginStart: Float?) {
            if (marginStart != null) {
                // The cast requires the parent's layout params to be MarginLayoutParams; any other
                // type throws a ClassCastException.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                // Pixel values are rounded to the nearest whole pixel, so 12.4 becomes 12 and 12.6
                // becomes 13.
                params.marginStart = marginStart.roundToInt()
                // Assigning the layout params back makes the view request a new layout, so the
                // margin change takes effect.
                view.layoutParams = params
            }
        }

        private fun setMarginEnd(view: View, marginEnd: Float?) {
            if (marginEnd != null) {
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.marginEnd = marginEnd.roundToInt()
                view.layoutParams = params
            }
        }
    }
}
