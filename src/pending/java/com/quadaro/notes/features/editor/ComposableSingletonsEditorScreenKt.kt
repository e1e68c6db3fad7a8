/*
 * Holds four composable lambdas as top-level vals, so each is built once and reused rather than
 * recreated on every composition. Three draw an Icon from a drawable with a localized content
 * description.
 */
package com.quadaro.notes.features.editor

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.R

internal val `lambda-1`: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_editor_toolbar),
        stringResource(R.string.editor_toolbar_description)
    )
}

internal val `lambda-2`: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_editor_navigation),
        stringResource(R.string.editor_navigation_description)
    )
}

internal val `lambda-3`: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_editor_menu),
        stringResource(R.string.editor_menu_description)
    )
}

/**
 * Renders EditorSheet grabbed by the user but not fullscreen, with a no-op action handler.
 */
internal val `lambda-4`: @Composable () -> Unit = {
    EditorSheet(
        isGrabbedByUser = true,
        isFullscreen = false,
        onActionSelected = {}
    )
}
