package app.model.icons

import com.quadaro.shared.model.ui.icon.Icon

/**
 * iconId is read-only and may be null, and icon may be null too.
 */
interface IconHolder {
    val iconId: Int?
    var icon: Icon?
}
