/*
 * Gives a list row its own lifecycle that an adapter drives with ensureCreated, resume and pause,
 * while ViewHolderLifecycle keeps the row from running ahead of the parent lifecycle.
 */
package app.projectlist.viewholder

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

internal class LifecycleViewHolder(binding: ViewDataBinding, parentLifecycle: Lifecycle) : BaseViewHolder(binding), LifecycleOwner {

    private val viewHolderLifecycle = ViewHolderLifecycle(this, parentLifecycle)

    override val lifecycle: Lifecycle
        get() = viewHolderLifecycle

    fun ensureCreated() {
        // Raises the requested state only when it is below CREATED, so calling this on a resumed
        // holder does not drop it back.
        if (viewHolderLifecycle.state < Lifecycle.State.CREATED) viewHolderLifecycle.state = Lifecycle.State.CREATED
    }

    fun resume() {
        viewHolderLifecycle.state = Lifecycle.State.RESUMED
    }

    fun pause() {
        viewHolderLifecycle.state = Lifecycle.State.CREATED
    }
}
