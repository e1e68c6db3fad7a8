/*
 * Collects drawable resource ids in public static int fields. Most are copied from R.drawable, and
 * the drawable7f… ones are held as integer literals. None is final, so values are read at runtime
 * and any code can reassign them. Many fields share one drawable: placeholder_icon backs seven
 * fields and bg_label seven, default_avatar backs four, and circle_view, ic_filter,
 * ic_filter_active and ic_project_default back two each. Editing a shared drawable changes every
 * field on it, while pointing a field at a new resource changes only that field.
 */
package com.quadaro.meistertask;

public final class DrawableResources {
    /** compose.components.nagger.UpgradeNaggerInfoBar (Compose reads vectors only) */
    public static int upgradeActionIcon = R.drawable.ic_upgrade_action;
    /** app.viewmodel.BackdropItemViewModel: a selected backdrop */
    public static int ic_drawable_smoo = R.drawable.backdrop_selected;
    /** app.mentions.MentionSpanRenderer; span.AttachmentSpan */
    public static int groupMentionIcon = R.drawable.ic_mention_group;
    /**
     * Each mention kind has its own icon here, while GROUP_AVATAR, ALL_MENTION_AVATAR and
     * HERE_MENTION_AVATAR further down all share default_avatar.
     */
    public static int allMentionIcon = R.drawable.ic_mention_all;
    public static int hereMentionIcon = R.drawable.ic_mention_here;
    public static int attachmentIcon = R.drawable.ic_attachment_chip;
    /** model.TaskRelation */
    public static int duplicateIcon = R.drawable.ic_relation_duplicate;
    /**
     * Four relation kinds, each with its own ic_relation_ icon.
     */
    public static int blocksIcon = R.drawable.ic_relation_blocks;
    public static int blockedIcon = R.drawable.ic_relation_blocked;
    public static int relatedIcon = R.drawable.ic_relation_related;
    /** view.ColorPickerView: a colour circle, and the selected one (fill and stroke layers). */
    public static int colorCircle = R.drawable.circle_view;
    /**
     * colorCircleSelected reads its own drawable, while colorCircle shares circle_view with
     * drawableSmallJ.
     */
    public static int colorCircleSelected = R.drawable.color_circle_selected;
    /** view.AvatarView without a picture. */
    public static int defaultAvatar = R.drawable.default_avatar;
    /** view.BindingAdapters: the round background of vector icons, and the icon placeholder. */
    public static int iconBackground = R.drawable.icon_background;
    /**
     * iconPlaceholder is one of seven fields on placeholder_icon. Replacing that drawable also
     * changes titleIcon, the two pin icons, both add-subtask icons and emptyMyTasks.
     */
    public static int iconPlaceholder = R.drawable.placeholder_icon;
    /** Icons of link, OneDrive and Google Drive attachments (model/AttachmentExtensions). */
    public static int ic_attachment_url = R.drawable.ic_attachment_url;
    /**
     * The three attachment-source icons each read a drawable named exactly like the field.
     */
    public static int ic_attachment_onedrive = R.drawable.ic_attachment_onedrive;
    public static int ic_attachment_google = R.drawable.ic_attachment_google;
  /**
   * From here down to drawable7f0802dd, each drawable7f… field holds an integer literal rather
   * than an R.drawable reference. These values never follow changes to R, and no compile error
   * flags a removed drawable.
   */
  public static int drawable7f0800c3 = 2131230915;

  public static int drawable7f080193 = 2131231123;

  public static int drawable7f080220 = 2131231264;

  public static int drawable7f080292 = 2131231378;

  public static int drawable7f0802de = 2131231454;

  public static int drawable7f0800d7 = 2131230935;

  public static int drawable7f080194 = 2131231124;

  public static int drawable7f080224 = 2131231268;

  public static int drawable7f080296 = 2131231382;

  public static int drawable7f0802df = 2131231455;

  public static int drawable7f0800f1 = 2131230961;

