/*
 * Holds the status bar's icon lambdas as single shared instances, which DiscussionStatusBar passes
 * directly as IconButton content. All three icons have an empty content description. The resolve
 * icon is drawn from a drawable resource, and the two arrows are fixed at 32.dp so they fit inside
 * the 36.dp buttons that hold them.
 */
package com.quadaro.notes.features.discussions.commentList.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import resources.Drawables

internal object ComposableSingletonsDiscussionStatusBar {
    val resolveIcon: @Composable () -> Unit = {
        Icon(painterResource(Drawables.ic_resolve_discussion), "")
    }

    val previousIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, "", Modifier.size(32.dp))
    }

    val nextIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, "", Modifier.size(32.dp))
    }
}
