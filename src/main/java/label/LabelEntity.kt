package label

/** A row that shows one text. */
data class LabelEntity(
    val text: String?
)
