package app.tasks.fragment

/**
 * size is non-null, but contentType, fileName and url may be absent.
 */
interface Attachment2 {
    val createdAt: Double?
    val updatedAt: Double?
    val temporary: Boolean
    val contentType: String?
    val fileName: String?
    val url: String?
    val size: Int
    val id: Int
    val position: Int?
    val taskId: Int
    val personId: Int
    val commentId: Int?
}
