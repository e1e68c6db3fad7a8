package app.icons

/**
 * One row of an icon list: [type] 1 is a group header ([title]), 2 an icon ([icon], drawn on
 * [color]), 3 a spacer. The icon id doubles as the row's id.
 */
data class IconListItem(
    val type: Int,
    val icon: Int = 0,
    val color: Int = 0,
    val title: String? = null,
) {
    val id: Int get() = icon

    val iconRes: Int get() = icon

    val description: String? get() = title
}
