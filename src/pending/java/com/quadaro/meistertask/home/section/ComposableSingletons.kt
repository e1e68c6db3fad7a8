/*
 * Holds Compose lambdas as values in one object: a spacer for use between lazy list items, a
 * leading icon, and a preview that renders SectionLazyList with two sample sections, the second of
 * which (id 123124) is marked selected.
 */
package com.quadaro.meistertask.home.section

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.o0_2
import androidx.compose.ui.graphics.q0_2

import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.shared.model.ui.icon.VectorIcon

import model.SectionItem
import theme.AppTheme

/**
 * Because this is an object, each lambda is built once, on first access, and the same instance is
 * then shared by every caller.
 */
object `ComposableSingletons$SectionLazyListKt` {
    /**
     * The LazyItemScope receiver lets this be emitted as a list item; its height follows the
     * theme's s dimension.
     */
    val listSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier.height(AppTheme.dimension.s)
        )
    }

    /**
     * A null content description makes the icon decorative for accessibility services; the end
     * padding keeps it apart from what comes after it.
     */
    val leadingIcon: @Composable () -> Unit = {
        Icon(
            A.c_2.a(y.a_2.b_2.a),
            null,
            Modifier.padding(end = AppTheme.dimension.xxxxs)
        )
    }

    // Sample sections with a no-op selection handler.
    private val previewContent: @Composable () -> Unit = {
        SectionLazyList(
            sections = listOf(
                SectionItem(
                    123123L,
                    "Open",
                    VectorIcon(DrawableIds.sectionOpenIcon, 7, q0_2.k(o0_2.b.d()))
                ),
                SectionItem(
                    123124L,
                    "In progress",
                    VectorIcon(DrawableIds.sectionInProgressIcon, 36, q0_2.k(o0_2.b.b()))
                )
            ),
            selectedSectionId = 123124L,
            onSectionClick = { }
        )
    }
}
