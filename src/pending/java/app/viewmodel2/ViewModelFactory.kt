/*
 * Factory that holds a fixed set of initializer entries. Each create call hands the requested
 * class, the extras and every entry to ViewModelInitializers.viewModel and returns its result.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.ViewModelInitializers

class ViewModelFactory(
  vararg initializers: InitializerEntry<*>,
) : ViewModelProvider.Factory {
  private val initializers: Array<out InitializerEntry<*>> = initializers

  override fun <VM> create(
    modelClass: Class<VM>,
    extras: CreationExtras,
  ): VM where VM : ViewModel {
    return ViewModelInitializers.viewModel(modelClass.kotlin, extras, *initializers)
  }
}
