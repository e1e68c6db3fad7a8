/*
 * Renders the comment input field, whose text is owned by the caller: edits go back through
 * onTextChange, and a send can be triggered either by the trailing icon or by the keyboard's Send
 * action. Both triggers are gated by the same non-blank check. A null text acts as a reset signal:
 * the field shows empty and focus is forcibly cleared, so a caller can set the text to null after
 * sending to dismiss the keyboard.
 */
package com.quadaro.notes.features.discussions.commentList.components

import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.quadaro.sharedUi.theme.LocalMeisterColors
import com.quadaro.sharedUi.theme.LocalShapes
import resources.Drawables
import resources.Strings

/**
 * Composable for the Add comment TextField.
 *
 * @param text The text value.
 * @param onTextChange The callback for value changes.
 * @param onSend The callback for tap on the send button.
 * @param modifier The modifier for the text field.
 * @param placeholderText The id of the string for the placeholder text.
 */
@Composable
fun AddCommentTextField(
    text: String?,
    onTextChange: (String) -> Unit,
    onSend: () -> Unit,
    modifier: Modifier = Modifier,
    @StringRes placeholderText: Int = Strings.addCommentPlaceholder,
) {
    // Remembered so the horizontal scroll position survives recomposition as the text grows.
    val scrollState = rememberScrollState()
    val colors = LocalMeisterColors.current

    // The null check is needed because text is nullable, and isNotBlank rejects whitespace-only
    // input such as "   ". For that input the disabled icon is shown, and neither the icon nor the
    // IME Send calls onSend.
    val isInputValid = text != null && text.isNotBlank()
    if (text == null) {
        // This runs during composition, so it repeats on every recomposition while text stays
        // null. force = true clears focus even if the focused element would otherwise keep it.
        LocalFocusManager.current.clearFocus(force = true)
    }

    // TextField needs a non-null String, so null and "" look the same; they differ only in the
    // focus clearing above.
    val value = text ?: ""

    // The indicator colors are transparent because the 1.dp border draws the outline instead. The
    // "replyField" test tag lets UI tests locate the field.
    TextField(
        value = value,
        onValueChange = onTextChange,
        modifier = modifier
            .horizontalScroll(scrollState)
            .border(
                width = 1.dp,
                color = colors.surfaceVariant,
                shape = LocalShapes.current.medium,
            )
            .testTag("replyField"),
        placeholder = { Text(text = stringResource(placeholderText)) },
        trailingIcon = {
            Icon(
                painter = painterResource(if (isInputValid) Drawables.sendEnabled else Drawables.sendDisabled),
                contentDescription = stringResource(Strings.sendComment),
                modifier = Modifier.clickable(isInputValid) { onSend() },
                tint = Color.Unspecified,
            )
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
        keyboardActions = KeyboardActions(
            onSend = {
                if (isInputValid) onSend()
            }
        ),
        maxLines = 4,
        colors = TextFieldDefaults.colors(
            focusedTextColor = colors.darkTextPrimary,
            unfocusedTextColor = colors.darkTextPrimary,
            focusedContainerColor = colors.surface,
            unfocusedContainerColor = colors.surface,
            cursorColor = colors.primary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            focusedPlaceholderColor = colors.placeholderText,
            unfocusedPlaceholderColor = colors.placeholderText,
        ),
    )
}
