/*
 * Describes the running build: debug flag, target platform and version string.
 */
package com.quadaro.meisternote.utils

interface BuildInfo {
    val isDebug: Boolean
    val platform: BuildPlatform
    val version: String
}
