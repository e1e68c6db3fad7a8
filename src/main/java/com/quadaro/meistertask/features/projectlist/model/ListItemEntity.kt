package com.quadaro.meistertask.features.projectlist.model

/**
 * A group of the project list: its id, title, whether it is open, and its projects. A filtered-out
 * group's card (CardItemBinding) takes the background colour instead of the surface colour.
 */
data class ListItemEntity(
    val id: Long,
    val label: String,
    val expanded: Boolean,
    val items: List<ProjectViewEntity>,
    val isFilteredOut: Boolean = false
)
