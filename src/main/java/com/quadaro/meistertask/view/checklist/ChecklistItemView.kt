/*
 * Shows one checklist row in task detail: it inflates a data-bound layout with an editable
 * description and routes that field's mention queries, focus changes and clicks to the current
 * ChecklistItemObservable. Explicit mention tokens are filtered by the observable's view model
 * using four mention permissions from permissionData. The results are shown in the chip list
 * inherited from AdapterChecklistView. When the field loses focus, the suggestions are hidden and
 * the parsed text is saved through updateName. ChecklistItemViewHolder creates the view at full
 * width and sets the observable and permissions on each bind.
 */
package com.quadaro.meistertask.view.checklist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TaskDetailContentBinding
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.task.detail.adapter.ChecklistItemObservable
import com.quadaro.meistertask.view.BindingAdapters
import com.quadaro.meistertask.view.MeisterSocialEditText
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.TaskPermission
import ui.extensions.setVisible
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible

class ChecklistItemView(
    context: Context,
    attrs: AttributeSet? = null
) : AdapterChecklistView(context, attrs), MeisterSocialEditText.HostQueryTokenReceiver, View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Assigned in inflateLayout during init, before the viewObservable setter can read it.
     */
    private lateinit var viewBinding: TaskDetailContentBinding
    var permissionData = PermissionData()
    /**
     * The setter pushes the new value into the binding and runs pending bindings at once, so the
     * row shows the new item immediately. Arrow-key movement is reapplied after the rebind, and
     * the backing field is stored last.
     */
    var viewObservable: ChecklistItemObservable? = null
        set(value) {
            viewBinding.viewModel = value
            BindingAdapters.setArrowKeyMovement(viewBinding.descriptionEditText, true)
            viewBinding.executePendingBindings()
            field = value
        }

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        val inflater = LayoutInflater.from(context)
        viewBinding = TaskDetailContentBinding.inflate(inflater, this, true)
        // At construction viewObservable is still null, so the layout binds to no item until the
        // setter runs.
        viewBinding.viewModel = viewObservable
        viewBinding.setOnClickListener(this)
        viewBinding.descriptionEditText.hostQueryTokenReceiver = this
        // This view controls the suggestion list's visibility for the field through
        // showSuggestions and hideSuggestions.
        viewBinding.descriptionEditText.setSuggestionsVisibilityManager(this)
        viewBinding.descriptionEditText.onFocusChangeListener = this
        BindingAdapters.setArrowKeyMovement(viewBinding.descriptionEditText, true)
    }

    /**
     * Only explicit tokens produce suggestions. A null observable, view model or getSuggestions
     * gives an empty list without showing the list. On a result, the list is shown, filled and
     * scrolled to the first entry.
     */
    override fun getSuggestions(token: QueryToken): List<Suggestible> {
        if (!token.isExplicit) {
            return listOf()
        }
        return viewObservable?.taskDetailViewModel
            ?.getSuggestions?.filterSuggestions(
                token,
                TaskPermission.Mentions.Checklist.ALL.isAllowed(permissionData),
                TaskPermission.Mentions.Checklist.HERE.isAllowed(permissionData),
                TaskPermission.Mentions.Checklist.PROJECT_MEMBERS.isAllowed(permissionData),
                TaskPermission.Mentions.Checklist.GROUP.isAllowed(permissionData)
            )
            ?.also {
                showSuggestions()
                setSuggestions(it)
                viewBinding.recyclerView.scrollToPosition(0)
            }
            ?: listOf()
    }

    /**
     * Forwards the scroll distance to the observable, which scrolls the surrounding content.
     */
    override fun scrollChipsBy(scrollBy: Int) {
        viewObservable?.scrollContent(scrollBy)
    }

    override val chipRecyclerView: RecyclerView
        get() = viewBinding.recyclerView

    override val editText: MeisterSocialEditText
        get() = viewBinding.descriptionEditText

    fun submitText() {
        viewObservable?.updateName(viewBinding.descriptionEditText.parsedText)
    }

    /**
     * Only the delete button and item layout ids trigger an action; clicks on other views are
     * ignored.
     */
    override fun onClick(v: View?) {
        if (v?.id == ViewIds.deleteButton) {
            viewObservable?.deleteItem()
        } else if (v?.id == ViewIds.itemLayout) {
            viewObservable?.onClick(null)
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        viewObservable?.showEditMenu(hasFocus, editText)
        // The start icon follows focus only for checked items, while unchecked rows keep its
        // current visibility.
        if (viewObservable?.isChecked == true) {
            viewBinding.startIcon.setVisible(hasFocus)
        }
        // On blur, the suggestions close and the text is saved, so edits persist without a
        // separate confirm step.
        if (!hasFocus) {
            hideSuggestions()
            submitText()
            BindingAdapters.setArrowKeyMovement(viewBinding.descriptionEditText, true)
        }
    }

    fun setOnAttachmentMentionClick(onAttachmentMentionClick: (Long) -> Unit) {
        editText.onAttachmentMentionClick = onAttachmentMentionClick
    }

    class ChecklistItemViewHolder(private val checklistItemView: ChecklistItemView) :
        RecyclerView.ViewHolder(checklistItemView) {

        fun getBinding(): TaskDetailContentBinding = binding

        /**
         * Taken once from the view when the holder is created, and it stays the same across binds.
         */
        private val binding: TaskDetailContentBinding = checklistItemView.viewBinding

        /**
         * The observable is assigned first, which triggers the setter's rebind, and the
         * permissions are assigned after it. Mention filtering reads permissionData only when a
         * query arrives.
         */
        fun bind(viewObservable: ChecklistItemObservable, permissionData: PermissionData) {
            checklistItemView.viewObservable = viewObservable
            checklistItemView.permissionData = permissionData
        }

        fun setOnAttachmentMentionClick(onAttachmentMentionClick: (Long) -> Unit) {
            checklistItemView.setOnAttachmentMentionClick(onAttachmentMentionClick)
        }

        companion object {
            /**
             * The view is not added to parent, which only supplies the context. MATCH_PARENT width
             * makes each row span the list.
             */
            fun createViewHolder(parent: View): ChecklistItemViewHolder {
                val layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

                val checklistItemView = ChecklistItemView(parent.context)
                checklistItemView.layoutParams = layoutParams

                return ChecklistItemViewHolder(checklistItemView)
            }
        }
    }
}
