/*
 * Display data for a discussion thread; NEW_DISCUSSION is a marker value.
 */
package comment.visual

data class DiscussionVisual(
    val id: Long,
    val token: String,
    val comments: List<CommentVisual>,
    val isResolved: Boolean,
    val isViewOnly: Boolean
) {
    companion object {
        val NEW_DISCUSSION = DiscussionVisual(-1, "newDiscussionToken", emptyList(), false, false)
    }

    /**
     * Either marker alone counts, so a copy that keeps only id -1 or only the token is still new.
     */
    val isNewDiscussion: Boolean
        get() = id == -1L || token ==
                "newDiscussionToken"


}
