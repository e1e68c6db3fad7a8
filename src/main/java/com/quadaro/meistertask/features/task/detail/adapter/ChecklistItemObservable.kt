/*
 * Backs one checklist row in the task detail list through data binding. It keeps the item and its
 * rendered text, passes scroll and focus requests to the TaskDetailListener, and sends edits,
 * clicks and deletes to the view model's checklist use cases. setChecklistItem should come before
 * the getters, since isCompleted and getDisplayText read the stored item. Once deleteItem has run,
 * the isDeleting flag stops onClick and updateName from saving again.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import androidx.databinding.BaseObservable
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.rating.MeistertaskRatingConfiguration
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.util.MarkdownParser
import com.quadaro.meistertask.util.parser.MeisterTagsParser
import com.quadaro.meistertask.view.MeisterSocialEditText
import com.quadaro.shared.model.ChecklistItem
import taskdetail.callbacks.TaskDetailListener
import logging.Logger

class ChecklistItemObservable(
    val taskDetailViewModel: TaskDetailViewModel,
    private val taskEditRequestListener: TaskDetailListener
) : BaseObservable() {

    private var checklistItem: ChecklistItem? = null
    private var isDeleting: Boolean = false

    var isFocused: Boolean = false
        set(isFocused) {
            field = isFocused
        }

    var isChecked: Boolean = false
        set(checked) {
            field = checked
        }

    private var displayText: CharSequence? = null

    fun scrollContent(scrollBy: Int) {
        taskEditRequestListener.scrollBy(scrollBy)
    }

    fun setText(value: CharSequence) {
        displayText = value
    }

    /**
     * Renders mentions and then markdown from the item's name only while no text is held yet. Text
     * set earlier through setText or a previous item therefore survives rebinding.
     */
    fun setChecklistItem(checklistItem: ChecklistItem?) {
        this.checklistItem = checklistItem
        if (this.displayText == null) {
            this.displayText = MarkdownParser.renderMarkdown(MeisterTagsParser.renderMentions(this.checklistItem?.name))
        }
    }

    fun showEditMenu(show: Boolean, view: MeisterSocialEditText) {
        taskEditRequestListener.onEditTextFocusChanged(show, view)
    }

    fun onClick(parsedText: String?) {
        Logger.log("onclick %s", checklistItem.toString())

        if (isDeleting) return
        checklistItem?.let {
            // Passes true as the third argument, where updateName passes false. The rating trigger
            // below checks the status held on this object.
            taskDetailViewModel.checklistUseCases.saveChecklistItem(
                it.remoteId,
                parsedText,
                true
            )
            if (checklistItem?.status == ChecklistItem.ChecklistItemStatus.Actionable.value) {
                Meistertask.ratingManager.handleTriggerAction(
                    MeistertaskRatingConfiguration.MeistertaskTriggerAction.UserAction
                )
            }
        }
    }

    fun deleteItem() {
        checklistItem?.let {
            // Set before the delete call so that any later onClick or updateName on this row
            // returns without saving.
            isDeleting = true
            taskDetailViewModel.checklistUseCases.deleteChecklistItem(it.remoteId)
            taskEditRequestListener.onCheckItemClick()
        }
    }

    fun updateName(parsedText: String?) {
        // Null or blank text is never saved. It only notifies a property change.
        if (parsedText.isNullOrBlank()) {
            notifyPropertyChanged(22)
            return
        }
        if (parsedText != checklistItem?.name && !isDeleting) {
            checklistItem?.let {
                taskDetailViewModel.checklistUseCases.saveChecklistItem(
                    it.remoteId,
                    parsedText,
                    false
                )
            }
        }
    }

    fun getDisplayText(): CharSequence {
        // Builds a new spannable on each call. When the item is completed, the whole text from 0
        // to its length gets a strikethrough, and null text gives an empty string.
        val spannable = SpannableString(displayText ?: "")
        if (isCompleted()) {
            spannable.setSpan(StrikethroughSpan(), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    fun isCompleted(): Boolean =
        checklistItem?.status == ChecklistItem.ChecklistItemStatus.Completed.value
}
