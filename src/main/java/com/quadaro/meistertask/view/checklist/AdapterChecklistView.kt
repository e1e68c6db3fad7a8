/*
 * Base layout for a checklist input with mention suggestions: subclasses supply the mention edit
 * text and the chip row, and this class manages what the row shows. The suggestion adapter is
 * created on first use and attached to the row. The row's visibility is the single measure of
 * whether suggestions are displayed. While they show, typing in the edit text is disabled. Picking
 * a chip inserts the matching mention kind, then clears and hides the row.
 */
package com.quadaro.meistertask.view.checklist

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.quadaro.meistertask.view.MeisterSocialEditText
import com.quadaro.shared.util.extensions.isVisible
import ui.extensions.setVisible
import comment.suggestion.GlobalSuggestion
import comment.suggestion.GroupSuggestion
import comment.suggestion.Suggestion

abstract class AdapterChecklistView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    MeisterSocialEditText.HostQueryTokenReceiver, SuggestionsVisibilityManager {

    abstract val editText: MeisterSocialEditText
    abstract val chipRecyclerView: RecyclerView

    private var suggestionAdapter: ChecklistAdapter? = null

    /**
     * Global suggestions insert a tag mention, and group suggestions insert a group mention with
     * its member count. Any other suggestion is inserted as a person mention built from its id and
     * primary text.
     */
    private val suggestionClickListener = { suggestion: Suggestion ->
        when (suggestion) {
            is GlobalSuggestion -> editText.insertMentionTag(suggestion.tagMention)
            is GroupSuggestion -> editText.insertGroupMention(suggestion.groupId, suggestion.suggestionName, suggestion.membersCount)
            else -> editText.insertPersonMention(suggestion.id, suggestion.getSuggestiblePrimaryText())
        }

        hideSuggestions()
    }

    /**
     * The adapter is built on the first call and bound to the row and the click listener at once.
     * Later calls return that same instance, so both subclass views must already exist by then.
     */
    private fun getSuggestionAdapter(): ChecklistAdapter? {
        if (suggestionAdapter == null) {
            suggestionAdapter = ChecklistAdapter().apply {
                setOnItemClickListener(suggestionClickListener)
            }.also {
                chipRecyclerView.adapter = it
            }
        }

        return suggestionAdapter
    }

    override fun isDisplayingSuggestions(): Boolean {
        return chipRecyclerView.isVisible
    }

    override fun displaySuggestions(display: Boolean) {
        // When the state already matches, only input is re-enabled, as it may have been disabled while the row stayed hidden.
        if (display == isDisplayingSuggestions()) {
            if (!display) {
                editText.setInputDisabled(false)
            }
            return
        }

        if (display) {
            editText.setInputDisabled(true)
            showSuggestions()
        } else {
            editText.setInputDisabled(false)
            hideSuggestions()
        }
    }

    /**
     * Emptying the list before hiding means a later show starts blank until setSuggestions refills
     * it.
     */
    protected fun hideSuggestions() {
        getSuggestionAdapter()?.submitList(listOf())
        chipRecyclerView.setVisible(false)
    }

    protected fun showSuggestions() {
        // Nothing happens without focus. If the row is already visible, returning early keeps the
        // scroll from being repeated on every new query.
        if (hasFocus()) {
            if (chipRecyclerView.isVisible) {
                return
            }
            chipRecyclerView.setVisible(true)
            // Wait for the layout pass so the chip row has its height
            chipRecyclerView.post { scrollChipsBy(chipRecyclerView.height) }
        }
    }

    protected fun setSuggestions(suggestionsList: List<Suggestion>) {
        getSuggestionAdapter()?.submitList(suggestionsList)
    }

    /**
     * The base version does nothing; subclasses override it to scroll whatever container holds
     * this view.
     */
    protected open fun scrollChipsBy(scrollBy: Int) {
    }
}
