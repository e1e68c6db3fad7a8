/*
 * Returns true only for a custom image background; any other background type, and null, give
 * false.
 */
package com.quadaro.meistertask.features.project.overview.viewmodel

import com.quadaro.meistertask.model.background.Background
import com.quadaro.meistertask.model.background.CustomImageBackground

internal fun isViewEnabled(background: Background?): Boolean {
    return when (background) {
        is CustomImageBackground -> true
        else -> false
    }
}
