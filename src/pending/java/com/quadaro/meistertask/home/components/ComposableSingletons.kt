/*
 * Keeps composable lambdas for previews and scaffold slots in a companion object, so each is
 * created once and shared by every caller. The previews show the filter button in both states and
 * the home scaffold filled with fixed test data.
 */
package com.quadaro.meistertask.home.components

import androidx.compose.foundation.layout.E_2
import androidx.compose.foundation.layout.L_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.o
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import color.toColor

import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.meistertask.home.navigation.HomePage

import theme.AppTheme

import user.CurrentUser

internal class ComposableSingletons {
    companion object {
        val activeHomeFilterButtonPreview: @Composable () -> Unit = {
            HomeFilterButton(true, {})
        }

        /**
         * Differs from the active preview only in the boolean first argument; both pass a click
         * handler that does nothing.
         */
        val inactiveHomeFilterButtonPreview: @Composable () -> Unit = {
            HomeFilterButton(false, {})
        }

        // Badge content of the filter button.
        val filterBadgeIcon: @Composable c_2.() -> Unit = {
            Icon(
                painterResource(DrawableIds.filterIcon),
                stringResource(HomeStrings.filter),
                tint = AppTheme.colors.iconColors.primary.toColor()
            )
        }

        /**
         * Passes null as the content description, so accessibility services get no label for this
         * icon.
         */
        val scaffoldActionIcon: @Composable () -> Unit = {
            Icon(painterResource(DrawableIds.actionIcon), null, Modifier.o(24.dp))
        }

        /**
         * Empty slot lambda for callers whose scaffold shows no actions.
         */
        val emptyScaffoldActions: @Composable L_2.() -> Unit = {}

        val emptyScaffoldContent: @Composable (E_2) -> Unit = {}

        /**
         * Uses a zero value, no-op callbacks, a fixed test user and the empty content slot, so the
         * preview needs no real data.
         */
        val homeScaffoldPreview: @Composable () -> Unit = {
            HomeScaffold(
                HomePage.Home,
                0L,
                {},
                {},
                currentUser = CurrentUser(1L, null, "Test", "Tester", "", false),
                content = emptyScaffoldContent
            )
        }
    }
}
