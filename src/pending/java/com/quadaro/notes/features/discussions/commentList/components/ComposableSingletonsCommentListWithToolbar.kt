package com.quadaro.notes.features.discussions.commentList.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.Strings

/**
 * The lambdas live in an object, so each is created once and the same instance is passed on every
 * call.
 */
internal object ComposableSingletonsCommentListWithToolbar {
    val toolbarIcon: @Composable () -> Unit = {
        Icon(w.a_2.a(v.a_2.a), "")
    }

    val labeledToolbarIcon: @Composable () -> Unit = {
        Icon(x.c_2.a(v.b_2.a.a()), stringResource(Strings.comment_list_toolbar_icon_description))
    }
}
