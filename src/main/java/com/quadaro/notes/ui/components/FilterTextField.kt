/*
 * Shows a search-style text field whose text is owned by the caller: it displays filterQuery and
 * reports every edit through onFilterTextChanged, so the caller must feed the new value back for
 * typing to appear. Gaining focus calls onStartEditing, the trailing button clears the query by
 * sending an empty string, and the keyboard's Search action re-sends the current query and then
 * drops focus.
 */
package com.quadaro.notes.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import com.quadaro.notes.ui.theme.MeisterTheme
import resources.Strings

/**
 * The default colors set no trailing icon colors, so the clear button's tint comes from
 * TextFieldDefaults, and it uses the focused tint whether or not the field has focus.
 */
@Composable
fun FilterTextField(
    placeholderResId: Int,
    filterQuery: String,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
    textStyle: TextStyle = MeisterTheme.typography.bodyLarge,
    colors: TextFieldColors = TextFieldDefaults.colors(
        cursorColor = MeisterTheme.colors.primary,
        focusedTextColor = MeisterTheme.colors.onSurface,
        unfocusedTextColor = MeisterTheme.colors.onSurface,
        focusedPlaceholderColor = MeisterTheme.colors.onSurface,
        unfocusedPlaceholderColor = MeisterTheme.colors.onSurface,
        unfocusedContainerColor = MeisterTheme.colors.surface,
        focusedContainerColor = MeisterTheme.colors.surface,
        focusedIndicatorColor = Color.Transparent,  // we don't want an underline
        unfocusedIndicatorColor = Color.Transparent,
        focusedLeadingIconColor = MeisterTheme.colors.onSurface,
        unfocusedLeadingIconColor = MeisterTheme.colors.onSurface,
    ),
    onFilterTextChanged: (String) -> Unit,
    onStartEditing: () -> Unit = {},
) {
    // Read here in the composable body because the onSearch lambda below is not composable and
    // cannot read a CompositionLocal itself.
    val focusManager = LocalFocusManager.current
    // The modifier from the caller comes first, so full width, horizontal padding and the test tag
    // are added after whatever the caller supplied.
    TextField(
        value = filterQuery,
        onValueChange = onFilterTextChanged,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MeisterTheme.spacing.medium)
            .testTag("FilterTextField")
            .onFocusChanged {
                // Notify the caller once the text field gains focus
                if (it.hasFocus) {
                    // This runs on every change to focus where focus is held, so leaving the field
                    // and returning calls onStartEditing again.
                    onStartEditing()
                }
            },
        textStyle = textStyle,
        placeholder = {
            Text(
                text = stringResource(id = placeholderResId),
                style = textStyle,
            )
        },
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = stringResource(id = placeholderResId),
            )
        },
        trailingIcon = {
            // Show a 'cancel' button if the filter is not empty
            if (filterQuery.isNotEmpty()) {
                // Clearing goes through the same callback as typing, so the caller cannot tell a
                // clear from an edit; once filterQuery becomes empty this button is no longer
                // shown.
                IconButton(onClick = {
                    onFilterTextChanged("")
                }) {
                    // The second positional argument is the content description, taken from the
                    // clear-filter string resource.
                    Icon(
                        imageVector = Icons.Default.Cancel,
                        stringResource(id = Strings.clearFilter),
                        tint = colors.focusedTrailingIconColor,
                    )
                }
            }
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(
            onSearch = {
                onFilterTextChanged(filterQuery)
                focusManager.clearFocus()
            }
         ),
        singleLine = singleLine,
        shape = MeisterTheme.shapes.small,
        colors = colors,
    )
}
