/*
 * Renders a titled row of task-count tiles, one per entry in `uiState.taskOverviewList`.
 * `TaskOverviewWidget` lays out the heading and the row and hands each tile its item. The private
 * `TaskOverviewItem` draws a clickable card for each item. The item's filter picks the card's
 * badge color, icon and label. A single `isLoading` flag from `uiState` swaps every tile's count
 * for a spinner at once. Clicks flow back to the caller with the tapped item.
 */
package com.quadaro.meistertask.home.widgets.taskOverview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import color.toColor
import com.quadaro.meistertask.home.R
import com.quadaro.shared.repository.MyTaskTileModelRepository
import text.MeisterText
import theme.MeisterTheme

/**
 * Holds no state of its own: the caller supplies `uiState` and handles clicks. Each tile's lambda
 * captures its own item, so the callback learns which tile was tapped.
 */
@Composable
fun TaskOverviewWidget(
    modifier: Modifier = Modifier,
    uiState: TaskOverviewUiState,
    onTaskOverviewItemClick: (TaskOverviewItem) -> Unit,
) {
    Column(
        modifier = modifier.padding(horizontal = MeisterTheme.spacing.s),
    ) {
        // The vertical padding is the sum of the `xs` and `l` spacing tokens, applied both above
        // and below the heading.
        Text(
            text = stringResource(R.string.tasksWidget_title),
            style = MeisterTheme.typography.h2,
            color = MeisterTheme.colors.content.primary.default,
            modifier = Modifier.padding(vertical = MeisterTheme.spacing.xs + MeisterTheme.spacing.l),
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(MeisterTheme.spacing.s, Alignment.Start),
        ) {
            // An empty `taskOverviewList` leaves only the heading visible. Otherwise tiles appear
            // in list order, all sharing one `isLoading` value.
            for (item in uiState.taskOverviewList) {
                // Each tile takes an equal share of the row's width.
                TaskOverviewItem(
                    modifier = Modifier.weight(1f),
                    onClick = { onTaskOverviewItemClick(item) },
                    taskOverviewItem = item,
                    isLoading = uiState.isLoading,
                )
            }
        }
    }
}

/**
 * Draws one tile: a card whose top row holds the filter badge and either a spinner or the count,
 * with the filter's label underneath.
 */
@Composable
private fun TaskOverviewItem(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    isLoading: Boolean,
    taskOverviewItem: TaskOverviewItem,
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        colors = MeisterTheme.container.surface.elevated.toCardColor(),
        shape = RoundedCornerShape(MeisterTheme.cornerRadius.m),
    ) {
        Column(
            modifier = Modifier.padding(MeisterTheme.spacing.m),
            verticalArrangement = Arrangement.Center,
        ) {
            // The end padding adds `m` to the `xs` inset used on the start side, pulling the count
            // or spinner in from the card's right edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = MeisterTheme.spacing.xs,
                        top = MeisterTheme.spacing.xs,
                        end = MeisterTheme.spacing.m + MeisterTheme.spacing.xs,
                        bottom = MeisterTheme.spacing.m,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 28dp circle filled by filter: danger for `DUE_TODAY`, warning for `DUE_LATER`.
                // The `else` branch gives `ALL`, and any other value, the sunken default.
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .background(
                            shape = CircleShape,
                            color = when (taskOverviewItem.filter) {
                                MyTaskTileModelRepository.TaskOverviewFilter.DUE_TODAY -> MeisterTheme.colors.backgroundAlternative.secondary.danger.toColor()
                                MyTaskTileModelRepository.TaskOverviewFilter.DUE_LATER -> MeisterTheme.colors.backgroundAlternative.secondary.warning.toColor()
                                else -> MeisterTheme.colors.backgroundAlternative.sunken.default.toColor()
                            },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon is tinted with the inverted icon color to stand out on the colored
                    // circle. A null `contentDescription` leaves it out of accessibility text, so
                    // the label below carries the meaning.
                    Image(
                        painter = painterResource(
                            id = when (taskOverviewItem.filter) {
                                // This `when` has no `else`, so it compiles only while these three
                                // filters are every possible value. A new filter must also be
                                // added here and in the label choice below.
                                MyTaskTileModelRepository.TaskOverviewFilter.DUE_TODAY -> R.drawable.due_today
                                MyTaskTileModelRepository.TaskOverviewFilter.DUE_LATER -> R.drawable.due_later
                                MyTaskTileModelRepository.TaskOverviewFilter.ALL -> R.drawable.all_my_tasks
                            },
                        ),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(
                            MeisterTheme.colors.icon.invert,
                        ),
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.padding(MeisterTheme.spacing.xs),
                    )
                }

                // Because the flag comes from the shared UI state, all tiles show or hide their
                // spinner together, and no count is shown until loading ends.
                if (isLoading) {
                    // Sized 24dp, slightly smaller than the 28dp badge beside it.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(24.dp),
                    )
                } else {
                    // The count is converted with `toString` and no formatting or cap, so a count
                    // of 1200 renders as "1200".
                    Text(
                        text = taskOverviewItem.count.toString(),
                        style = MeisterTheme.typography.h1,
                    )
                }
            }

            // The label string follows the same three-way filter match as the icon, again without
            // an `else`.
            MeisterText(
                text = stringResource(
                    when (taskOverviewItem.filter) {
                        MyTaskTileModelRepository.TaskOverviewFilter.DUE_TODAY -> R.string.myTasksWidget_dueToday
                        MyTaskTileModelRepository.TaskOverviewFilter.DUE_LATER -> R.string.myTasksWidget_DueLater
                        MyTaskTileModelRepository.TaskOverviewFilter.ALL -> R.string.myTasksWidget_allTasks
                    },
                ),
                style = MeisterTheme.typography.body,
                color = MeisterTheme.colors.text.primary.toColor(),
                modifier = Modifier.padding(horizontal = MeisterTheme.spacing.xs),
            )
        }
    }
}
