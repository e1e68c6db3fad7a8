/*
 * Shows the shared empty-list placeholder with the discussions icon and a no-comments message,
 * filling all the space left by any constraints on the caller's modifier.
 */
package com.quadaro.notes.features.discussions.commentList.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.quadaro.notes.ui.components.EmptyContentList
import resources.Drawables
import resources.Strings

@Composable
fun EmptyCommentListScreen(
    modifier: Modifier = Modifier
) {
    EmptyContentList(
        iconRes = Drawables.icDiscussions,
        message = stringResource(Strings.noComments),
        modifier = modifier.fillMaxSize()
    )
}
