/*
 * Supplies a task-creation ViewModel to Compose, built by a factory taken from a
 * ViewModelFactories registry. The registry and checklist id are held in remembered lambdas.
 * viewModel is then given an initializer that looks up the entry keyed by
 * TaskCreateViewModelFactory's class, casts it, and calls create with the checklist id. The
 * initializer runs only when the store owner holds no instance under the key, so later calls with
 * any checklistId reuse the stored ViewModel.
 */
package com.quadaro.meistertask.home.task.create

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.quadaro.meistertask.home.task.create.TaskCreateViewModelImpl.TaskCreateViewModelFactory
import viewmodelfactory.ViewModelFactories

/**
 * Throws IllegalStateException if no owner is passed and none is in composition, or if no entry of
 * the right factory type is registered; associateBy keeps the last of duplicate keys.
 */
@Composable
fun taskCreateViewModel(
    viewModelProvider: ViewModelFactories,
    checklistId: Long,
    key: String? = null,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
): TaskCreateViewModelImpl {
    // Retrieve all the necessary variables to inject in the ViewModel instance
    val viewModelFactories = remember(viewModelProvider) { { viewModelProvider } }
    // This lambda is rebuilt only when checklistId changes, and it captures that id for create.
    val initializeViewModel = remember(checklistId) {
        { it: TaskCreateViewModelFactory -> it.create(checklistId) }
    }

    // Define the initializer for TaskCreateViewModelImpl
    val initializer: CreationExtras.() -> TaskCreateViewModelImpl = {
        val factories = viewModelFactories().entries
        val matching = factories.associateBy { it.key }

        val factory = matching[TaskCreateViewModelFactory::class.java]?.factory as? TaskCreateViewModelFactory
            ?: error("Factory for ${TaskCreateViewModelFactory::class.java} not found")

        initializeViewModel(factory)
    }

    // Return an instance of TaskCreateViewModelImpl
    return viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        key = key,
        initializer = initializer
    )
}
