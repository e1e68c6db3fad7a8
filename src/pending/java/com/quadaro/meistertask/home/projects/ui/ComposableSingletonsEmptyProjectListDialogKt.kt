/*
 * Holds four composable lambdas for an empty-project-list dialog. Each is built once, when the
 * object is first used, and every caller shares that same instance. buttonText draws the button
 * label inside a RowScope, titleText and bodyText draw the title and body strings, and the private
 * preview draws EmptyProjectListDialog with a no-op callback. Every lambda runs the same steps in
 * order: check the $changed bits and skip when the composer allows it, open a trace event if
 * tracing is on, emit its UI, then close the trace event.
 */
package com.quadaro.meistertask.home.projects.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.quadaro.meistertask.home.HomeStrings

object `ComposableSingletons$EmptyProjectListDialogKt` {
    /**
     * Has a RowScope receiver, so it can fill a row-shaped slot such as a button's content. The
     * receiver itself is never read, and the skip test masks with 0x11 instead of 3.
     */
    val buttonText: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1610058290,
            false,
            { textButton: RowScope, `$composer`: Composer, `$changed`: Int ->
                if (`$changed` and 0x11 == 16) {
                    // Skipping needs both conditions. Example: $changed = 16 gives 16 and 0x11 =
                    // 16, so the body is skipped if the composer is skipping. $changed = 17 gives
                    // 17, so the text is always redrawn.
                    if (`$composer`.skipping) {
                        `$composer`.skipToGroupEnd()
                        return@composableLambdaInstance
                    }
                }
                // Start and end are both guarded by the same isTraceInProgress check, so nothing
                // is traced when no trace is running. Any early return added between them would
                // leave the event unclosed.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1610058290,
                        `$changed`,
                        -1,
                        "com.quadaro.meistertask.home.projects.ui.ComposableSingletons\$EmptyProjectListDialogKt.lambda\$1610058290.<anonymous> (EmptyProjectListDialog.kt:32)",
                    )
                }
                // The label comes from HomeStrings.emptyProjectListButton through stringResource.
                // It is resolved against the current configuration on each composition, so a
                // language change updates it.
                Text(
                    stringResource(HomeStrings.emptyProjectListButton, `$composer`, 0),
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
        ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Takes no scope receiver, so it fits a plain composable slot such as a dialog title.
     */
    val titleText: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -959954101,
            false,
            { `$composer`: Composer, `$changed`: Int ->
                if (`$changed` and 3 == 2) {
                    // Example of the mask: $changed = 2 gives 2 and 3 = 2, so it may skip.
                    // $changed = 0 gives 0, so the title is drawn.
                    if (`$composer`.skipping) {
                        `$composer`.skipToGroupEnd()
                        return@composableLambdaInstance
                    }
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -959954101,
                        `$changed`,
                        -1,
                        "com.quadaro.meistertask.home.projects.ui.ComposableSingletons\$EmptyProjectListDialogKt.lambda\$-959954101.<anonymous> (EmptyProjectListDialog.kt:22)",
                    )
                }
                Text(
                    stringResource(HomeStrings.emptyProjectListTitle, `$composer`, 0),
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
     * Same structure as titleText; only the string resource, HomeStrings.emptyProjectListBody,
     * differs.
     */
    val bodyText: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1392834730,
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
                        1392834730,
                        `$changed`,
                        -1,
                        "com.quadaro.meistertask.home.projects.ui.ComposableSingletons\$EmptyProjectListDialogKt.lambda\$1392834730.<anonymous> (EmptyProjectListDialog.kt:23)",
                    )
                }
                Text(
                    stringResource(HomeStrings.emptyProjectListBody, `$composer`, 0),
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
     * Renders the whole dialog instead of one text piece, so it depends on EmptyProjectListDialog
     * and its parameter order.
     */
    private val preview: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1171819624,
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
                        -1171819624,
                        `$changed`,
                        -1,
                        "com.quadaro.meistertask.home.projects.ui.ComposableSingletons\$EmptyProjectListDialogKt.lambda\$-1171819624.<anonymous> (EmptyProjectListDialog.kt:42)",
                    )
                }
                // The empty lambda makes the dialog's action do nothing here. The 6 is the
                // $changed value handed to the dialog.
                EmptyProjectListDialog({}, `$composer`, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            },
        ) as Function2<Composer, Int, Unit>
}
