/*
 * Renders one survey answer as a tappable row, and for the selected answer shows its nested detail
 * answers by calling itself again. An answer whose id equals "other", in any letter case, is drawn
 * by SurveyMessageInput instead of the row. Selection is found by comparing item.id with optionId.
 * At the top level optionId is the chosen option; nested rows get state.selectedSubOptionId and
 * report taps through onSubItemSelected. Nested rows receive an empty sub-item callback, so taps
 * below the first nested level do nothing.
 */
package com.quadaro.meisterkit.security.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quadaro.meisterkit.ColorResources
import com.quadaro.meisterkit.security.deleteaccount.network.models.SurveyItem
import com.quadaro.meisterkit.security.deleteaccount.survey.SurveyUIState
import com.quadaro.meisterkit.ui.components.AnimatedVisibilityContent
import com.quadaro.meisterkit.utils.clickableArea
import com.quadaro.meisterkit.utils.gradientBorder

@Composable
internal fun SurveyListItem(
    item: SurveyItem,
    optionId: String?,
    state: SurveyUIState,
    onItemSelected: (option: String) -> Unit,
    onSubItemSelected: (subOption: String) -> Unit,
    onMessageUpdate: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Message input is a single item
    if (item.id.equals("other", ignoreCase = true)) {
        // Tapping anywhere in the input area selects this answer. The return below keeps the
        // normal row layout from also being drawn.
        SurveyMessageInput(
            item = item,
            state = state,
            isSelected = optionId == item.id,
            onValueChange = onMessageUpdate,
            modifier = modifier.clickableArea { onItemSelected(item.id) },
        )
        return
    }

    val fullWidth = modifier.fillMaxWidth()
    // Only a selected answer with no sub items gets the gradient border. Unselected answers, and
    // any answer with sub items, keep the plain full-width modifier.
    val background =
        if (item.hasSubItems || optionId != item.id) {
            fullWidth
        } else {
            fullWidth
                .gradientBorder(
                    1.dp,
                    colorResource(ColorResources.gradientLeft),
                    colorResource(ColorResources.gradientRight),
                    20.dp,
                )
        }

    Column(
        modifier = background
            .clickableArea { onItemSelected(item.id) }
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag("SurveyQuestionItem"),
    ) {
        Text(
            text = item.answer,
            modifier = Modifier
                .wrapContentWidth(Alignment.Start)
                .padding(
                    vertical = 4.dp,
                ),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
        )

        // Details stay expanded only while this answer is the selected one, so choosing another
        // option collapses this one.
        AnimatedVisibilityContent(
            isVisible = optionId == item.id,
        ) {
            Column {
                if (item.hasSubItems) {
                    // The spacer is added only when hasSubItems is true, separating the answer
                    // text from its first detail row.
                    Spacer(modifier = Modifier.fillMaxWidth().height(8.dp))
                }
                // When details is null, nothing is drawn inside the expanded area.
                item.details?.forEach { subItem ->
                    val bg = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 56.dp)
                        .padding(
                            vertical = 8.dp,
                        )
                        .background(
                            color = colorResource(ColorResources.surfaceVariant),
                            shape = RoundedCornerShape(20.dp),
                        )

                    // Each detail row is drawn on a rounded surface-variant background. If
                    // selectedSubOptionId is "b", only the detail whose id is "b" is treated as
                    // selected and gets the gradient border.
                    SurveyListItem(
                        item = subItem,
                        optionId = state.selectedSubOptionId,
                        state = state,
                        onItemSelected = onSubItemSelected::invoke,
                        onSubItemSelected = { },
                        onMessageUpdate = onMessageUpdate,
                        modifier = bg,
                    )
                }
            }
        }
    }
}
