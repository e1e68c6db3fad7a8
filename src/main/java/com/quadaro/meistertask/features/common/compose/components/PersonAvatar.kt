/*
 * Bridges the view-based AvatarView into Compose and binds it to whatever avatar entity the caller
 * passes in.
 */
package com.quadaro.meistertask.features.common.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.quadaro.meistertask.view.AvatarView
import com.quadaro.shared.model.ui.avatar.AvatarViewEntity

/**
 * Wraps an `AvatarView` with a view entity
 */
@Composable
fun PersonAvatar(
    modifier: Modifier = Modifier,
    avatarViewEntity: AvatarViewEntity,
) {
    // The factory builds the view only once, while update runs again whenever avatarViewEntity
    // changes, so the binding has to live in update.
    AndroidView(
        factory = { ctx ->
            AvatarView(ctx)
        },
        modifier = modifier,
        update = { view ->
            view.setupWithAvatarViewEntity(avatarViewEntity)
        }
    )
}
