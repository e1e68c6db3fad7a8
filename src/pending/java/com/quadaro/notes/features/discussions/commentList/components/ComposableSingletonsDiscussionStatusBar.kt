package com.quadaro.notes.features.discussions.commentList.components

import androidx.compose.foundation.layout.size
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

    /**
     * The 32dp icon sits inside the 36dp button that DiscussionStatusBar gives it, leaving a small
     * margin.
     */
    val previousIcon: @Composable () -> Unit = {
        Icon(w.c_2.a(v.a_2.a), "", Modifier.size(32.dp))
    }

    val nextIcon: @Composable () -> Unit = {
        Icon(w.d_2.a(v.a_2.a), "", Modifier.size(32.dp))
    }
}
