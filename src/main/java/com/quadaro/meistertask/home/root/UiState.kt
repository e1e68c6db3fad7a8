package com.quadaro.meistertask.home.root

import com.quadaro.meistertask.model.background.Background
import com.quadaro.shared.model.ui.avatar.AvatarViewEntity

/**
 * The root home's state: unread notifications, the signed-in user (null until known) and the
 * dashboard background (null until loaded).
 */
data class UiState(
    val notificationCount: Long = 0,
    val currentUser: AvatarViewEntity? = null,
    val background: Background? = null,
)
