/*
 * Holds four string resource ids for the picker's group titles, named only by position, first to
 * fourth.
 */
package com.quadaro.shared

/**
 * Titles of the icon picker's groups.
 */
object IconGroups {
    @JvmField val first = R.string.section_icons_productivity
    @JvmField val second = R.string.section_icons_technology
    @JvmField val third = R.string.section_icons_activities
    @JvmField val fourth = R.string.section_icons_misc
}
