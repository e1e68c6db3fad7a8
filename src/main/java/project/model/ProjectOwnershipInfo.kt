package project.model

/**
 * Data class representing the Project Info
 */
data class ProjectOwnershipInfo(
    val projectType: String,
    val projectOwner: String?,
    val createdOn: String,
    val createdBy: String?
)
