package com.quadaro.meistertask.home.projects.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.MeisterTheme

/**
 * Colours of the project list: group names (and the recent group's icon), and project names.
 */
class ProjectColors(val name: Color, val icon: Color) {
    companion object {
        @Composable
        fun default(): ProjectColors = ProjectColors(
            name = MeisterTheme.colors.subheadline.default.strong,
            icon = MeisterTheme.colors.text.primary,
        )
    }
}
