/*
 * ChipGroup holding one ReactionChipView per reaction observable, with each chip tagged by the
 * reaction key so it can be found later. setReactions rebuilds every chip from a list.
 * toggleReaction flips an existing chip or adds a new selected chip with count 1, and a chip is
 * removed once its count reaches zero. Two binding adapters expose the list and the toggle
 * callback to layout XML.
 */
package com.quadaro.meistertask.view

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.BindingAdapter
import com.google.android.material.chip.ChipGroup
import com.quadaro.meistertask.model.Reaction

class ReactionsView constructor(context: Context, attrs: AttributeSet?) : ChipGroup(context, attrs) {

    companion object {
        const val CHIP_MARGIN = 8

        /**
         * Binding adapter for android:setReactions that delegates to setReactions.
         */
        @JvmStatic
        @BindingAdapter("android:setReactions")
        fun setReactions2(reactionsView: ReactionsView, listOfReactionsObservables: List<ReactionChipView.ReactionToggleObservable>) {
            reactionsView.setReactions(listOfReactionsObservables)
        }

        /**
         * Binding adapter for android:onReactionToggle that stores the callback on the view.
         */
        @JvmStatic
        @BindingAdapter("android:onReactionToggle")
        fun setOnReactionToggle2(reactionsView: ReactionsView, onReactionToggle: (Reaction) -> Unit) {
            reactionsView.onReactionToggle = onReactionToggle
        }
    }

    var onReactionToggle: ((Reaction) -> Unit)? = null

    private fun addReaction(observable: ReactionChipView.ReactionToggleObservable) {
        addReactionChip(observable)
    }

    private fun addReactionChip(observable: ReactionChipView.ReactionToggleObservable) {
        /* Create new LayoutParams */
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        /* Create new ReactionChipView and set the observable */
        val chip = ReactionChipView(context).apply {
            this.layoutParams = layoutParams
            reactionToggleObservable = observable
            // The key tag is what toggleReaction's findViewWithTag lookup matches on.
            tag = observable.reaction.key
            // Overwrites the listener the chip passed in, forwarding user toggles to the group's
            // onReactionToggle as read at call time. The chip is then dropped if its count fell to
            // zero.
            reactionToggleObservable?.setToggleListener { this@ReactionsView.onReactionToggle?.invoke(it); removeChipIfEmpty(this) }
        }

        /* Add chip to ChipGroup */
        this.addView(chip, layoutParams)
    }

    private fun removeChipIfEmpty(reactionChipView: ReactionChipView) {
        // Compares the count with exactly 0; a chip whose count is above zero stays.
        if (reactionChipView.reactionToggleObservable?.count == 0) { removeView(reactionChipView) }
    }

    /**
     * Passing false keeps onReactionToggle from firing for toggles driven from outside. For
     * example, a selected chip with count 1 drops to 0 and is removed, while an unknown key gets a
     * new selected chip with count 1.
     */
    fun toggleReaction(reaction: Reaction) {
        val view = findViewWithTag<ReactionChipView>(reaction.key)
        if (view != null ) {
            view.reactionToggleObservable?.toggle(false)
            removeChipIfEmpty(view)
        } else {
            addReactionChip(
                ReactionChipView.ReactionToggleObservable(
                    isSelected = true,
                    count = 1,
                    reaction = reaction
                )
            )
        }
    }

    /**
     * Clears every chip first, then adds one chip per observable in list order, so an empty list
     * leaves the group empty.
     */
    fun setReactions(listOfReactionsObservables: List<ReactionChipView.ReactionToggleObservable>) {
        removeAllViews()
        listOfReactionsObservables.forEach(::addReaction)
    }
}
