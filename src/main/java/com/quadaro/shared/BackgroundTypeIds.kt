package com.quadaro.shared

/**
 * Titles of the background picker's groups (also the keys of its map) and the role names.
 */
object BackgroundTypeIds {
    @JvmField val GRADIENT = R.string.backgrounds_gradient
    @JvmField val CUSTOM = R.string.backgrounds_custom
    @JvmField val MEISTER = R.string.backgrounds_meister
    @JvmField val roleUndefined = R.string.role_undefined
    @JvmField val roleViewer = R.string.role_read_only
    @JvmField val roleContentManager = R.string.role_admin
    @JvmField val roleContributor = R.string.role_member
    @JvmField val roleGuest = R.string.role_guest
    @JvmField val roleCommenter = R.string.role_commenter
}
