/*
 * Draws one project's icon. projectIcon gets the project's icon and name, plus a modifier from
 * onCondition built with project.isDimmed and ProjectIconHalfAlpha, so the 0.5 modifier comes from
 * that object and this class passes only project data.
 */
package com.quadaro.meistertask.home.projects.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import model.Project2
import modifier.onCondition

/**
 * Renders the project icon.
 */
internal class ProjectIconItem(
    private val project: Project2
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the low two bits of changed equal 2 and composer.s() is
        // true. For example, changed 2 or 6 can skip, while 1 or 3 always draws.
        if ((changed and 3) == 2 && composer.s()) {
            composer.y()
            return
        }

        if (ComposerKt.M()) {
            ComposerKt.traceEventStart(-1525463165, changed, -1, "com.quadaro.meistertask.home.projects.ui.project.<anonymous>.<anonymous> (ProjectList.kt:283)")
        }
        projectIcon(
            project.icon,
            project.name,
            Modifier.onCondition(
                project.isDimmed,
                null,
                ProjectIconHalfAlpha,
                composer,
                6,
                2
            ),
            composer,
            0,
            0
        )
        if (ComposerKt.M()) {
            ComposerKt.T()
        }
    }
}