  public static int drawable7f080195 = 2131231125;

  public static int drawable7f080231 = 2131231281;

  public static int drawable7f08029b = 2131231387;

  public static int drawable7f0802e0 = 2131231456;

  public static int drawable7f0800f2 = 2131230962;

  public static int drawable7f080196 = 2131231126;

  public static int drawable7f080232 = 2131231282;

  public static int drawable7f08029d = 2131231389;

  public static int drawable7f0802e1 = 2131231457;

  public static int drawable7f0800fd = 2131230973;

  public static int drawable7f080197 = 2131231127;

  public static int drawable7f08023c = 2131231292;

  public static int drawable7f0802a3 = 2131231395;

  public static int drawable7f080343 = 2131231555;

  public static int drawable7f080103 = 2131230979;

  public static int drawable7f080198 = 2131231128;

  public static int drawable7f080248 = 2131231304;

  public static int drawable7f0802a4 = 2131231396;

  public static int drawable7f080345 = 2131231557;

  public static int drawable7f080104 = 2131230980;

  public static int drawable7f08019d = 2131231133;

  public static int drawable7f080252 = 2131231314;

  public static int drawable7f0802a5 = 2131231397;

  public static int drawable7f080348 = 2131231560;

  public static int drawable7f080106 = 2131230982;

  public static int drawable7f0801a1 = 2131231137;

  public static int drawable7f080256 = 2131231318;

  public static int drawable7f0802ad = 2131231405;

  public static int drawable7f080349 = 2131231561;

  public static int drawable7f080107 = 2131230983;

  public static int drawable7f0801b0 = 2131231152;

  public static int drawable7f08025d = 2131231325;

  public static int drawable7f0802af = 2131231407;

  public static int drawable7f08034d = 2131231565;

  public static int drawable7f080136 = 2131231030;

  public static int drawable7f0801b1 = 2131231153;

  public static int drawable7f08025e = 2131231326;

  public static int drawable7f0802b2 = 2131231410;

  public static int drawable7f08034e = 2131231566;

  public static int drawable7f080139 = 2131231033;

  public static int drawable7f0801b2 = 2131231154;

  public static int drawable7f08025f = 2131231327;

  public static int drawable7f0802b3 = 2131231411;

  public static int drawable7f08034f = 2131231567;

  public static int drawable7f08014d = 2131231053;

  public static int drawable7f0801c2 = 2131231170;

  public static int drawable7f080260 = 2131231328;

  public static int drawable7f0802b9 = 2131231417;

  public static int drawable7f080350 = 2131231568;

  public static int drawable7f080176 = 2131231094;

  public static int drawable7f0801c8 = 2131231176;

  public static int drawable7f080261 = 2131231329;

  public static int drawable7f0802bd = 2131231421;

  public static int drawable7f080352 = 2131231570;

  public static int drawable7f08017a = 2131231098;

  public static int drawable7f0801d1 = 2131231185;

  public static int drawable7f080264 = 2131231332;

  public static int drawable7f0802be = 2131231422;

  public static int drawable7f080354 = 2131231572;

  public static int drawable7f08017d = 2131231101;

  public static int drawable7f0801d6 = 2131231190;

  public static int drawable7f080265 = 2131231333;

  public static int drawable7f0802ca = 2131231434;

  public static int drawable7f080355 = 2131231573;

  public static int drawable7f08017e = 2131231102;

  public static int drawable7f0801db = 2131231195;

  public static int drawable7f080266 = 2131231334;

  public static int drawable7f0802ce = 2131231438;

  public static int drawable7f080356 = 2131231574;

  public static int drawable7f080180 = 2131231104;

  public static int drawable7f0801f3 = 2131231219;

  public static int drawable7f080267 = 2131231335;

  public static int drawable7f0802d2 = 2131231442;

  public static int drawable7f080357 = 2131231575;

  public static int drawable7f080188 = 2131231112;

