package settings

/**
 * A setting row with a switch: title and description as string resources, the switch state, and
 * an optional chip badge with its text resource.
 */
data class SwitchSettingViewEntity(
    val titleRes: Int,
    val descriptionRes: Int,
    val isChecked: Boolean,
    val isShowChipBadge: Boolean,
    val chipTextRes: Int
)
