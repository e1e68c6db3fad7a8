/*
 * Wraps the Material 3 switch with theme-token colours and without the minimum touch-target
 * padding. It also pairs the switch with a text label in a row. MeisterLabelSwitch calls
 * MeisterSwitch and passes the checked state and callback through unchanged, so both composables
 * share one colouring.
 */
package com.quadaro.notifications.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import design.toComposeColor

import theme.MeisterTheme

/**
 * Stateless: the caller owns checked and must update it inside onCheckedChange; passing null for
 * the callback leaves the Material switch display-only.
 */
@Composable
fun MeisterSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)?,
) {
    // Drops the enforced minimum touch target size around the switch
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
        // Only five colour slots are overridden, so every other slot, such as the checked border,
        // keeps its SwitchDefaults value. The thumb uses the selected token in both states, so it
        // looks the same whether checked or unchecked.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            colors = SwitchDefaults.colors().copy(
                uncheckedBorderColor = MeisterTheme.tokens.switchOption().unselected(),
                uncheckedThumbColor = MeisterTheme.tokens.switchOption().selected(),
                uncheckedTrackColor = MeisterTheme.tokens.switchOption().unselected(),
                checkedThumbColor = MeisterTheme.tokens.switchOption().selected(),
                checkedTrackColor = MeisterTheme.tokens.brand().primary().toComposeColor(),
            ),
        )
    }
}

/**
 * The modifier applies to the whole row, not to the switch, which always gets a default Modifier.
 * The label colour default is read from the theme during composition.
 */
@Composable
fun MeisterLabelSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    labelTextColor: Color = MeisterTheme.tokens.textField().field().toComposeColor(),
    label: String,
    onCheckedChange: ((Boolean) -> Unit)?,
) {
    // SpaceBetween keeps the label at the start and the switch at the end when the row is wider
    // than both.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = MeisterTheme.sizes.almostTiny()),
            text = label,
            style = MeisterTheme.typography.l(),
            color = labelTextColor,
        )
        MeisterSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
        )
    }
}