  public static int drawable7f0801f4 = 2131231220;

  public static int drawable7f080268 = 2131231336;

  public static int drawable7f0802d3 = 2131231443;

  public static int drawable7f080358 = 2131231576;

  public static int drawable7f080189 = 2131231113;

  public static int drawable7f080201 = 2131231233;

  public static int drawable7f08026a = 2131231338;

  public static int drawable7f0802d4 = 2131231444;

  public static int drawable7f08035a = 2131231578;

  public static int drawable7f08018a = 2131231114;

  public static int drawable7f080202 = 2131231234;

  public static int drawable7f080278 = 2131231352;

  public static int drawable7f0802d5 = 2131231445;

  public static int drawable7f0803f0 = 2131231728;

  public static int drawable7f08018d = 2131231117;

  public static int drawable7f080205 = 2131231237;

  public static int drawable7f080280 = 2131231360;

  public static int drawable7f0802d6 = 2131231446;

  public static int drawable7f08018e = 2131231118;

  public static int drawable7f080206 = 2131231238;

  public static int drawable7f080281 = 2131231361;

  public static int drawable7f0802d7 = 2131231447;

  public static int drawable7f08018f = 2131231119;

  public static int drawable7f080208 = 2131231240;

  public static int drawable7f080282 = 2131231362;

  public static int drawable7f0802d9 = 2131231449;

  public static int drawable7f080190 = 2131231120;

  public static int drawable7f08020d = 2131231245;

  public static int drawable7f080283 = 2131231363;

  public static int drawable7f0802db = 2131231451;

  public static int drawable7f080191 = 2131231121;

  public static int drawable7f08020e = 2131231246;

  public static int drawable7f08028f = 2131231375;

  public static int drawable7f0802dc = 2131231452;

  public static int drawable7f080192 = 2131231122;

  public static int drawable7f080218 = 2131231256;

  public static int drawable7f080290 = 2131231376;

  public static int drawable7f0802dd = 2131231453;

  /**
   * listDivider opens the block that reads R.drawable again.
   */
  public static int listDivider = R.drawable.list_divider;

  /**
   * Five reaction icons, each with its own ic_reaction_ drawable.
   */
  public static int ic_reaction_like = R.drawable.ic_reaction_like;

  public static int ic_reaction_heart = R.drawable.ic_reaction_heart;

  public static int ic_reaction_joy = R.drawable.ic_reaction_joy;

  public static int ic_reaction_sad = R.drawable.ic_reaction_sad;

  public static int ic_reaction_rocket = R.drawable.ic_reaction_rocket;

  /**
   * The fallback, random and section colour backgrounds each read their own drawable.
   */
  public static int fallbackBackground = R.drawable.fallback_background;

  public static int randomBackgroundThumb = R.drawable.random_background;

