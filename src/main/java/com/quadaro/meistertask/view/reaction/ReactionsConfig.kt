/*
 * Holds the fixed reaction popup settings, sizes and margins in pixels, that
 * ReactionsConfigBuilder.build returns.
 */
package com.quadaro.meistertask.view.reaction

data class ReactionsConfig(
    val reactionImages: Collection<ReactionImage>,
    val reactionSize: Int,
    val horizontalMargin: Int,
    val verticalMargin: Int,
    val popupGravity: PopupGravity,
    val popupMargin: Int,
    val popupColor: Int
)
