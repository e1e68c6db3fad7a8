/*
 * Enumerates the two build platforms as plain constants.
 */
package com.quadaro.meisternote.utils

enum class BuildPlatform {
    Android,
    IOS
}
