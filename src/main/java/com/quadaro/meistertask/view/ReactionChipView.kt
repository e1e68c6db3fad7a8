/*
 * Chip view that inflates a data-bound layout and shows one reaction from a nested observable
 * holding its selected flag and count. Toggling the observable moves the count by one, notifies
 * data binding, and may call a listener. The view passes its onReactionToggle listener to an
 * observable only when that observable is assigned, so the listener must be set before
 * reactionToggleObservable for it to take effect.
 */
package com.quadaro.meistertask.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.model.Reaction
import app.databinding.ReactionChipBinding

/**
 * Chip showing one reaction with its count, bound to a [ReactionToggleObservable].
 */
class ReactionChipView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: ReactionChipBinding

    private var reactionToggleListener: ((Reaction) -> Unit)? = null

    /**
     * selected and count change only through select and unselect, and each real transition moves
     * count by exactly one. For example, unselected with count 2 becomes selected with 3; calling
     * select again keeps 3 but still notifies.
     */
    class ReactionToggleObservable(isSelected: Boolean, count: Int, val reaction: Reaction) : BaseObservable() {
        var selected: Boolean = isSelected
            private set

        var count: Int = count
            private set

        private var toggleListener: ((Reaction) -> Unit)? = null

        /**
         * Resolved from the application context on every read, using the reaction's drawable
         * resource.
         */
        val drawable: Drawable?
            get() = ContextCompat.getDrawable(Meistertask.appContext, reaction.drawableRes)

        private fun unselect() {
            if (selected) {
                count--
                selected = false
            }
            notifyChange()
        }

        fun select() {
            if (!selected) {
                count++
                selected = true
            }
            notifyChange()
        }

        /**
         * Flips the state first and then, only if notifyListener is true, invokes the listener,
         * which therefore sees the updated count.
         */
        fun toggle(notifyListener: Boolean) {
            if (selected) {
                unselect()
            } else {
                select()
            }
            if (notifyListener) {
                toggleListener?.invoke(reaction)
            }
        }

        fun setToggleListener(toggleListener: ((Reaction) -> Unit)?) {
            this.toggleListener = toggleListener
        }
    }

    /**
     * Starts with no observable bound and flushes bindings at once so the chip renders in its
     * empty state.
     */
    init {
        binding = ReactionChipBinding.inflate(LayoutInflater.from(context), this, true)
        binding.reactionObservable = null
        binding.executePendingBindings()
    }

    /**
     * Binds the new observable, gives it the current listener and flushes bindings before storing
     * the field; any listener the observable already had is replaced, possibly with null.
     */
    var reactionToggleObservable: ReactionToggleObservable? = null
        set(reactionToggleObservable) {
            binding.reactionObservable = reactionToggleObservable
            binding.reactionObservable?.setToggleListener(reactionToggleListener)
            binding.executePendingBindings()

            field = reactionToggleObservable
        }

    /**
     * The setter only stores the listener; an observable that is already bound keeps whatever
     * listener it was given.
     */
    var onReactionToggle: ((Reaction) -> Unit)?
        get() = reactionToggleListener
        set(onReactionToggle) {
            this.reactionToggleListener = onReactionToggle
        }

}
