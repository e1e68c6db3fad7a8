/*
 * Shows one survey answer as a label and, only while that answer is selected, an animated text
 * field that displays the shared state's message. The field keeps no text of its own; each edit
 * goes out through onValueChange, and the caller must write it back into state.message for it to
 * appear. When the answer becomes selected, the field is focused once so the user can type at
 * once.
 */
package com.quadaro.meisterkit.security.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.security.deleteaccount.network.models.SurveyItem
import com.quadaro.meisterkit.security.deleteaccount.survey.SurveyUIState
import com.quadaro.meisterkit.utils.roundedBorder

@Composable
internal fun SurveyMessageInput(
    item: SurveyItem,
    state: SurveyUIState,
    isSelected: Boolean,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same FocusRequester survives recomposition; it is attached to the field
    // below and used by the effect at the end.
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = item.answer,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
        )
        // The text field exists in composition only while isSelected is true, and it animates in
        // and out as selection changes.
        AnimatedVisibility(visible = isSelected) {
            // A null message is shown as an empty field.
            BasicTextField(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 44.dp)
                    .roundedBorder(
                        1.dp,
                        colorResource(R.color.divider_subtle_tertiary),
                        colorResource(R.color.survey_input_background),
                        8.dp
                    )
                    .focusRequester(focusRequester)
                    .padding(12.dp)
                    .testTag("SurveyInputField"),
                value = state.message ?: "",
                onValueChange = { onValueChange(it) },
                textStyle = TextStyle(fontSize = 16.sp),
            )
        }
    }
    // LaunchedEffect(Unit) runs once each time this branch enters composition. Deselecting and
    // then reselecting the answer requests focus again, but recompositions while it stays selected
    // do not.
    if (isSelected) {
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
    }
}
