/*
 * Renders the delete-account survey from a SurveyUIState. While loading it shows only a centered
 * loader; otherwise it shows a scrolling list with a title, one SurveyListItem per survey option,
 * a delete button and a continue-subscription link. The composable keeps no state of its own: each
 * user action goes out through a callback, and the chosen option, message text and submission
 * validity come back in through a new state.
 */
package com.quadaro.meisterkit.security.deleteaccount.survey

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quadaro.meisterkit.R
import com.quadaro.meisterkit.security.composables.SurveyListItem
import com.quadaro.meisterkit.ui.components.LoadingIndicatorView
import com.quadaro.meisterkit.utils.clickableArea

/**
 * Callers must recompose with an updated state after each callback, because nothing here changes
 * what is shown. The passed modifier applies only to the outer Box or LazyColumn.
 */
@Composable
internal fun SurveyList(
    state: SurveyUIState,
    onItemSelected: (String) -> Unit,
    onSubItemSelected: (String) -> Unit,
    onMessageUpdate: (String) -> Unit,
    onDeleteAccount: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // While isLoading is true, no survey rows or buttons are composed, so none of the callbacks
    // can fire.
    if (state.isLoading) {
        Box(
            modifier = modifier.fillMaxSize()
        ) {
            // UI tests locate the loader by this test tag, so renaming it breaks them.
            LoadingIndicatorView(
                modifier = Modifier.align(Alignment.Center).testTag("CircularLoaderView")
            )
        }
    } else {
        // Padding comes before safeDrawingPadding, so the fixed 16dp and 8dp margins sit outside
        // the system-bar insets.
        LazyColumn(
            modifier = modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .safeDrawingPadding(),
        ) {
            item {
                // The product name and a second string resource fill the title template, so that
                // template must take two arguments in this order.
                Text(
                    text = stringResource(
                        R.string.delete_account_survey_title,
                        state.productName,
                        stringResource(R.string.delete_account_survey_title_argument)
                    ),
                    color = colorResource(R.color.survey_title_text),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    modifier = Modifier.padding(bottom = 16.dp)
                )
            }
            // Each row gets selectedOptionId and the whole state, so the row itself decides
            // whether it is selected. Without explicit keys, rows are tracked by position.
            items(state.items) { item ->
                SurveyListItem(
                    item = item,
                    optionId = state.selectedOptionId,
                    state = state,
                    onItemSelected = onItemSelected,
                    onSubItemSelected = onSubItemSelected,
                    onMessageUpdate = onMessageUpdate,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 56.dp)
                        .padding(vertical = 8.dp)
                        .background(color = colorResource(R.color.survey_item_background), shape = RoundedCornerShape(20.dp))
                )
            }
            item {
                // When isValidSubmission is false, the background drops to 0.3 alpha and clicks
                // are disabled, so the button's look and behaviour match. Padding before
                // background leaves a 20dp margin outside the colored shape. height(50.dp) fixes
                // the height before fillMaxSize, and wrapContentHeight centers the text vertically
                // within those 50dp.
                Text(
                    text = stringResource(R.string.delete_account),
                    modifier = Modifier
                        .padding(vertical = 20.dp)
                        .background(
                            color = colorResource(R.color.delete_account_button_background)
                                .copy(alpha = if (state.isValidSubmission) 1.0f else 0.3f),
                            shape = RoundedCornerShape(16.dp)
                        )
                        .height(50.dp)
                        .fillMaxSize()
                        .wrapContentHeight(Alignment.CenterVertically)
                        .clickable(enabled = state.isValidSubmission) { onDeleteAccount() }
                        .testTag("DeleteAccountButton"),
                    color = colorResource(R.color.delete_account_button_text),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W900,
                    textAlign = TextAlign.Center,
                )
            }
            item {
                // This link stays clickable whether or not the submission is valid, and it leaves
                // through onBackPressed.
                Text(
                    text = stringResource(R.string.continue_subscription),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickableArea { onBackPressed() }
                        .testTag("ContinueSubscription"),
                    color = colorResource(R.color.continue_subscription_text),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
