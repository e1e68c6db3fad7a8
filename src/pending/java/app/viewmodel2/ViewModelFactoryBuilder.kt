/*
 * Collects one initializer per ViewModel class, then turns them into a factory.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass
import viewmodel.ViewModelInitializers
import viewmodel.canonicalName

class ViewModelFactoryBuilder {
  private val initializers = mutableMapOf<KClass<*>, InitializerEntry<*>>()

  fun <T : ViewModel> addInitializer(
    clazz: KClass<T>,
    initializer: CreationExtras.() -> T,
  ) {
    // A second initializer for the same class throws IllegalArgumentException instead of replacing
    // the first one.
    require(!initializers.contains(clazz)) {
      "A `initializer` with the same `clazz` has already been added: ${clazz.canonicalName}."
    }

    initializers[clazz] = InitializerEntry(clazz, initializer)
  }

  /**
   * Entries are passed in insertion order, and the map is not cleared afterwards.
   */
  fun build(): ViewModelProvider.Factory = ViewModelInitializers.buildFactory(initializers.values)
}
