/*
 * Supplies a BuildInfo carrying DefaultBuildInfo's defaults, with no arguments needed.
 */
package com.quadaro.meisternote.utils

fun createDefault(): BuildInfo = DefaultBuildInfo()
