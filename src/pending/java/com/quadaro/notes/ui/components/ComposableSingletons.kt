/*
 * Holds four composable lambdas, each stored in a @JvmField var inside a nested object named after
 * a top app bar file. Each lambda is wrapped by composableLambdaInstance under its own key, with
 * the tracking flag set to false. Every body follows the same path: a skip check on the change
 * flags, then an optional trace start, the content, and a matching trace end. Since Kotlin
 * initializes an object when it is first accessed, each field is built once and every read returns
 * the same instance.
 */
package com.quadaro.notes.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletons {
    /**
     * The trace label names ScrollableTopAppBar.kt, and this object holds that file's single
     * lambda.
     */
    object ScrollableTopAppBarKt {
        /**
         * Composable lambda 1338806874.
         * Signature (Composer, Int) -> Unit
         */
        @JvmField
        var `lambda-1338806874`: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                1338806874,
                false,
                {
                        // The composer and change flags passed in drive the skip check below, and
                        // the flags are also passed to traceEventStart.
                        `$composer`: Composer,
                        `$changed`: Int,
                    ->
                    if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
                        // The body runs when the flags masked with 0b1011 differ from 0b0010, or
                        // when the composer is not skipping. For example, 0b0110 masks to 0b0010
                        // and skips if the composer is skipping, while 0b0001 masks to 0b0001 and
                        // always runs.
                        if (isTraceInProgress()) {
                            // The start is recorded only while a trace is in progress. The end
                            // below checks the same condition, so starts and ends stay paired.
                            traceEventStart(
                                1338806874,
                                `$changed`,
                                -1,
                                "com.quadaro.notes.ui.components.ComposableSingletons\$ScrollableTopAppBarKt.lambda-1.<anonymous> " + "(ScrollableTopAppBar.kt:45)",
                            )
                        }
                        // The icon and its vector expression are the only content this lambda
                        // emits.
                        Icon(
                            imageVector = w.a_2.a(v.a_2.a),
                            contentDescription = "",
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        // When skipped, the composer jumps past this group and keeps what it
                        // emitted last time.
                        `$composer`.skipToGroupEnd()
                    }
                },
            ) as Function2<Composer, Int, Unit>
    }

    /**
     * This object holds three lambdas for TopAppBarWithToggleDrawerMenu.kt, each with its own key
     * and its own trace label, lambda-1 to lambda-3.
     */
    object TopAppBarWithToggleDrawerMenuKt {
        /**
         * Composable lambda 728163602.
         * Signature (Composer, Int) -> Unit
         */
        @JvmField
        var `lambda-728163602`: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                728163602,
                false,
                {
                        `$composer`: Composer,
                        `$changed`: Int,
                    ->
                    if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                728163602,
                                `$changed`,
                                -1,
                                "com.quadaro.notes.ui.components.ComposableSingletons\$TopAppBarWithToggleDrawerMenuKt.lambda-1.<anonymous> " + "(TopAppBarWithToggleDrawerMenu.kt:48)",
                            )
                        }
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        `$composer`.skipToGroupEnd()
                    }
                },
            ) as Function2<Composer, Int, Unit>

        /**
         * Composable lambda -561950565.
         * Signature (Composer, Int) -> Unit
         */
        @JvmField
        var `lambda-561950565`: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                -561950565,
                false,
                {
                        `$composer`: Composer,
                        `$changed`: Int,
                    ->
                    if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
                        if (isTraceInProgress()) {
                            // The key passed here matches the one given to
                            // composableLambdaInstance above, so trace events line up with this
                            // lambda.
                            traceEventStart(
                                -561950565,
                                `$changed`,
                                -1,
                                "com.quadaro.notes.ui.components.ComposableSingletons\$TopAppBarWithToggleDrawerMenuKt.lambda-2.<anonymous> " + "(TopAppBarWithToggleDrawerMenu.kt:60)",
                            )
                        }
                        // The vector here is built from a chained call on its argument, unlike the
                        // other two icons, which pass their argument straight in.
                        Icon(
                            imageVector = x.d_2.a(v.b_2.a.a()),
                            contentDescription = "",
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        `$composer`.skipToGroupEnd()
                    }
                },
            ) as Function2<Composer, Int, Unit>

        /**
         * Composable lambda 917412797.
         * Signature (Composer, Int) -> Unit
         */
        @JvmField
        var `lambda-917412797`: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                917412797,
                false,
                {
                        `$composer`: Composer,
                        `$changed`: Int,
                    ->
                    if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
                        if (isTraceInProgress()) {
                            traceEventStart(
                                917412797,
                                `$changed`,
                                -1,
                                "com.quadaro.notes.ui.components.ComposableSingletons\$TopAppBarWithToggleDrawerMenuKt.lambda-3.<anonymous> " + "(TopAppBarWithToggleDrawerMenu.kt:85)",
                            )
                        }
                        // This is the same icon expression as in the ScrollableTopAppBar lambda,
                        // but it sits under a different key, so the two are separate composition
                        // groups.
                        Icon(
                            imageVector = w.a_2.a(v.a_2.a),
                            contentDescription = "",
                        )
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        // As in the other lambdas, this skip leaves the earlier icon in place
                        // without running the body.
                        `$composer`.skipToGroupEnd()
                    }
                },
            ) as Function2<Composer, Int, Unit>
    }
}
