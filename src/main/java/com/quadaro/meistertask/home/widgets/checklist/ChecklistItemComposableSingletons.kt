/*
 * Holds a single composable lambda that draws the checklist drawable with its string-resource
 * description and Icon's default tint. As a val on an object, it is created once, and every caller
 * receives that same instance.
 */
package com.quadaro.meistertask.home.widgets.checklist

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.home.HomeStrings

internal object ChecklistItemComposableSingletons {
    /**
     * Checklist icon with its content description and the default tint.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableIds.checklistIcon),
            contentDescription = stringResource(id = HomeStrings.checklistIconDescription),
        )
    }
}
