/*
 * An Icon drawn from a local drawable resource, carrying a mapping id and an optional color.
 */
package app.icon

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import app.resources.ResourceProvider
import com.quadaro.shared.model.ui.icon.Icon

data class VectorIcon(
    @DrawableRes val drawableRes: Int,
    val iconMappingId: Int,
    val iconColor: Int?
) : Icon {

    /**
     * Declared in the body, so data-class equality and copy ignore it.
     */
    override val url: String = ""

    override fun getDrawable(resourceProvider: ResourceProvider): Drawable? =
        resourceProvider.getDrawable(drawableRes)
}
