/*
 * Gathers the drawable ids of the notes screens in one object; each field holds the Int id from R,
 * read when the object is first used, and @JvmField makes it a plain static field for Java
 * callers.
 */
package resources

/**
 * Drawable ids of the notes screens.
 */
object Drawables {
    @JvmField val avatarPlaceholder = R.drawable.notes_avatar_placeholder
    @JvmField val bubble = R.drawable.notes_bubble
    @JvmField val checkCircle = R.drawable.notes_check_circle
    @JvmField val chevron = R.drawable.notes_chevron
    @JvmField val create = R.drawable.notes_create
    @JvmField val defaultAvatar = R.drawable.notes_default_avatar
    @JvmField val error_image = R.drawable.notes_error_image
    @JvmField val icAddDiscussion = R.drawable.ic_add_discussion
    @JvmField val icDiscussions = R.drawable.ic_discussions
    @JvmField val icRedo = R.drawable.ic_redo
    /**
     * Field names and resource names differ here (icShare is ic_notes_share, create is
     * notes_create), so look up a resource by its own name, not the field's.
     */
    @JvmField val icShare = R.drawable.ic_notes_share
    @JvmField val icUndo = R.drawable.ic_undo
    @JvmField val ic_resolve_discussion = R.drawable.ic_resolve_discussion
    @JvmField val sendDisabled = R.drawable.ic_send_disabled
    @JvmField val sendEnabled = R.drawable.ic_send_enabled
    @JvmField val share = R.drawable.notes_share
}
