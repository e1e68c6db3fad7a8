package newsection

/**
 * What the section editor needs to create a new section: its project, its position among the
 * project's sections and its colour (an ARGB int, stored on the section as six hex digits).
 */
data class SectionCreationParams(val projectId: Long, val position: Int, val color: Int) {
    /** The colour without alpha, e.g. 0xFF3366CC gives "3366cc" (Section.colorValue reads it back). */
    val colorHex: String
        get() = String.format("%06x", color and 0xFFFFFF)
}
