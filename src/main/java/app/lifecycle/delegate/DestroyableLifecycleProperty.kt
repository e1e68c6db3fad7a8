package app.lifecycle.delegate

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import lifecycle.Releasable

/**
 * Creates its value on the first read and keeps it until [owner] is destroyed; then the value is
 * released (when it is [Releasable]) and dropped, so a later read creates a new one.
 */
class DestroyableLifecycleProperty<T : Any>(
    owner: LifecycleOwner,
    private val create: () -> T,
) : ReadOnlyProperty<Any, T>, DefaultLifecycleObserver {

    private var value: T? = null

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        value ?: create().also { value = it }

    override fun onDestroy(owner: LifecycleOwner) {
        (value as? Releasable)?.release()
        value = null
    }
}
