/*
 * Lists the three dark mode settings a theme can be in: AUTO, DISABLED or FORCED.
 */
package com.quadaro.mds.theme.util

enum class DarkMode {
    AUTO,
    DISABLED,
    FORCED
}
