package com.quadaro.meistertask.view.reaction

/**
 * Where the reaction popup is placed: by default next to the touched view, or at the right edge
 * of the screen.
 */
enum class PopupGravity {
    DEFAULT,
    SCREEN_RIGHT,
}
