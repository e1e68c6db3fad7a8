package iterable

import android.content.Context
import app.registry.InstanceRegistry

/**
 * Sets up the marketing messages for a screen: registers an [IterableComponent] in the
 * registry unless one is registered already.
 */
object IterableSdk {
    fun initialize(context: Context) {
        if (InstanceRegistry.instances.none { it is IterableComponent }) {
            InstanceRegistry.instances.add(IterableComponent())
        }
    }
}
