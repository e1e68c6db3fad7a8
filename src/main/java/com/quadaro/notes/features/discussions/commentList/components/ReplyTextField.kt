/*
 * Renders the reply input for a discussion as a controlled field. The caller holds the text,
 * receives each edit through onTextChange, and is asked to send through onSend from either the
 * trailing icon or the keyboard's Send action. Null text means no reply is in progress and drops
 * focus, while blank text only disables sending.
 */
package com.quadaro.notes.features.discussions.commentList.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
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
 * A Text Field composable function used for the Reply to the Discussion or Comment.
 *
 * @param text Text value of the reply
 * @param onTextChange Called every time the text value of the reply changes
 * @param onSend Called if the message should be sent
 * @param modifier The [Modifier] to be used for this composable
 */
@Composable
fun ReplyTextField(
    text: String?,
    onTextChange: (String) -> Unit,
    onSend: () -> Unit,
    modifier: Modifier = Modifier
) {
    val scrollState = rememberScrollState()
    val colors = LocalMeisterColors.current
    // One flag drives the icon drawable, its clickable state and the IME handler. Null, empty or
    // whitespace-only text such as "  " gives false, and "ok" gives true.
    val isInputValid = !text.isNullOrBlank()

    // Release the focus while there is no text
    if (text == null) {
        // Runs during composition on each recomposition while text is null. Passing force = true
        // clears focus even if the focused node would keep it. Blank text that is not null keeps
        // focus.
        LocalFocusManager.current.clearFocus(true)
    }

    // Null text is shown as an empty string. Indicator lines are transparent in every state, so
    // the 1.dp extraLarge border is the only outline. Tint Unspecified keeps the send drawables'
    // own colors. The Send IME action repeats the validity check because the icon's disabled
    // clickable does not block keyboard actions.
    TextField(
        value = text ?: "",
        onValueChange = onTextChange,
        modifier = modifier
            .verticalScroll(scrollState)
            .border(
                width = 1.dp,
                color = colors.outlineVariant,
                shape = LocalShapes.current.extraLarge
            )
            .testTag("replyField"),
        placeholder = { Text(text = stringResource(id = Strings.replyPlaceholder)) },
        trailingIcon = {
            Icon(
                painter = painterResource(id = if (isInputValid) Drawables.sendEnabled else Drawables.sendDisabled),
                contentDescription = stringResource(id = Strings.send),
                modifier = Modifier.clickable(
                    enabled = isInputValid,
                    onClick = onSend
                ),
                tint = Color.Unspecified
            )
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
        keyboardActions = KeyboardActions(onSend = { if (isInputValid) onSend() }),
        maxLines = 4,
        colors = TextFieldDefaults.colors(
            focusedTextColor = colors.darkTextPrimary,
            unfocusedTextColor = colors.darkTextPrimary,

            focusedContainerColor = colors.onSurface,
            unfocusedContainerColor = colors.onSurface,

            cursorColor = colors.primary,

            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,

            focusedPlaceholderColor = colors.placeholderText,
            unfocusedPlaceholderColor = colors.placeholderText
        ),
    )
}
