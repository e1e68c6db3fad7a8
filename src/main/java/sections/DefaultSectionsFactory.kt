/*
 * Builds the three starting sections, to-do, doing and done, each obtained from the section
 * repository and filled with a localized name, active status, ordering value, indicator and
 * colour.
 */
package sections

import android.content.Context
import androidx.core.content.ContextCompat
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.ResourceIds
import com.quadaro.shared.model.Section
import com.quadaro.shared.repository.SectionRepository

/**
 * Creates the default sections for a new project.
 */
object DefaultSectionsFactory {

    /**
     * Create the default sections.
     */
    fun createDefaultSections(context: Context): List<Section> {
        val todo = SectionRepository.instance.getSection().apply {
            name = context.resources.getString(ResourceIds.todo)
            setStatus(Section.SectionStatus.Active)
            // Sequence values 0.0, 1.0 and 2.0 place the sections in to-do, doing, done order.
            sequence = 0.0
            indicator = 24
            // Masking with 0xFFFFFF drops the alpha byte, so a resolved colour 0xFF336699 formats
            // as the six-digit hex string 336699.
            colorHex = String.format("%06X", 0xFFFFFF and ContextCompat.getColor(context, ColorResources.todoSectionColor))
        }

        val doing = SectionRepository.instance.getSection().apply {
            name = context.getString(ResourceIds.doing)
            setStatus(Section.SectionStatus.Active)
            sequence = 1.0
            indicator = 27
            colorHex = String.format("%06X", 0xFFFFFF and ContextCompat.getColor(context, ColorResources.doingSectionColor))
        }

        val done = SectionRepository.instance.getSection().apply {
            name = context.getString(ResourceIds.done)
            setStatus(Section.SectionStatus.Active)
            sequence = 2.0
            indicator = 20
            colorHex = String.format("%06X", 0xFFFFFF and ContextCompat.getColor(context, ColorResources.doneSectionColor))
        }

        // The list is returned in the same order as the sections' sequence values.
        return listOf(todo, doing, done)
    }
}
