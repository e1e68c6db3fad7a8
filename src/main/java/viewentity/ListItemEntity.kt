package viewentity

/**
 * A card of a list: the id of what it shows, its title, and whether the active filter leaves it out
 * (a filtered-out card is drawn on the background colour).
 */
data class ListItemEntity(
    val id: Long,
    val title: String?,
    val isFilteredOut: Boolean
)
