package com.quadaro.notes.features.note.list.viewmodel

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import viewmodelfactory.ViewModelFactories

/**
 * [NoteListViewModelImpl] Composable creator that builds the view model through the matching factory
 * taken from [viewModelProvider].
 * @param viewModelProvider Source of the registered view model factories
 * @param key The key to identify the ViewModel within the [viewModelStoreOwner].
 * @param viewModelStoreOwner [LocalViewModelStoreOwner] current as a viewModelStoreOwner if one was not provided.
 * @return Instanced [NoteListViewModelImpl]
 */
@Composable
public fun noteListViewModel(
    viewModelProvider: ViewModelFactories,
    key: String? = null,
    viewModelStoreOwner: ViewModelStoreOwner =
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
): NoteListViewModelImpl {
    // Default creation extras are forwarded only when the owner provides them; otherwise empty
    // extras are used.
    val extras = when (viewModelStoreOwner) {
        is HasDefaultViewModelProviderFactory -> viewModelStoreOwner.defaultViewModelCreationExtras
        else -> CreationExtras.Empty
    }

    val factory = viewModelFactory {
        // This block runs only when the owner's store holds no instance for this key, so the
        // lookup, and its error for a missing or wrongly typed factory, happen then and not on
        // every recomposition.
        initializer {
            // Looks up the factory registered under its class and lets it create the view model
            val viewModelFactory =
                viewModelProvider.entries.associateBy { it.key }[NoteListViewModelImpl.Factory::class.java]
                    ?.factory as? NoteListViewModelImpl.Factory
                    ?: error("Factory for ${NoteListViewModelImpl.Factory::class.java} not found")

            viewModelFactory.create()
        }
    }

    // Passing a distinct key lets several list view models live in the same owner.
    return viewModel(
        modelClass = NoteListViewModelImpl::class,
        viewModelStoreOwner = viewModelStoreOwner,
        key = key,
        factory = factory,
        extras = extras,
    )
}
