/*
 * A checklist row for typing a new item with person, group and tag mentions. The init block
 * inflates the binding and registers this view as the edit text's click, focus, editor-action,
 * query-token and suggestion-visibility handler. Query tokens are filtered into suggestions
 * according to the checklist mention permissions, and shown in the inherited chip row. Both the
 * add button and the keyboard's Done action send the parsed text to the observable, with a
 * confirmation step first when it contains the all-mention tag. The parsed text is saved into a
 * Bundle alongside the superclass state and put back on restore.
 */
package com.quadaro.meistertask.view.checklist

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.task.detail.adapter.AddChecklistItemViewObservable
import com.quadaro.meistertask.util.extension.setUppercaseHint
import com.quadaro.meistertask.util.parser.MeisterTag
import com.quadaro.meistertask.view.MeisterSocialEditText
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.TaskPermission
import app.databinding.AddChecklistItemBinding

class AddChecklistItemView(
    context: Context,
    attrs: AttributeSet? = null
) : AdapterChecklistView(context, attrs),
    MeisterSocialEditText.HostQueryTokenReceiver, View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    /**
     * This is assigned in init, and editText, chipRecyclerView and the observable setter all read
     * it, so none of them may run before setupBinding.
     */
    private lateinit var viewBinding: AddChecklistItemBinding

    override val editText: MeisterSocialEditText
        get() = viewBinding.mDescriptionEdit
    override val chipRecyclerView: RecyclerView
        get() = viewBinding.mChecklistRecycler

    /**
     * The setter pushes the observable into the binding and executes pending bindings immediately,
     * so the layout reflects the new observable without waiting for the next frame.
     */
    var viewObservable: AddChecklistItemViewObservable? = null
        set(value) {
            viewBinding.viewObservable = value
            viewBinding.executePendingBindings()
            field = value
        }

    /**
     * This is read on each getSuggestions call, so a new value from bind takes effect on the next
     * query.
     */
    var permissionData = PermissionData()

    init {
        setupBinding()
    }

    private fun setupBinding() {
        viewBinding = AddChecklistItemBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // During init this property still holds its initial null, so the binding starts
            // without an observable until the setter runs.
            viewObservable = this@AddChecklistItemView.viewObservable
            onClickListener = this@AddChecklistItemView
            mDescriptionEdit.setUppercaseHint(ResourceIds.checklist_description_hint, DimenResources.dimenSmallW)
            mDescriptionEdit.onFocusChangeListener = this@AddChecklistItemView
            mDescriptionEdit.hostQueryTokenReceiver = this@AddChecklistItemView
            mDescriptionEdit.setSuggestionsVisibilityManager(this@AddChecklistItemView)
            mDescriptionEdit.setOnEditorActionListener(this@AddChecklistItemView)
            setEditTextMultilineWithActionDone(mDescriptionEdit)
        }
    }

    /**
     * Only the keyboard's input class and action are set here, so the keyboard offers Done, which
     * onEditorAction treats as submit.
     */
    private fun setEditTextMultilineWithActionDone(editText: EditText) {
        editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    /**
     * The observable is copied into a local val so that the confirmation callback submits through
     * the same instance that showed the dialog. When the property is null, nothing is submitted.
     */
    private fun checkMentionsBeforeCreatingNewCheckList(parsedText: String, view: View) {
        val viewObservable = viewObservable
        if (parsedText.contains(MeisterTag.AllMention.tagString)) {
            viewObservable?.showMentionAllConfirmation { viewObservable.submitChecklistWithInputText(parsedText, view) }
        } else {
            viewObservable?.submitChecklistWithInputText(parsedText, view)
        }
    }

    override fun scrollChipsBy(scrollBy: Int) {
        viewObservable?.scrollBy(scrollBy)
    }

    /**
     * Only explicit tokens produce suggestions. Each mention kind (all, here, project members,
     * group) is offered only if its checklist permission allows it. A non-null list is shown,
     * scrolled to its first chip and returned. If there is no observable or view model, an empty
     * list is returned and the row is left unchanged.
     */
    override fun getSuggestions(queryToken: QueryToken): List<Suggestible> {
        if (!queryToken.isExplicit) {
            return listOf()
        }

        val currentList = viewObservable?.viewModel?.getSuggestions?.filterSuggestions(
            queryToken,
            isAllMentionAllowed = TaskPermission.Mentions.Checklist.ALL.isAllowed(permissionData),
            isHereMentionAllowed = TaskPermission.Mentions.Checklist.HERE.isAllowed(permissionData),
            isProjectMembersAllowed = TaskPermission.Mentions.Checklist.PROJECT_MEMBERS.isAllowed(permissionData),
            isGroupMentionAllowed = TaskPermission.Mentions.Checklist.GROUP.isAllowed(permissionData)
        )

        if (currentList != null) {
            showSuggestions()
            setSuggestions(currentList)
            // Jumping back to position 0 keeps the best match in view after the list changes.
            viewBinding.mChecklistRecycler.scrollToPosition(0)
            return currentList
        }

        return emptyList()
    }

    /**
     * Clearing focus after submitting also fires onFocusChange with false, which lets the
     * observable update its mention state.
     */
    override fun onClick(view: View) {
        when (view.id) {
            ViewIds.addItemButton -> {
                checkMentionsBeforeCreatingNewCheckList(editText.parsedText, view)
                viewBinding.mDescriptionEdit.clearFocus()
            }
            ViewIds.popupMenuButton -> {
                viewObservable?.showPopupMenu(view)
            }
        }
    }

    /**
     * Every action is reported as consumed, including ones other than Done, so none falls through
     * to default editor handling.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            checkMentionsBeforeCreatingNewCheckList(editText.parsedText, editText)
            viewBinding.mDescriptionEdit.clearFocus()
        }
        return true
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        viewObservable?.updateMentions(hasFocus, editText)
    }

    /**
     * Only a Bundle written by onSaveInstanceState is unpacked; any other state goes straight to
     * the superclass. Android 13 and later use the typed getParcelable overload. Empty or missing
     * text leaves the edit text as it is.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            var superState: Parcelable? = null
            if (Build.VERSION.SDK_INT >= 33) {
                superState = state.getParcelable("superState", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                superState = state.getParcelable("superState") as? Parcelable
            }

            val stringState = state.getString("restoredText")
            if (stringState != null && stringState.isNotEmpty()) {
                viewBinding.mDescriptionEdit.setText(stringState)
            }
            super.onRestoreInstanceState(superState)
            return
        }
        super.onRestoreInstanceState(state)
    }

    /**
     * The parsed text is saved rather than the displayed text, and restore writes it back with
     * setText.
     */
    override fun onSaveInstanceState(): Parcelable {
        return Bundle().also {
            it.putParcelable("superState", super.onSaveInstanceState())
            it.putString("restoredText", viewBinding.mDescriptionEdit.parsedText)
        }
    }

    companion object

    /**
     * Exposes the view's binding so adapter code can reach its child views without going through
     * the view.
     */
    class ViewHolder(private val addChecklistItemView: AddChecklistItemView) : RecyclerView.ViewHolder(addChecklistItemView) {
        val binding: AddChecklistItemBinding = addChecklistItemView.viewBinding

        /**
         * Setting the observable triggers an immediate rebind through its setter, and the
         * permissions apply to the next suggestion query.
         */
        fun bind(viewObservable: AddChecklistItemViewObservable, permissionData: PermissionData) {
            addChecklistItemView.viewObservable = viewObservable
            addChecklistItemView.permissionData = permissionData
        }

        companion object {

            /**
             * The parent is used only for its context. The new view fills the width and wraps its
             * height.
             */
            fun create(parent: View): ViewHolder {
                val context = parent.context
                val view = AddChecklistItemView(context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                return ViewHolder(view)
            }
        }
    }
}
