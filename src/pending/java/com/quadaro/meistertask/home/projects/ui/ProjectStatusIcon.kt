/*
 * Draws the status icon of a project row, choosing at most one icon by priority: selected first,
 * then private, then synced, and otherwise none. Every icon shares one iconModifier, which has
 * size 18, uses iconGap as its only non-zero padding value, and passes through onCondition with
 * project.isDimmed and ProjectStatusIconModifier.
 */
package com.quadaro.meistertask.home.projects.ui

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import d0.h_2
import model.Project2
import modifier.onCondition
import theme.MeisterTheme

/**
 * Renders the status icon of a project: selected, private, synced or none.
 */
internal class ProjectStatusIcon(
    private val project: Project2,
    private val selectedProjectId: Long?,
    private val projectNameColor: Color
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // This is the same early exit as the other row parts: if changed and 3 equals 2 and
        // composer.s() is true, the whole body is skipped.
        if ((changed and 3) == 2 && composer.s()) {
            composer.y()
            return
        }

        if (ComposerKt.M()) {
            ComposerKt.traceEventStart(-1079925854, changed, -1, "com.quadaro.meistertask.home.projects.ui.project.<anonymous>.<anonymous> (ProjectList.kt:299)")
        }
        // The modifier is built before the branch so that whichever icon is chosen gets identical
        // padding and size.
        val iconModifier = SizeKt.o(
            PaddingKt.m(
                Modifier,
                0f,
                0f,
                MeisterTheme.spacing(composer, 6).iconGap(),
                0f,
                11,
                null
            ),
            h_2.j(18)
        ).onCondition(
            project.isDimmed,
            null,
            ProjectStatusIconModifier,
            composer,
            0,
            2
        )
        // A null selectedProjectId never matches. For example, selectedProjectId 7 with project.id
        // 7 gives the selected icon even when the project is also private or synced.
        val isSelected = selectedProjectId != null && selectedProjectId == project.id
        if (isSelected) {
            composer.V(1529188015)
            projectSelectedIcon(modifier = iconModifier, composer = composer, changed = 0, changed1Scheme = 0)
            composer.K()
        } else if (project.isPrivate) {
            composer.V(1529313689)
            projectPrivateIcon(
                modifier = iconModifier,
                projectNameColor = projectNameColor,
                composer = composer,
                changed = 0,
                changed1Scheme = 0
            )
            composer.K()
        } else if (project.isSynced) {
            composer.V(1529548979)
            projectSyncIcon(modifier = iconModifier, composer = composer, changed = 0, changed1Scheme = 0)
            composer.K()
        } else {
            // Nothing is drawn here, but this branch still makes its own V and K pair with a
            // distinct key, as every branch does.
            composer.V(1529640832)
            composer.K()
        }

        if (ComposerKt.M()) {
            ComposerKt.T()
        }
    }
}
