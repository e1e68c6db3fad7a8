package app.model.icons

import com.quadaro.shared.model.ui.icon.Icon

/**
 * iconId is read-only and may be null, while icon always holds a value.
 */
interface IconHolder {
    val iconId: Int?
    var icon: Icon
}
