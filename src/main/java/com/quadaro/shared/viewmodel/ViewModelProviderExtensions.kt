/*
 * Holds ViewModelFactories in a composition local, which defaults to an empty map, and exposes a
 * composable getter that reads its current value.
 */
package com.quadaro.shared.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import viewmodelfactory.ViewModelFactories

val LocalViewModelProviders: ProvidableCompositionLocal<ViewModelFactories> =
    compositionLocalOf { ViewModelFactories(emptyMap()) }

public val viewModelProviders: ViewModelFactories
    @Composable
    get() = LocalViewModelProviders.current
