/*
 * Gathers the string ids of the notes screens in one object. Each field holds the Int id from R,
 * read when the object is first used, and @JvmField exposes it to Java as a static field. Callers
 * pass these ids on to be resolved; the object itself formats or resolves nothing.
 */
package resources

/**
 * String ids of the notes screens (editor, discussions, page and note lists).
 */
object Strings {
    @JvmField val addCommentPlaceholder = R.string.add_comment_placeholder
    @JvmField val addDiscussion = R.string.add_discussion
    @JvmField val clearFilter = R.string.clear_filter
    @JvmField val comment_list_toolbar_icon_description = R.string.comment_list_toolbar_icon_description
    @JvmField val content_description_discussions_icon = R.string.content_description_discussions_icon
    /**
     * Several fields drop or change the resource's prefix (create is notes_create, edited is
     * comment_edited, noDiscussions is notes_no_discussions), so renaming one side does not rename
     * the other.
     */
    @JvmField val create = R.string.notes_create
    @JvmField val discardChangesConfirm = R.string.discard_changes_confirm
    @JvmField val discardChangesDismiss = R.string.discard_changes_dismiss
    @JvmField val discardChangesMessage = R.string.discard_changes_message
    @JvmField val discardChangesTitle = R.string.discard_changes_title
    @JvmField val discussionsOpenTab = R.string.discussions_open_tab
    @JvmField val discussionsResolvedTab = R.string.discussions_resolved_tab
    @JvmField val discussionsResolvedTitle = R.string.discussions_resolved_title
    @JvmField val discussionsTitle = R.string.discussions_title
    /**
     * This field and a few others keep the resource's snake_case name while most are camelCase;
     * both styles sit side by side, and callers must use each exactly as written.
     */
    @JvmField val discussion_status_bar_counter = R.string.discussion_status_bar_counter
    @JvmField val edited = R.string.comment_edited
    @JvmField val error_action = R.string.notes_error_action
    @JvmField val error_message = R.string.notes_error_message
    @JvmField val error_title = R.string.notes_error_title
    @JvmField val moreActions = R.string.more_actions
    @JvmField val newCommentPlaceholder = R.string.new_comment_placeholder
    @JvmField val noDiscussions = R.string.notes_no_discussions
    @JvmField val noComments = R.string.notes_no_comments
    @JvmField val replyPlaceholder = R.string.reply_placeholder
    @JvmField val send = R.string.notes_send
    @JvmField val sendComment = R.string.send_comment
    @JvmField val share = R.string.notes_share
    @JvmField val start_discussion = R.string.start_discussion
    @JvmField val upgradeNaggerButton = R.string.upgrade_nagger_button
    @JvmField val upgradeNaggerMessage = R.string.upgrade_nagger_message
    @JvmField val upgradeNaggerTitle = R.string.upgrade_nagger_title
    @JvmField val viewOnlyBannerMessage = R.string.view_only_banner_message
    @JvmField val viewOnlyBannerTitle = R.string.view_only_banner_title
}
