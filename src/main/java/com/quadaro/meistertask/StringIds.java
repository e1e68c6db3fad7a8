/*
 * Gathers public static int fields: first a run of numeric literals, then ids copied from R's
 * string and menu entries, mixed in one list, when the class first loads. None is final, so any
 * code can reassign one and every later reader sees the new value.
 */
package com.quadaro.meistertask;

public final class StringIds {
    /** features.debug.DebugActivity's menu */
    public static int menuDebug = R.menu.menu_debug;

    /**
     * Each literal equals its name's hex suffix read as a number, e.g. 0x7f0f0000 is 2131689472,
     * so changing a value means changing its name too.
     */
    public static int id_7f0f0000 = 2131689472;
    public static int id_7f0f0001 = 2131689473;
    public static int id_7f0f0002 = 2131689474;
    public static int id_7f0f0004 = 2131689476;
    public static int id_7f0f0006 = 2131689478;
    public static int id_7f0f0007 = 2131689479;
    public static int id_7f0f0009 = 2131689481;
    public static int id_7f0f000a = 2131689482;
    public static int id_7f0f000b = 2131689483;
    public static int id_7f0f000c = 2131689484;
    public static int id_7f0f000d = 2131689485;
    public static int id_7f0f000e = 2131689486;
    public static int id_7f0f000f = 2131689487;
    public static int id_7f0f0010 = 2131689488;
    public static int id_7f0f0011 = 2131689489;
    public static int id_7f0f0012 = 2131689490;
    public static int id_7f0f0013 = 2131689491;
    public static int id_7f0f0014 = 2131689492;
    public static int id_7f0f0016 = 2131689494;
    public static int id_7f0f0017 = 2131689495;
    public static int id_7f0f0018 = 2131689496;
    public static int id_7f0f0019 = 2131689497;
    public static int id_7f0f001a = 2131689498;
    /**
     * From here on, values come from R rather than literals, so they follow whatever ids the
     * resource build assigns.
     */
    public static int offline_banner_title = R.string.offline_banner_title;
    public static int offline_banner_message = R.string.offline_banner_message;
    public static int new_note_name = R.string.new_note_name;
    public static int good_morning_user = R.string.good_morning_user;
    public static int good_afternoon_user = R.string.good_afternoon_user;
    public static int good_evening_user = R.string.good_evening_user;
    public static int fetch_quote = R.string.fetch_quote;
    /**
     * Despite the name, this holds a menu id (menu_activity_filter), so it suits menu inflation
     * rather than string lookup.
     */
    public static int moreDescription = R.menu.menu_activity_filter;
    public static int addEditCustomFieldTypeMenu = R.menu.menu_add_edit_custom_field_type;
    public static int addProjectTitle = R.string.add_project_title;
    public static int filter = R.string.filter;
    /**
     * Another menu id in this string list; the same holds for searchMenu, activityMenu and task
     * below.
     */
    public static int menuEditSection = R.menu.menu_edit_section;
    public static int ok = R.string.ok;
    public static int projectAccessLostMessage = R.string.project_access_lost_message;
    public static int projectAccessLostTitle = R.string.project_access_lost_title;
    public static int projectNotFound = R.string.project_not_found;
    public static int projectNotSyncedMessage = R.string.project_not_synced_message;
    public static int projectNotSyncedTitle = R.string.project_not_synced_title;
    public static int searchMenu = R.menu.menu_search;
    // data binding: texts the waiting bindings read
    public static int emptyString = R.string.emptyString;
    public static int nameHint = R.string.nameHint;
    public static int activityMenu = R.menu.menu_activity_item;
    public static int attachment_overview_title = R.string.attachment_overview_title;
    /**
     * Two separate string ids; nothing here links them, so a caller picks one or the other itself.
     */
    public static int action_star = R.string.action_star;
    public static int action_unstar = R.string.action_unstar;
    // comment editor titles and warning (CommentFragment); the relation popup menu (TaskRelationsFragment)
    public static int newCommentTitle = R.string.new_comment_title;
    public static int replyCommentTitle = R.string.reply_comment_title;
    public static int editCommentTitle = R.string.edit_comment_title;
    public static int allMentionWarning = R.string.all_mention_warning;
    /**
     * Named task, but it holds a menu id, menu_task_relation, not a string.
     */
    public static int task = R.menu.menu_task_relation;
    // EditProjectFragment: toolbar title, archive and delete dialogs
    public static int projectSettingsTitle = R.string.menu_project_settings;
    public static int archiveProjectTitle = R.string.menu_archive_project;
    public static int archiveProjectMessage = R.string.archive_project_message;
    public static int archiveProjectConfirm = R.string.archive_project_confirm;
    public static int deleteProjectTitle = R.string.menu_delete_project;
    public static int deleteProjectMessage = R.string.delete_project_message;
    /**
     * cancel and delete carry no project prefix, so other screens can reach the same strings
     * through these fields.
     */
    public static int cancel = R.string.cancel;
    public static int delete = R.string.delete;
    // ProjectIconFragment: toolbar title, the file picker's title
    public static int projectIconTitle = R.string.title_icon;
    /**
     * The name filePicker holds a title string, title_choose_icon, not a picker.
     */
    public static int filePicker = R.string.title_choose_icon;
}
