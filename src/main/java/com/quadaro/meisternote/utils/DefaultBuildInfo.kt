/*
 * Data class of build details; each property has a default, so callers override only what differs.
 */
package com.quadaro.meisternote.utils

data class DefaultBuildInfo(
    override val isDebug: Boolean = false,
    override val platform: BuildPlatform = BuildPlatform.Android,
    override val version: String = "1.3.8"
) : BuildInfo {
    override fun toString(): String =
        "BuildAndroid(isDebug=$isDebug, platform=$platform, version=$version)"
}
