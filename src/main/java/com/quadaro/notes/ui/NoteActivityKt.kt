/*
 * Composition local that maps ViewModel classes to assisted factories; it is empty unless a
 * provider supplies a map.
 */
@file:JvmName("NoteActivityKt")

package com.quadaro.notes.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModel
import com.quadaro.notes.di.viewmodel.AssistedViewModelFactory

val LocalViewModelFactoryProvider: ProvidableCompositionLocal<Map<Class<out ViewModel>, AssistedViewModelFactory<*, *>>> = compositionLocalOf { emptyMap() }
