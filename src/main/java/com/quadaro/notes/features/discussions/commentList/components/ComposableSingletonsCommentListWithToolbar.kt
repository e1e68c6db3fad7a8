/*
 * Holds two composable icon lambdas that are created once and reused as toolbar icon content. One
 * is a back arrow with an empty description, and the other is a close icon described by a string
 * resource.
 */
package com.quadaro.notes.features.discussions.commentList.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.Strings

internal object ComposableSingletonsCommentListWithToolbar {
    val toolbarIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "")
    }

    val labeledToolbarIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, stringResource(Strings.comment_list_toolbar_icon_description))
    }
}
