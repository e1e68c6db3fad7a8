package com.quadaro.notes.features.editor.viewmodel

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
 * [EditorViewModelImpl] Composable creator that builds the view model through the matching factory
 * taken from [viewModelProvider].
 * @param viewModelProvider Source of the registered view model factories
 * @param token token string
 * @param key The key to identify the ViewModel within the [viewModelStoreOwner].
 * @param viewModelStoreOwner [LocalViewModelStoreOwner] current as a viewModelStoreOwner if one was not provided.
 * @return Instanced [EditorViewModelImpl]
 */
@Composable
public fun editorViewModel(
    viewModelProvider: ViewModelFactories,
    token: String,
    key: String? = null,
    viewModelStoreOwner: ViewModelStoreOwner =
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
): EditorViewModelImpl {
    // Owners that supply a default factory also carry default creation extras; passing them on
    // keeps those values available, while any other owner gets empty extras.
    val extras = when (viewModelStoreOwner) {
        is HasDefaultViewModelProviderFactory -> viewModelStoreOwner.defaultViewModelCreationExtras
        else -> CreationExtras.Empty
    }

    val factory = viewModelFactory {
        initializer {
            // Looks up the factory registered under its class and lets it create the view model
            val viewModelFactory =
                viewModelProvider.entries.associateBy { it.key }[EditorViewModelImpl.Factory::class.java]
                    ?.factory as? EditorViewModelImpl.Factory
                    ?: error("Factory for ${EditorViewModelImpl.Factory::class.java} not found")

            // The token reaches the view model only here, on first creation; a later call with
            // another token but the same key and owner returns the stored instance unchanged.
            viewModelFactory.create(token)
        }
    }

    // A null key falls back to the class-based default key, giving one instance per owner;
    // distinct keys keep separate instances.
    return viewModel(
        modelClass = EditorViewModelImpl::class,
        viewModelStoreOwner = viewModelStoreOwner,
        key = key,
        factory = factory,
        extras = extras,
    )
}
