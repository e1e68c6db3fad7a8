/*
 * Composable that returns the MyTaskListViewModel held by a ViewModelStoreOwner under an optional
 * key. The view model is built only on first request, through a factory looked up in the supplied
 * ViewModelFactories. The owner defaults to the composition's local owner and throws if none is
 * provided.
 */
package com.quadaro.meistertask.home.mytasks.viewmodel

import android.os.Bundle
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.MyTaskListViewModel

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.viewModelFactory

import viewmodelfactory.ViewModelFactories

@Composable
fun myTaskListViewModel(
    viewModelProvider: ViewModelFactories,
    savedInstanceState: Bundle,
    key: String? = null,
    viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
): MyTaskListViewModel = viewModel(
    key = key,
    viewModelStoreOwner = viewModelStoreOwner,
    factory = viewModelFactory {
        addInitializer(MyTaskListViewModel::class) {
            // Entries are indexed by key. A missing entry, or one whose factory is not a
            // MyTaskListViewModel.Factory, throws instead of yielding null.
            val factory =
                viewModelProvider.entries.associateBy { it.key }[MyTaskListViewModel.Factory::class.java]?.factory as? MyTaskListViewModel.Factory
                    ?: throw IllegalStateException("Factory for ${MyTaskListViewModel.Factory::class.java} not found")
            factory.create(savedInstanceState)
        }
    }
)
