/*
 * Implements ResourceProvider over an injected Android Resources object. Drawable and color
 * lookups go through ResourcesCompat with the optional theme, which may be null. String and
 * formatted-string lookups read resources directly.
 */
package app.resources

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import javax.inject.Inject

/**
 * Resolves drawables and strings from [resources], drawables using [theme].
 */
class IconResourceProvider @Inject constructor(
    val resources: Resources,
    private val theme: Resources.Theme?
) : ResourceProvider {
    override fun getDrawable(drawableId: Int): Drawable? =
        ResourcesCompat.getDrawable(resources, drawableId, theme)

    override fun getFormattedString(stringId: Int, vararg parameter: Any) =
        resources.getString(stringId, *parameter)

    override fun getString(stringId: Int) =
        resources.getString(stringId)

    /**
     * Like getDrawable, this passes theme, so theme-dependent colors resolve against it.
     */
    override fun getColor(colorId: Int) =
        ResourcesCompat.getColor(resources, colorId, theme)
}
