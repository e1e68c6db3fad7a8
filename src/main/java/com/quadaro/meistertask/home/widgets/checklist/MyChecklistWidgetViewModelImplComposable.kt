/*
 * Builds a Compose-scoped MyChecklistWidgetViewModelImpl by finding its Factory among the injected
 * ViewModelFactories entries and calling create() in a lifecycle initializer. The store owner and
 * key decide which cached instance is returned.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import viewmodelfactory.ViewModelFactories

/**
 * The owner defaults to the nearest LocalViewModelStoreOwner and fails at once if none is
 * provided.
 */
@Composable
internal fun myChecklistWidgetViewModel(
    viewModelProvider: ViewModelFactories,
    key: String? = null,
    viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
): MyChecklistWidgetViewModelImpl = viewModel(
    modelClass = MyChecklistWidgetViewModelImpl::class,
    factory = viewModelFactory {
        // Runs only when the owner holds no instance for this class and key, so the lookup and
        // create() happen once per owner and key; a missing or mistyped entry throws here.
        initializer {
            // Pick the registered factory whose type matches this view model's factory interface.
            val factory = viewModelProvider.entries
                .associateBy { it.key }[MyChecklistWidgetViewModelImpl.Factory::class.java]
                ?.factory as? MyChecklistWidgetViewModelImpl.Factory
                ?: error("Factory for ${MyChecklistWidgetViewModelImpl.Factory::class.java} not found")
            factory.create()
        }
    },
    viewModelStoreOwner = viewModelStoreOwner,
    key = key
)
