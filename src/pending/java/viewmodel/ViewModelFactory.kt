/*
 * Factory that creates every requested ViewModel by passing its Java class to ViewModelCreator,
 * ignoring the supplied creation extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

internal object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        ViewModelCreator.createViewModel(
            modelClass.java
        )
}
