/*
 * Builds a shape modifier for a project row. d_2.a wraps the incoming modifier with the shape from
 * h_2.e, whose first two values are 0f and whose third and fourth are the theme's cornerRadius.
 */
package com.quadaro.meistertask.home.projects.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.d_2
import theme.MeisterTheme
import w.h_2

/**
 * Applies a shape built from the theme's corner radius to the project row.
 */
internal object ProjectShapeModifier : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        onCondition: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        composer.V(-1565035155)
        if (ComposerKt.M()) {
            ComposerKt.traceEventStart(-1565035155, changed, -1, "com.quadaro.meistertask.home.projects.ui.project.<anonymous>.<anonymous> (ProjectList.kt:327)")
        }
        // MeisterTheme.shapes is read twice with the same arguments, once for each radius value.
        // The values 3 and null are passed as h_2.e's last two arguments.
        val result = d_2.a(onCondition, h_2.e(0f, 0f, MeisterTheme.shapes(composer, 6).cornerRadius(), MeisterTheme.shapes(composer, 6).cornerRadius(), 3, null))
        if (ComposerKt.M()) {
            ComposerKt.T()
        }
        composer.K()
        return result
    }
}
