package selection

import com.quadaro.shared.model.Pin

/**
 * A pin as a selectable row of the pin filter: its title and icon, and whether it is the selected one.
 */
data class SelectablePinItem(
    val titleRes: Int,
    val iconRes: Int,
    val isSelected: Boolean,
    val pin: Pin,
)
