/*
 * Shows a single-choice row of filter options and reports each click to the caller through
 * onFilterSelected. The selected option lives in local state that is seeded from selectedIndex.
 * When isNewHome is true the options render as Material segmented buttons under a forced dark
 * theme; otherwise they render as a spaced Row of FilterButton.
 */
package com.quadaro.notifications.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quadaro.mds.theme.MeisterTheme
import com.quadaro.mds.theme.util.DarkMode
import kotlinx.collections.immutable.ImmutableList

@Composable
fun FilterButtonRowGroup(
    filterItems: ImmutableList<FilterOption>,
    onFilterSelected: (FilterOption) -> Unit,
    modifier: Modifier = Modifier,
    selectedIndex: Int = 0,
    isNewHome: Boolean
) {
    // The remember call has no keys, so the selection is initialised only on first composition.
    // Later changes to selectedIndex or filterItems do not reset it. The destructuring yields the
    // current value and its setter.
    val (selectedOption, onOptionSelected) = remember {
        // selectedIndex must lie in 0 until filterItems.size, and an empty list throws here. For
        // example, selectedIndex 1 with three items starts with the second item selected.
        mutableStateOf(filterItems[selectedIndex])
    }

    if (isNewHome) {
        MeisterTheme(darkMode = DarkMode.FORCED) {
            SingleChoiceSegmentedButtonRow(
                modifier = modifier,
            ) {
                filterItems.forEachIndexed { index, filter ->
                    val selected = filter == selectedOption
                    // Selection is decided by equality, so options that compare equal all appear
                    // selected. itemShape takes the index and count to round only the outer ends,
                    // so index 0 of 3 gets the rounded start. The empty icon lambda leaves no icon
                    // slot content.
                    SegmentedButton(
                        selected = selected,
                        onClick = {
                            onFilterSelected(filter)
                            onOptionSelected(filter)
                        },
                        shape = SegmentedButtonDefaults.itemShape(
                            index = index,
                            count = filterItems.size,
                        ),
                        icon = { },
                        label = {
                            Text(
                                text = filter.title,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        },
                    )
                }
            }
        }
    } else {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier,
        ) {
            for (filterItem in filterItems) {
                val selected = filterItem == selectedOption
                // An icon is built only when iconRes is non-null, and the tint comes from
                // FilterButton. This branch updates local state before calling onFilterSelected,
                // the reverse of the segmented-button branch.
                FilterButton(
                    icon = filterItem.iconRes?.let {
                        { tint ->
                            Icon(
                                painter = painterResource(it),
                                contentDescription = null,
                                tint = tint,
                            )
                        }
                    },
                    text = filterItem.title,
                    isChecked = selected,
                    onCheckedChange = {
                        onOptionSelected(filterItem)
                        onFilterSelected(filterItem)
                    },
                )
            }
        }
    }
}
