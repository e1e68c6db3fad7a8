/*
 * An Icon backed by an image address, whose drawable comes from a local resource.
 */
package app.icon

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import app.resources.ResourceProvider
import com.quadaro.meistertask.DrawableResources
import com.quadaro.shared.model.ui.icon.Icon

data class ImageIcon(
    override val url: String,
    val thumbnailUrl: String = url,
    @DrawableRes val defaultIconRes: Int = DrawableResources.defaultImageIcon
) : Icon {

    /**
     * Ignores url and thumbnailUrl and always loads defaultIconRes through the provider.
     */
    override fun getDrawable(resourceProvider: ResourceProvider): Drawable? =
        resourceProvider.getDrawable(defaultIconRes)
}
