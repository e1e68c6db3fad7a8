/*
 * An icon that can be resolved to a drawable through a ResourceProvider or referenced by URL.
 */
package com.quadaro.shared.model.ui.icon

import android.graphics.drawable.Drawable
import app.resources.ResourceProvider

interface Icon {
    fun getDrawable(resourceProvider: ResourceProvider): Drawable?
    val url: String
}
