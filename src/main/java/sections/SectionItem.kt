package sections

import com.quadaro.shared.model.ui.icon.Icon

/**
 * One row of the home's section picker: the section's remote id, its name and its icon.
 */
data class SectionItem(
    val id: Long,
    val title: String,
    val icon: Icon,
)
