/*
 * Returns the ViewModel stored under a key, and creates and stores a new one only when that slot
 * holds no instance of the requested class.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass
import viewmodel.ViewModelInitializers

class ViewModelProviderImpl(
  private val store: ViewModelStore,
  private val factory: ViewModelProvider.Factory,
  private val extras: CreationExtras,
) {
  fun <T : ViewModel> getViewModel(
    modelClass: KClass<T>,
    key: String = ViewModelInitializers.defaultKey(modelClass),
  ): T {
    val viewModel = store.get(key)

    // A null slot fails this check, so the !! below only ever sees a stored instance.
    if (modelClass.isInstance(viewModel)) {
      (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
      @Suppress("UNCHECKED_CAST")
      return viewModel as T
    }

    // The key is added to a copy of the extras, and the new instance replaces whatever the store
    // held under that key.
    return ViewModelProviders.createViewModel(factory, modelClass, MutableCreationExtras(extras)
      .apply {
        set(ViewModelInitializers.ViewModelKey, key)
      }).also { store.put(key, it) }
  }
}