  public static int sectionColorBackgroundThumb = R.drawable.section_color_background;
    /**
     * labelBackground reads bg_label, the drawable shared with all six status drawables below.
     */
    public static int labelBackground = R.drawable.bg_label;
    /**
     * defaultImageIcon reads its own drawable, while titleIcon reads the shared placeholder_icon.
     */
    public static int defaultImageIcon = R.drawable.default_image_icon;
    public static int titleIcon = R.drawable.placeholder_icon;
    /**
     * drawableBlocked reads ic_lock_accent. The overdue and normal due-date fields read different
     * icons, ic_due_date_alert and ic_due_date_gray.
     */
    public static int drawableBlocked = R.drawable.ic_lock_accent;
    public static int drawableDueDateOverdue = R.drawable.ic_due_date_alert;
    public static int drawableDueDate = R.drawable.ic_due_date_gray;
    /**
     * drawableChecklist, drawableSubtasks, drawableAttachments and drawableComments each read a
     * separate _gray icon; drawableSubtasks reads ic_linked_tasks_gray.
     */
    public static int drawableChecklist = R.drawable.ic_checklist_gray;
    public static int drawableSubtasks = R.drawable.ic_linked_tasks_gray;
    public static int drawableAttachments = R.drawable.ic_attachment_gray;
    public static int drawableComments = R.drawable.ic_comment_gray;
    /**
     * drawableSmallJ reads circle_view, the same drawable as colorCircle.
     */
    public static int drawableSmallJ = R.drawable.circle_view;
    public static int emptyStateImage = R.drawable.project_list_empty_state;
    /**
     * filterSheetHiddenIcon and icFilter both read ic_filter, and filterSheetShownIcon and
     * icFilterActive both read ic_filter_active, so each pair always shows the same image.
     */
    public static int filterSheetHiddenIcon = R.drawable.ic_filter;
    public static int filterSheetShownIcon = R.drawable.ic_filter_active;
    public static int icFilter = R.drawable.ic_filter;
    public static int icFilterActive = R.drawable.ic_filter_active;
    public static int icMore = R.drawable.ic_more;
    /**
     * The five settings icons each read an ic_settings_ drawable named like the field.
     */
    public static int ic_settings_help = R.drawable.ic_settings_help;
    public static int ic_settings_notifications = R.drawable.ic_settings_notifications;
    public static int ic_settings_plan = R.drawable.ic_settings_plan;
    public static int ic_settings_theme = R.drawable.ic_settings_theme;
    public static int ic_settings_version = R.drawable.ic_settings_version;
    public static int infoIcon = R.drawable.ic_info;
    /**
     * Four plan icons, one per plan_icon_ drawable; none is shared.
     */
    public static int planIconBasic = R.drawable.plan_icon_basic;
    public static int planIconBusiness = R.drawable.plan_icon_business;
    public static int planIconEnterprise = R.drawable.plan_icon_enterprise;
    public static int planIconPro = R.drawable.plan_icon_pro;
    /**
     * searchEmptyStateImage reads search_empty_state, separate from emptyStateImage, which reads
     * project_list_empty_state.
     */
    public static int searchEmptyStateImage = R.drawable.search_empty_state;
    /**
     * The three mention avatars all read default_avatar, the same drawable as defaultAvatar, so
     * they look alike unless a field is repointed.
     */
    public static int GROUP_AVATAR = R.drawable.default_avatar;
    public static int ALL_MENTION_AVATAR = R.drawable.default_avatar;
    public static int HERE_MENTION_AVATAR = R.drawable.default_avatar;
    /**
     * All six status drawables read bg_label, while the matching colour fields in ColorResources
     * each read their own tile_status_ entry.
     */
    public static int timeTrackingDrawable = R.drawable.bg_label;
    public static int completedDrawable = R.drawable.bg_label;
    public static int dueDrawable = R.drawable.bg_label;
    public static int guestDrawable = R.drawable.bg_label;
    public static int archivedDrawable = R.drawable.bg_label;
    public static int defaultDrawable = R.drawable.bg_label;
    /**
     * myTaskPinIcon and guestPinIcon both read placeholder_icon.
     */
    public static int myTaskPinIcon = R.drawable.placeholder_icon;
    public static int guestPinIcon = R.drawable.placeholder_icon;
    public static int addSubtaskIcon = R.drawable.placeholder_icon;
    /**
     * addFirstSubtaskIcon and addSubtaskIcon read the same placeholder_icon, so the two look alike
     * unless one is repointed.
     */
    public static int addFirstSubtaskIcon = R.drawable.placeholder_icon;
    // data binding: drawables the waiting bindings read
    public static int CHECKBOX_OFF_BACKGROUND = R.drawable.CHECKBOX_OFF_BACKGROUND;
    /**
     * From CHECKBOX_OFF_BACKGROUND to unselectedIcon, each field reads an R.drawable entry spelled
     * exactly like itself, so a field and its drawable are renamed together.
     */
    public static int CHECKBOX_ON_BACKGROUND = R.drawable.CHECKBOX_ON_BACKGROUND;
    public static int backgroundDefault = R.drawable.backgroundDefault;
    public static int backgroundHiddenAdd = R.drawable.backgroundHiddenAdd;
    public static int defaultDayBackground = R.drawable.defaultDayBackground;
    public static int deletedDayBackground = R.drawable.deletedDayBackground;
    public static int ic_section_dark = R.drawable.ic_section_dark;
    public static int ic_section_light = R.drawable.ic_section_light;
    public static int mica = R.drawable.mica;
    public static int selectedIcon = R.drawable.selectedIcon;
    public static int smash = R.drawable.smash;
    public static int unselectedIcon = R.drawable.unselectedIcon;
    /** features.dashboard.usernotifications: the notification icons */
    public static int noun_assignment = R.drawable.noun_assignment;
    /**
     * Each of the twelve noun_ fields reads the drawable of the same name.
     */
    public static int noun_checklist_complete = R.drawable.noun_checklist_complete;
    public static int noun_checkoff = R.drawable.noun_checkoff;
    public static int noun_comment = R.drawable.noun_comment;
    public static int noun_delete = R.drawable.noun_delete;
    public static int noun_invite = R.drawable.noun_invite;
    public static int noun_like = R.drawable.noun_like;
    public static int noun_mention = R.drawable.noun_mention;
    public static int noun_notification = R.drawable.noun_notification;
    public static int noun_paperclip = R.drawable.noun_paperclip;
    public static int noun_task_complete = R.drawable.noun_task_complete;
    public static int noun_task_created = R.drawable.noun_task_created;
    /** features.widget: the plus icon, the project image placeholder */
    public static int widget_background = R.drawable.widget_plus_icon;
    /**
     * The field widget_background reads widget_plus_icon; projectImagePlaceholder reads
     * ic_project_default, which it shares with defaultIcon.
     */
    public static int projectImagePlaceholder = R.drawable.ic_project_default;
    public static int commentBackground = R.drawable.comment_background;
    /**
     * The yellow and black stars read separate drawables.
     */
    public static int yellow_star_small = R.drawable.yellow_star_small;
    public static int black_star_small = R.drawable.black_star_small;
    /** features.dashboard.mytasks.adapter.MyTasksTileDataProvider: the empty list. */
    public static int emptyMyTasks = R.drawable.placeholder_icon;
    /**
     * The light and dark upgrade icons read separate drawables, and both differ from
     * upgradeActionIcon's ic_upgrade_action.
     */
    public static int upgradeIconLight = R.drawable.ic_upgrade_light;
    public static int upgradeIconDark = R.drawable.ic_upgrade_dark;
    /** features.project.automations.viewmodel.adapter.AutomationRowViewModel: a handler's icon */
    public static int automation_status = R.drawable.automation_status;
    /**
     * Each of the eleven automation_ fields, from automation_status to automation_slack, reads the
     * drawable of the same name.
     */
    public static int automation_move = R.drawable.automation_move;
    public static int automation_email = R.drawable.automation_email;
    public static int automation_due_date = R.drawable.automation_due_date;
    public static int automation_tags = R.drawable.automation_tags;
    public static int automation_time_tracking = R.drawable.automation_time_tracking;
    public static int automation_assign = R.drawable.automation_assign;
    public static int automation_recurring_task = R.drawable.automation_recurring_task;
    public static int automation_unknown = R.drawable.automation_unknown;
    public static int automation_office365 = R.drawable.automation_office365;
    public static int automation_slack = R.drawable.automation_slack;
    /** app.ui.dropdown.HintArrayAdapter: the hint's icon, and an entry without one */
    public static int hintIcon = R.drawable.icn_questionmark;
    /**
     * defaultIcon reads ic_project_default, the same drawable as projectImagePlaceholder, so the
     * two change together.
     */
    public static int defaultIcon = R.drawable.ic_project_default;
}
