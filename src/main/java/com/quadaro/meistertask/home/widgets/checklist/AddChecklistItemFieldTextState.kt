/*
 * Builds a fresh, empty text-field value holder each time this lambda is invoked.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

private val AddChecklistItemFieldTextState = { mutableStateOf(TextFieldValue()) }
