/*
 * Gives composables a store navigator built from the current account environment and the hosting
 * activity. Previews in inspection mode get null.
 */
package com.quadaro.notes.util.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.quadaro.meisterkit.utils.AccountEnvironment
import extensions.currentActivity
import app.navigation.StoreNavigator
import app.navigation.createStoreNavigator
import androidx.fragment.app.FragmentActivity

@Composable
fun rememberNavigationHelper(): StoreNavigator? =
    if (LocalInspectionMode.current) {
        null
    } else {
        val activity = LocalContext.currentActivity()
        // remember has no keys, so the navigator made in the first composition is kept across
        // recompositions.
        remember {
            AccountEnvironment.current().createStoreNavigator { activity as FragmentActivity }
        }
    }
