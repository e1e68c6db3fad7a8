/*
 * Shows a "Filter" text button that passes taps to the caller and badges the label according to
 * whether a filter is selected.
 */
package com.quadaro.meistertask.home.components

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import components.BadgeCount

@Composable
fun HomeFilterButton(isSelected: Boolean, onClick: () -> Unit) {
    TextButton(
        onClick = onClick
    ) {
        // The selection flag becomes a count of 1 when selected and 0 otherwise.
        BadgeCount(if (isSelected) 1L else 0L) {
            Text(text = "Filter")
        }
    }
}
