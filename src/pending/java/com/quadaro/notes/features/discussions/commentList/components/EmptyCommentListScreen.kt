package com.quadaro.notes.features.discussions.commentList.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quadaro.notes.ui.components.emptyContentList
import resources.EmptyStates

@Composable
fun EmptyCommentListScreen(
    modifier: Modifier = Modifier
) {
    // fillMaxSize is applied after the caller's modifier, so the empty-state message always fills
    // the available area.
    emptyContentList(
        message = EmptyStates.noComments,
        modifier = modifier.fillMaxSize()
    )
}
