package iterable

import android.content.Context
import app.registry.InstanceRegistry

/**
 * Starts the marketing SDK: unless a component is registered already, one is built from the
 * registered sync component, its messaging service set up, and the component registered.
 */
object IterableSdk {
    fun initialize(context: Context) {
        if (InstanceRegistry.instances.none { it is IterableComponent }) {
            val component = InstanceRegistry.instances.filterIsInstance<IterableComponent.FactoryProvider>().last().iterableComponent()
            component.marketingCommunicationService.initialize()
            InstanceRegistry.instances.add(component)
        }
    }
}
