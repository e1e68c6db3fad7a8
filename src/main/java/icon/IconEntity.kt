package icon

import com.quadaro.shared.model.ui.icon.Icon

/**
 * An icon row: title, end icon, a start icon with its tint, an image, a bottom space, and whether
 * the row is dimmed.
 */
data class IconEntity(
    val title: String?,
    val icon: Icon?,
    val isStartIconVisible: Boolean,
    val startIconColor: Int,
    val isImageVisible: Boolean,
    val isBottomSpaceVisible: Boolean,
    val isDimmed: Boolean
)
