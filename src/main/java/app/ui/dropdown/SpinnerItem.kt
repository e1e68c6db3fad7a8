package app.ui.dropdown

import com.quadaro.shared.model.ui.icon.Icon

/**
 * Represents an item in a spinner.
 *
 * @param title The title of the item.
 * @param resourceId The resource ID of the item's icon.
 * @param backgroundColor The background color of the item's icon.
 * @param icon The icon of the item.
 */
class SpinnerItem(
    val title: String,
    val resourceId: Int?,
    val backgroundColor: Int?,
    val icon: Icon?,
)
