/*
 * Keeps one shared composable lambda that draws the back-arrow icon, which mirrors in
 * right-to-left layouts.
 */
package com.quadaro.notes.features.page.list.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
internal object PageListWithAppBarLambdas {
    /**
     * It captures no state, so this single instance is reused by every caller and left untracked
     * for recomposition.
     */
    val IconLambda =
        composableLambdaInstance(
            key = -422011236,
            tracked = false,
        ) @Composable {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "",
            )
        }
}
