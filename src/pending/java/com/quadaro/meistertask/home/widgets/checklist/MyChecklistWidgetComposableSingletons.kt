/*
 * Collects composable lambdas for a checklist widget: a button body, a trailing icon, and three
 * private lambdas that render MyChecklistWidget with fixed Loading, Empty and LoadedChecklistState
 * inputs. Every lambda is an object-level val, so each is built once and reads theme and string
 * resources only when composed. The fixed states pass false as their second or only argument, and
 * every callback is a no-op, so interacting with them changes nothing. The loaded state lists
 * items with ids 0, 1 and 2, and only id 2 is marked done.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import colortokens.color
import com.quadaro.meistertask.home.HomeStrings
import model.ChecklistItemModel
import theme.AppTheme

/**
 * Unlike MyChecklistWidgetBottomSheetComposableSingletons.buttonContent, this one wraps its
 * children in its own Row with vertical centering, so the icon and text stay centered to each
 * other even inside the caller's RowScope. The spacing sits on the text's start here, not on the
 * icon's end.
 */
internal object MyChecklistWidgetComposableSingletons {
    /**
     * Button content: a row with a 16dp icon and the button text.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null content description marks the icon as decorative for accessibility, leaving
            // the text below to supply the label. Its size is fixed at 16dp square.
            Icon(
                imageVector = A.a_2.a(y.a_2.a.a()),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            // Start padding of AppTheme.spacings.base is the only gap between icon and text;
            // without it the two would sit flush against each other.
            Text(
                text = stringResource(id = HomeStrings.buttonText),
                modifier = Modifier.padding(start = AppTheme.spacings.base),
            )
        }
    }

    /**
     * Decorative trailing icon tinted with the secondary border color.
     */
    val trailingIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = z.b_2.a(y.a_2.a_3.a.a()),
            contentDescription = null,
            tint =
                AppTheme.current
                    .colorScheme
                    .borderColors
                    .secondary
                    .color(),
        )
    }

    /**
     * Widget with three sample items, one of them done.
     */
    private val populatedChecklistContent: @Composable () -> Unit = {
        MyChecklistWidget(
            state =
                ChecklistUiState.LoadedChecklistState(
                    listOf(
                        ChecklistItemModel(
                            id = 0,
                            title = "There are four kinds of business.",
                            done = false,
                        ),
                        ChecklistItemModel(
                            id = 1,
                            title = "Tourism, Food Service, Railroads & Sales. And hospitals.",
                            done = false,
                        ),
                        ChecklistItemModel(
                            id = 2,
                            title = "You can not learn from books.",
                            done = true,
                        ),
                    ),
                    false,
                ),
            onItemCheck = { _, _, _ -> },
            onItemClick = {},
            onItemDelete = {},
            onAddItem = {},
            onItemEdit = {},
            onOpenAll = {},
        )
    }

    /**
     * Widget in the empty state.
     */
    private val emptyChecklistContent: @Composable () -> Unit = {
        MyChecklistWidget(
            state = ChecklistUiState.Empty(false),
            onItemCheck = { _, _, _ -> },
            onItemClick = {},
            onItemDelete = {},
            onAddItem = {},
            onItemEdit = {},
            onOpenAll = {},
        )
    }

    /**
     * Widget in the loading state.
     */
    private val defaultChecklistContent: @Composable () -> Unit = {
        MyChecklistWidget(
            state = ChecklistUiState.Loading,
            onItemCheck = { _, _, _ -> },
            onItemClick = {},
            onItemDelete = {},
            onAddItem = {},
            onItemEdit = {},
            onOpenAll = {},
        )
    }
}
