/*
 * Draws one project's name as a single Text, using the theme's listItem style and the
 * projectNameColor passed in. For dimmed projects, onCondition receives ProjectNameHalfAlpha, the
 * same pattern that ProjectIconItem uses for the icon.
 */
package com.quadaro.meistertask.home.projects.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import model.Project2
import modifier.onCondition
import theme.MeisterTheme

/**
 * Renders the project name label.
 */
internal class ProjectNameText(
    private val project: Project2,
    private val projectNameColor: Color
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // This early exit matches ProjectIconItem: when the low two bits of changed equal 2 and
        // composer.s() is true, no Text is emitted on this call.
        if ((changed and 3) == 2 && composer.s()) {
            composer.y()
            return
        }

        if (ComposerKt.M()) {
            ComposerKt.traceEventStart(987354887, changed, -1, "com.quadaro.meistertask.home.projects.ui.project.<anonymous>.<anonymous> (ProjectList.kt:290)")
        }
        // The label color is projectNameColor, not a theme color, and the overflow comes from
        // TextOverflow.Companion.b(). Both the typography read and onCondition get 6 as their
        // changed value.
        Text(
            text = project.name,
            style = MeisterTheme.typography(composer, 6).listItem(),
            overflow = TextOverflow.Companion.b(),
            modifier = Modifier.onCondition(project.isDimmed, null, ProjectNameHalfAlpha, composer, 6, 2),
            color = projectNameColor,
            composer = composer,
            changed = 0,
            changed1Scheme = 48
        )
        if (ComposerKt.M()) {
            ComposerKt.T()
        }
    }
}
