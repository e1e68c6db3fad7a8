package com.quadaro.meistertask.home.common

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

// Hands a result stored under [key] to [onResult] once, then removes it from the saved state.
@Composable
internal fun <T> NavBackStackEntry.ConsumeNavResult(
    key: String,
    onResult: (T) -> Unit
) {
    // An absent key reads as null, so nothing runs until a result is stored.
    val result = savedStateHandle.getStateFlow<T?>(key, null).collectAsStateWithLifecycle()

    result.value?.let {
        onResult.invoke(it)
        // Removed after the callback so the same result is not handed over twice.
        savedStateHandle.remove<T>(key)
    }
}


// Falls back to the local owner when no back stack entry is given.
@Composable
internal fun viewModelStoreOwner(navBackStackEntry: NavBackStackEntry?): ViewModelStoreOwner {
    // The entry wins; with neither present this throws.
    return navBackStackEntry
        ?: (LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("Required value was null."))
}
