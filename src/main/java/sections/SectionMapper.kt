package sections

import com.quadaro.shared.model.Section
import com.quadaro.shared.util.extensions.toSectionIcon

object SectionMapper {
    /**
     * A section without a name has no row to show, so it maps to null.
     */
    fun toSectionItem(section: Section): SectionItem? {
        val name = section.name ?: return null
        return SectionItem(section.remoteId, name, section.toSectionIcon())
    }
}
