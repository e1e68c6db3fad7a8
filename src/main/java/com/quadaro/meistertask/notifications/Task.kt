package com.quadaro.meistertask.notifications

/**
 * The user a task notification shows, and ([Data]) the task it is about.
 */
data class Task(
    val id: Long,
    val avatar: String?,
    val name: String,
) {
    data class Data(
        val id: Long,
        val title: String,
        val projectTitle: String,
        val user: Task,
    ) {
        data class ChecklistItem(
            val id: Long,
            val text: String,
            val task: Data,
        )

        data class Comment(
            val id: Long,
            val text: String,
            val task: Data,
        )
    }
}
