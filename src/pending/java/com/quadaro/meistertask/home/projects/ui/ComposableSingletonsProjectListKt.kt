/*
 * Holds the composable lambdas for a project list screen and its preview. Each is created once
 * with the object and reused in every composition. spacerItem, sectionHeaderText,
 * addProjectButtonContent and projectIcon supply small pieces of list UI sized, coloured and
 * styled through AppTheme. searchBarContent fills a column-scoped slot. previewScaffoldContent
 * feeds sample groups into projectList, and the private preview hosts it inside a Scaffold. Data
 * moves one way, from the Scaffold's PaddingValues into the content lambda's modifier. Every
 * lambda wraps its body in the same skip check and the same paired trace calls.
 */
package com.quadaro.meistertask.home.projects.ui

import theme.AppTheme
import colors.ColorResolution
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.o0_2
import androidx.compose.ui.graphics.q0_2
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.shared.model.ui.icon.LocalDrawableIcon
import com.quadaro.shared.model.ui.icon.VectorIcon
import model.Project2
import model.ProjectGroup2
import model.ProjectListItem

object `ComposableSingletons$ProjectListKt` {
    /**
     * Used as a lazy list item. It ignores its LazyItemScope and only draws a spacer whose size
     * comes from the theme.
     */
    val spacerItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1124752493,
            false,
            { itemScope: LazyItemScope, `$composer`: Composer, `$changed`: Int ->
                if (`$changed` and 0x11 == 16) {
                    // With the 0x11 mask, skipping needs bit 16 set and bit 1 clear. Example: 16
                    // gives 16 and may skip, while 17 gives 17 and always composes.
                    if (`$composer`.skipping) {
                        `$composer`.skipToGroupEnd()
                        return@composableLambdaInstance
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        1124752493,
                        `$changed`,
                        -1,
                        "com.quadaro.meistertask.home.projects.ui.ComposableSingletons\$ProjectListKt.lambda\$1124752493.<anonymous> (ProjectList.kt:117)",
                    )
                }
                // The spacer's size is AppTheme listSpacing, passed through SizeKt.i with
                // Modifier.Companion. Changing the theme spacing therefore changes the gap between
                // list items without touching this code.
                Spacer(SizeKt.i(androidx.compose.ui.Modifier.Companion, AppTheme.spacing(`$composer`, 6).listSpacing()), `$composer`, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    /**
     * Draws the HomeStrings.sectionHeader string with default Text styling. No typography is
     * passed here, unlike addProjectButtonContent.
     */
    val sectionHeaderText: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1547732696,
            false,
            { `$composer`: Composer, `$changed`: Int ->
                if (`$changed` and 3 == 2) {
                    if (`$composer`.skipping) {
                        `$composer`.skipToGroupEnd()
                        return@composableLambdaInstance
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1547732696,
                        `$changed`,
                        -1,
                        "com.quadaro.meistertask.home.projects.ui.ComposableSingletons\$ProjectListKt.lambda\$-1547732696.<anonymous> (ProjectList.kt:151)",
                    )
                }
                // Resolved through stringResource on each composition, so the header follows the
                // active locale.
                Text(
                    stringResource(HomeStrings.sectionHeader, `$composer`, 0),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    `$composer`,
                    0,
                    0,
                    131070,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
        ) as Function2<Composer, Int, Unit>

    /**
     * Button content in a RowScope. Unlike the other text lambdas, it transforms the string before
     * showing it and applies a theme text style.
     */
    val addProjectButtonContent: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -203318895,
            false,
            { button: RowScope, `$composer`: Composer, `$changed`: Int ->
                if (`$changed` and 0x11 == 16) {
                    if (`$composer`.skipping) {
                        `$composer`.skipToGroupEnd()
                        return@composableLambdaInstance
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -203318895,
                        `$changed`,
                        -1,
                        "com.quadaro.meistertask.home.projects.ui.ComposableSingletons\$ProjectListKt.lambda\$-203318895.<anonymous> (ProjectList.kt:435)",
                    )
                }
                // uppercase() turns the localized label into capitals before drawing. Example:
                // "Add project" becomes "ADD PROJECT". A translation with special letters goes
                // through the same conversion.
                val text = stringResource(HomeStrings.addProjectLabel, `$composer`, 0).uppercase()
                // The style passed in is AppTheme label typography. Its theme accessor is called
                // with the composer and 6, like the other AppTheme lookups here.
                Text(
                    text,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    AppTheme.typography(`$composer`, 6).label(),
                    `$composer`,
                    0,
                    0,
                    65534,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
        ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Draws a fixed project icon with no content description, so accessibility services get no
     * text for it.
     */
    val projectIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -497863481,
            false,
            { `$composer`: Composer, `$changed`: Int ->
                if (`$changed` and 3 == 2) {
                    if (`$composer`.skipping) {
                        `$composer`.skipToGroupEnd()
                        return@composableLambdaInstance
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -497863481,
                        `$changed`,
                        -1,
                        "com.quadaro.meistertask.home.projects.ui.ComposableSingletons\$ProjectListKt.lambda\$-497863481.<anonymous> (ProjectList.kt:141)",
                    )
                }
                // The painter comes from DrawableIds.projectIcon. The padding comes from theme
                // iconPadding. The tint is ColorResolution.resolve applied to the theme's primary,
                // icons, standard colour, so a theme colour change recolours the icon.
                Icon(
                    painter = painterResource(DrawableIds.projectIcon, `$composer`, 0),
                    contentDescription = null,
                    modifier = androidx.compose.ui.Modifier.Companion.padding(AppTheme.spacing(`$composer`, 6).iconPadding()),
                    tint = ColorResolution.resolve(AppTheme.colors(`$composer`, 6).primary().icons().standard(), false, `$composer`, 0, 1),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
        ) as Function2<Composer, Int, Unit>

    /**
     * A ColumnScope slot whose body runs only the trace check pair between the skip test and the
     * end.
     */
    val searchBarContent: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -79145453,
            false,
            { search: ColumnScope, `$composer`: Composer, `$changed`: Int ->
                if (`$changed` and 0x11 == 16) {
                    if (`$composer`.skipping) {
                        `$composer`.skipToGroupEnd()
                        return@composableLambdaInstance
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -79145453,
                        `$changed`,
                        -1,
                        "com.quadaro.meistertask.home.projects.ui.ComposableSingletons\$ProjectListKt.lambda\$-79145453.<anonymous> (ProjectList.kt:157)",
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
        ) as Function3<ColumnScope, Composer, Int, Unit>

    /**
     * Receives the Scaffold's inner padding, so unlike the other lambdas it must track whether
     * that argument changed.
     */
    val previewScaffoldContent: Function3<PaddingValues, Composer, Int, Unit> =
        composableLambdaInstance(
            1934866599,
            false,
            { previewPadding: PaddingValues, `$composer`: Composer, `$changed`: Int ->
                var `$changed` = `$changed`
                // Record whether the scaffold padding changed since the last composition
                if (`$changed` and 6 == 0) {
                    // When the caller gave no information about the padding (bits 6 clear), the
                    // composer compares it. It records 4 if the padding changed and 2 if not.
                    // Example: input 16 with unchanged padding becomes 18.
                    `$changed` = `$changed` or (if (`$composer`.changed(previewPadding)) 4 else 2)
                }
                // Continuing the example, 18 and 0x13 = 18, so the lambda can skip. With changed
                // padding, 20 and 0x13 = 16, which is not 18, so it recomposes.
                if (`$changed` and 0x13 == 18) {
                    if (`$composer`.skipping) {
                        `$composer`.skipToGroupEnd()
                        return@composableLambdaInstance
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        1934866599,
                        `$changed`,
                        -1,
                        "com.quadaro.meistertask.home.projects.ui.ComposableSingletons\$ProjectListKt.lambda\$1934866599.<anonymous> (ProjectList.kt:499)",
                    )
                }
                // Sample groups and projects shown in the preview
                projectList(
                    listOf(
                        ProjectListItem.ProjectLimitNaggerItem,
                        ProjectListItem.ProjectGroupItem(
                            ProjectGroup2(
                                -3333L,
                                "RECENT PROJECTS",
                                true,
                                listOf(
                                    Project2(
                                        id = 22L,
                                        name = "Down the quarry",
                                        isAccessible = false,
                                        ownerIdInOrganization = 22L,
                                        isHomeProject = false,
                                        icon = VectorIcon(DrawableIds.vectorIcon, 22, q0_2.k(o0_2.b.d())),
                                        isFavorite = false,
                                        isSelected = false,
                                    ),
                                ),
                            ),
                        ),
                        ProjectListItem.ProjectGroupItem(
                            ProjectGroup2(
                                25L,
                                "SALES",
                                true,
                                listOf(
                                    Project2(
                                        id = 23L,
                                        name = "Prince Paper",
                                        isAccessible = true,
                                        ownerIdInOrganization = 22L,
                                        isHomeProject = true,
                                        icon = LocalDrawableIcon(DrawableIds.localIcon),
                                        isFavorite = false,
                                        isSelected = true,
                                    ),
                                    Project2(
                                        id = 24L,
                                        name = "Beet farm",
                                        isAccessible = false,
                                        ownerIdInOrganization = 22L,
                                        isHomeProject = true,
                                        icon = LocalDrawableIcon(DrawableIds.localIcon),
                                        isFavorite = false,
                                        isSelected = false,
                                    ),
                                ),
                            ),
                        ),
                        ProjectListItem.ProjectGroupItem(
                            ProjectGroup2(
                                333L,
                                "COLLAPSED COLLAPSED COLLAPSED COLLAPSED",
                                false,
                                emptyList(),
                                false,
                            ),
                        ),
                    ),
                    {},
                    {},
                    {},
                    {},
                    Modifier.padding(previewPadding),
                    ProjectColors.defaultColors(`$composer`, 6),
                    24L,
                    `$composer`,
                    12610992,
                    0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
        ) as Function3<PaddingValues, Composer, Int, Unit>

    /**
     * Hosts previewScaffoldContent as the content slot of a Material3 Scaffold. The Scaffold
     * supplies the PaddingValues that the content lambda turns into its modifier.
     */
    private val preview: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1174705258,
            false,
            { `$composer`: Composer, `$changed`: Int ->
                if (`$changed` and 3 == 2) {
                    if (`$composer`.skipping) {
                        `$composer`.skipToGroupEnd()
                        return@composableLambdaInstance
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1174705258,
                        `$changed`,
                        -1,
                        "com.quadaro.meistertask.home.projects.ui.ComposableSingletons\$ProjectListKt.lambda\$-1174705258.<anonymous> (ProjectList.kt:496)",
                    )
                }
                // Most arguments are null or 0, leaving the Scaffold's slots empty. The only
                // colour given is o0_2.b.g().
                Scaffold(null, null, null, null, null, 0, o0_2.b.g(), 0L, null, `ComposableSingletons$ProjectListKt`.previewScaffoldContent, `$composer`, 806879232, 447)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
        ) as Function2<Composer, Int, Unit>
}
