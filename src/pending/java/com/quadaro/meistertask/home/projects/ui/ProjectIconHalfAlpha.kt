/*
 * Builds the modifier that ProjectIconItem gives to onCondition, returning the result of a_2.a on
 * the incoming modifier with 0.5f.
 */
package com.quadaro.meistertask.home.projects.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.a_2

/**
 * Applies the 0.5 draw modifier to the project icon.
 */
internal object ProjectIconHalfAlpha : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        onCondition: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        // The same key, 1475390866, goes to traceEventStart, and composer.K() sits on the only
        // return path, so each invocation makes one V and one K call.
        composer.V(1475390866)
        if (ComposerKt.M()) {
            ComposerKt.traceEventStart(1475390866, changed, -1, "com.quadaro.meistertask.home.projects.ui.project.<anonymous>.<anonymous>.<anonymous> (ProjectList.kt:286)")
        }
        val result = a_2.a(onCondition, 0.5f)
        if (ComposerKt.M()) {
            ComposerKt.T()
        }
        composer.K()
        return result
    }
}
