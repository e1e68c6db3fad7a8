/*
 * Keeps composable lambdas as single object-level instances: a button body laid out in the
 * caller's RowScope, a switch fixed at unchecked, and two checklist icons that differ in drawable,
 * description and tint. None of them holds state, and each reads resources and theme values only
 * when it is composed, so they can be invoked in any order.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import colortokens.color
import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.home.HomeStrings
import components.AppSwitch
import theme.AppTheme

/**
 * buttonContent adds no Row of its own, so whatever row invokes it arranges its Icon and Text, and
 * the icon's end padding of AppTheme.spacings.base is the only gap between them. switchContent
 * passes a constant false and a no-op onCheckedChange, so the switch shows unchecked on every
 * composition.
 */
internal object MyChecklistWidgetBottomSheetComposableSingletons {
    /**
     * Button content: a 16dp icon followed by the button text.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = A.a_2.a(y.a_2.a.a()),
            contentDescription = stringResource(id = HomeStrings.buttonIconDescription),
            modifier =
                Modifier
                    .padding(end = AppTheme.spacings.base)
                    .size(16.dp),
        )
        Text(text = stringResource(id = HomeStrings.buttonText))
    }

    /**
     * An enabled, unchecked switch that ignores changes.
     */
    val switchContent: @Composable () -> Unit = {
        AppSwitch(checked = false, onCheckedChange = {}, enabled = true)
    }

    /**
     * Checklist icon with its content description and the default tint.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.checklistIcon),
            contentDescription = stringResource(id = HomeStrings.checklistIconDescription),
        )
    }

    /**
     * Checklist icon tinted with the secondary border color.
     */
    val tintedIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.tintedChecklistIcon),
            contentDescription = stringResource(id = HomeStrings.tintedChecklistIconDescription),
            tint =
                AppTheme.current
                    .colorScheme
                    .borderColors
                    .secondary
                    .color(),
        )
    }
}
