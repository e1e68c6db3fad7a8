/*
 * Returns the TaskOverviewViewModelImpl held by the given store owner under the given key. On
 * first request it creates the view model with the Factory registered in ViewModelFactories.
 */
package com.quadaro.meistertask.home.widgets.taskOverview

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import viewmodelfactory.ViewModelFactories

@Composable
public fun taskOverviewViewModel(
    viewModelProvider: ViewModelFactories,
    key: String? = null,
    viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
): TaskOverviewViewModelImpl {
    val factory = viewModelFactory {
        initializer {
            // Runs only when the store has no instance yet. For duplicate keys, associateBy keeps
            // the last entry.
            val factories = viewModelProvider.entries.associateBy { it.key }
            // Throws if nothing is registered under the Factory class, or if the registered
            // factory is not this Factory type.
            val factory = factories[TaskOverviewViewModelImpl.Factory::class.java]?.factory as? TaskOverviewViewModelImpl.Factory
                ?: throw IllegalStateException("Factory for ${TaskOverviewViewModelImpl.Factory::class.java} not found")
            factory.create()
        }
    }
    // An instance already stored for this key and class is returned without calling the factory.
    return viewModel<TaskOverviewViewModelImpl>(
        viewModelStoreOwner = viewModelStoreOwner,
        key = key,
        factory = factory
    )
}
