/*
 * A LifecycleRegistry for one list row that follows a parent lifecycle but never goes past the
 * state the row has asked for. An observer on the parent feeds each parent event into
 * currentState. The state setter records the request and applies it at once only when the parent
 * is already at or above it. Both paths go through the currentState override, which clamps to the
 * request and detaches from the parent on DESTROYED.
 */
package app.projectlist.viewholder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.quadaro.meisterkit.utils.ErrorReporter

internal class ViewHolderLifecycle(owner: LifecycleOwner, private val lifecycle: Lifecycle) : LifecycleRegistry(owner) {

    /**
     * Every parent event moves this lifecycle towards its target state, clamped to the requested state.
     */
    private val observer = LifecycleEventObserver { _, event: Lifecycle.Event -> currentState = event.targetState }

    // Requested state; only applied once the parent lifecycle has reached it
    var state = Lifecycle.State.INITIALIZED
        set(value) {
            field = value

            // E.g. requesting RESUMED while the parent is STARTED leaves currentState alone; the
            // parent's later ON_RESUME brings it up. Lowering to CREATED under a RESUMED parent
            // applies at once.
            if (lifecycle.currentState >= value) currentState = value
        }

    /**
     * Runs after observer and state are set up; adding the observer can deliver the parent's
     * earlier events right away, and each is clamped to INITIALIZED until a state is requested.
     */
    init {
        registerObserver()
    }

    private fun unregisterObserver() = lifecycle.removeObserver(observer)

    private fun registerObserver() = lifecycle.addObserver(observer)

    override var currentState: Lifecycle.State
        get() = super.currentState
        set(nextState) {
            // E.g. a parent ON_RESUME while the request is CREATED yields CREATED.
            val safeState = if (nextState > state) state else nextState

            // Detaching happens before the check below, so the parent observer is removed even
            // when that check returns early.
            if (nextState == Lifecycle.State.DESTROYED) unregisterObserver()

            // A row never asked to be created is reported and left as is, not moved from
            // INITIALIZED to DESTROYED.
            if (state == Lifecycle.State.INITIALIZED && safeState == Lifecycle.State.DESTROYED) {
                ErrorReporter.report(IllegalStateException("Lifecycle VH had INITIALIZED state & was moved to DESTROYED state!"))
                return
            }

            super.currentState = safeState
        }
}
