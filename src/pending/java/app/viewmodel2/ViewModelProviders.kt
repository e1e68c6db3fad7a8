package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

object ViewModelProviders {
  /**
   * Overloads are tried in this order: KClass with extras, then Class with extras, then Class
   * alone, which drops the extras.
   */
  fun <VM : ViewModel> createViewModel(
    factory: ViewModelProvider.Factory,
    modelClass: KClass<VM>,
    extras: CreationExtras,
  ): VM {
    // A factory that lacks an implementation of a create overload throws
    // AbstractMethodError, so the remaining overloads are tried in turn.
    try {
      return factory.create(modelClass, extras)
    } catch (e: AbstractMethodError) {
      return try {
        factory.create(modelClass.java, extras)
      } catch (e: AbstractMethodError) {
        factory.create(modelClass.java)
      }
    }
  }
}
