/*
 * Keeps a composable lazy-list item lambda in an object, so only one instance exists and every
 * reference gets that same lambda rather than a new one.
 */
package com.quadaro.notes.features.note.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object NoteListScreenSingletons {
  // List item holding a 56 dp spacer
  internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(56.dp))
  }
}
