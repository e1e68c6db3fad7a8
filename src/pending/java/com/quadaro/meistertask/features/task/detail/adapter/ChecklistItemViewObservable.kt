/*
 * Backs one checklist row in task detail through data binding. It holds the current item and its
 * rendered text. setChecklistItem renders the name only once and then notifies BR.text. Renames
 * and clicks both send the item to checklistUseCases.update, with false or true as the last
 * argument. deleteChecklistItem sets a flag that blocks later updates.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.viewModelScope
import com.quadaro.meistertask.BR
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.util.SpanMarkdownParser
import com.quadaro.meistertask.util.parser.MeisterTagsParser
import com.quadaro.meistertask.view.MeisterSocialEditText
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.meistertask.features.rating.MeistertaskRatingConfiguration
import logging.Logger as Logger2
import taskedit.TaskEditRequestListener
import kotlinx.coroutines.launch

class ChecklistItemViewObservable(
    val taskDetailViewModel: TaskDetailViewModel,
    private val taskEditRequestListener: TaskEditRequestListener
) : BaseObservable() {

    //region Data
    private var checklistItem: ChecklistItem? = null
    private var text: CharSequence? = null

    //endregion

    //region Variable
    var isFocused: Boolean = false
    var isActive: Boolean = false
    private var deleting = false

    //endregion

    fun setText(value: CharSequence) {
        text = value
    }

    /**
     * Builds a new span on every call and uses an empty string when text is null. A completed "Buy
     * milk" gets a strikethrough over 0..8.
     */
    fun getStrikethroughText(): CharSequence = SpannableString(text ?: "").also { spannableText ->
        if (isCompleted()) {
            spannableText.setSpan(StrikethroughSpan(), 0, spannableText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    @Bindable
    fun isCompleted(): Boolean {
        // A null item compares as null, so this returns false.
        return checklistItem?.status == ChecklistItem.ChecklistItemStatus.Completed.value
    }

    fun setEditorVisible(show: Boolean, view: MeisterSocialEditText) {
        taskEditRequestListener.setEditorVisible(show, view)
    }

    fun onItemClicked(parsedText: String?) {
        Logger2.debug("onclick %s", checklistItem.toString())

        if (!deleting) {
            checklistItem?.run {
                taskDetailViewModel.checklistUseCases.update(this.remoteId, parsedText, true)

                // Trigger Rating
                if (checklistItem?.status == ChecklistItem.ChecklistItemStatus.Actionable.value) {
                    Meistertask.ratingManager.handleTriggerAction(MeistertaskRatingConfiguration.MeistertaskTriggerAction.UserAction)
                }
            }
        }
    }

    fun updateName(parsedText: String?) {
        // Blank input is not saved. The notify makes the binding re-read the stored text, which
        // restores the shown name.
        if (parsedText.isNullOrBlank()) {
            notifyPropertyChanged(BR.text)
            return
        }

        // Skips the update when the name is unchanged or a delete is in progress.
        if (parsedText != checklistItem?.name && !deleting) {
            checklistItem?.run {
                taskDetailViewModel.checklistUseCases.update(this.remoteId, parsedText, false)
            }
        }
    }

    fun setChecklistItem(checklistItem: ChecklistItem?) {
        this.checklistItem = checklistItem

        // Renders only the first time. Later calls swap the item but keep the existing text.
        if (this.text == null) {
            // Runs in the task detail view model scope, so rendering is tied to that view model's
            // lifetime.
            taskDetailViewModel.viewModelScope.launch {
                text = SpanMarkdownParser.renderHtml(
                    MeisterTagsParser.instance.parseTags(this@ChecklistItemViewObservable.checklistItem?.name)
                )
                notifyPropertyChanged(BR.text)
            }
        }
    }

    fun deleteChecklistItem() {
        checklistItem?.let { item ->
            deleting = true
            // The flag is set before the delete and is never cleared here. Any click or rename
            // that arrives afterwards is ignored.
            taskDetailViewModel.checklistUseCases.delete(item.remoteId)
            taskEditRequestListener.onChecklistItemDeleted()
        }
    }

    fun requestScroll(scrollBy: Int) {
        taskEditRequestListener.scrollTo(scrollBy)
    }
}
