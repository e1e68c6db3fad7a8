package com.quadaro.meistertask;

/**
 * Same naming rule as ViewIds: the name is the value in hex, so they must be kept in step. Every
 * value here has 0x7f0d as its top 16 bits. (value >>> 16) & 0xff gives 0x0d for this class and
 * 0x0a for ViewIds, so values from the two classes never collide. The fields are non-final
 * statics, so they are not compile-time constants and cannot be switch case labels.
 */
public final class LayoutIds {
    /** The watchers screen shows the plain list layout that its ListBinding binds. */
    public static int fragmentWatching = R.layout.list;
    /** util.SuggestionViewProvider: a group suggestion (ItemViewModelBinding) */
    public static int adapter_group_mention = R.layout.adapter_group_mention;
    /** features.debug.DebugActivity */
    public static int activityDebug = R.layout.activity_debug;
    /** features.web.WebActivity */
    public static int web_view = R.layout.web_view;

    /**
     * 0x7f0d0000 is 2131558400, and adding 0x3b (59) gives 2131558459.
     */
    public static int id_7f0d003b = 2131558459;
    public static int id_7f0d0070 = 2131558512;
    public static int id_7f0d00d2 = 2131558610;
    public static int id_7f0d003d = 2131558461;
    public static int id_7f0d0071 = 2131558513;
    public static int id_7f0d00d3 = 2131558611;
    public static int id_7f0d003e = 2131558462;
    public static int id_7f0d0072 = 2131558514;
    public static int id_7f0d00d4 = 2131558612;
    public static int id_7f0d003f = 2131558463;
    public static int id_7f0d0073 = 2131558515;
    public static int id_7f0d00d5 = 2131558613;
    public static int id_7f0d0040 = 2131558464;
    public static int id_7f0d0074 = 2131558516;
    public static int id_7f0d00d7 = 2131558615;
    public static int id_7f0d0041 = 2131558465;
    public static int id_7f0d0075 = 2131558517;
    public static int id_7f0d00d8 = 2131558616;
    public static int id_7f0d0042 = 2131558466;
    public static int id_7f0d0076 = 2131558518;
    public static int id_7f0d00d9 = 2131558617;
    public static int id_7f0d0043 = 2131558467;
    public static int id_7f0d0077 = 2131558519;
    public static int id_7f0d00da = 2131558618;
    public static int id_7f0d0044 = 2131558468;
    public static int id_7f0d0078 = 2131558520;
    public static int id_7f0d00db = 2131558619;
    public static int id_7f0d0045 = 2131558469;
    public static int id_7f0d0079 = 2131558521;
    public static int id_7f0d00dc = 2131558620;
    public static int id_7f0d0046 = 2131558470;
    public static int id_7f0d007a = 2131558522;
    public static int id_7f0d00dd = 2131558621;
    public static int id_7f0d0047 = 2131558471;
    public static int id_7f0d007b = 2131558523;
    public static int id_7f0d00de = 2131558622;
    public static int id_7f0d0048 = 2131558472;
    public static int id_7f0d007c = 2131558524;
    public static int id_7f0d00e0 = 2131558624;
    public static int id_7f0d0049 = 2131558473;
    public static int id_7f0d007d = 2131558525;
    public static int id_7f0d00e3 = 2131558627;
    public static int id_7f0d004a = 2131558474;
    public static int id_7f0d007e = 2131558526;
    public static int id_7f0d00e4 = 2131558628;
    public static int id_7f0d004b = 2131558475;
    public static int id_7f0d007f = 2131558527;
    public static int id_7f0d00e6 = 2131558630;
    public static int id_7f0d004c = 2131558476;
    public static int id_7f0d0080 = 2131558528;
    public static int id_7f0d00e7 = 2131558631;
    public static int id_7f0d004d = 2131558477;
    public static int id_7f0d0083 = 2131558531;
    public static int id_7f0d00e8 = 2131558632;
    public static int id_7f0d004e = 2131558478;
    public static int id_7f0d008d = 2131558541;
    public static int id_7f0d0106 = 2131558662;
    public static int id_7f0d004f = 2131558479;
    public static int id_7f0d008e = 2131558542;
    public static int id_7f0d0107 = 2131558663;
    public static int id_7f0d0050 = 2131558480;
    public static int id_7f0d008f = 2131558543;
    public static int id_7f0d0137 = 2131558711;
    public static int id_7f0d0051 = 2131558481;
    public static int id_7f0d0090 = 2131558544;
    public static int id_7f0d0138 = 2131558712;
    public static int id_7f0d0052 = 2131558482;
    public static int id_7f0d0091 = 2131558545;
    public static int id_7f0d0139 = 2131558713;
    public static int id_7f0d0053 = 2131558483;
    public static int id_7f0d0092 = 2131558546;
    public static int id_7f0d013a = 2131558714;
    public static int id_7f0d0054 = 2131558484;
    public static int id_7f0d0093 = 2131558547;
    public static int id_7f0d0143 = 2131558723;
    public static int id_7f0d0055 = 2131558485;
    public static int id_7f0d0094 = 2131558548;
    public static int id_7f0d014d = 2131558733;
    /**
     * This is the smallest value in the class, 2131558400 + 0x1c (28) = 2131558428. It is declared
     * well after larger ones, so sort by value where order matters.
     */
    public static int id_7f0d001c = 2131558428;
    public static int id_7f0d0056 = 2131558486;
    public static int id_7f0d0097 = 2131558551;
    public static int id_7f0d0155 = 2131558741;
    public static int id_7f0d001d = 2131558429;
    public static int id_7f0d0057 = 2131558487;
    public static int id_7f0d00a0 = 2131558560;
    public static int id_7f0d0156 = 2131558742;
    public static int id_7f0d001e = 2131558430;
    public static int id_7f0d0058 = 2131558488;
    public static int id_7f0d00b1 = 2131558577;
    public static int id_7f0d0157 = 2131558743;
    public static int id_7f0d001f = 2131558431;
    public static int id_7f0d0059 = 2131558489;
    public static int id_7f0d00b2 = 2131558578;
    public static int id_7f0d0158 = 2131558744;
    public static int id_7f0d0020 = 2131558432;
    public static int id_7f0d005a = 2131558490;
    public static int id_7f0d00b4 = 2131558580;
    public static int id_7f0d0159 = 2131558745;
    public static int id_7f0d0021 = 2131558433;
    public static int id_7f0d005b = 2131558491;
    public static int id_7f0d00b5 = 2131558581;
    public static int id_7f0d015a = 2131558746;
    public static int id_7f0d0022 = 2131558434;
    public static int id_7f0d005c = 2131558492;
    public static int id_7f0d00b6 = 2131558582;
    public static int id_7f0d015b = 2131558747;
    public static int id_7f0d0023 = 2131558435;
    public static int id_7f0d005d = 2131558493;
    public static int id_7f0d00b7 = 2131558583;
    public static int id_7f0d015c = 2131558748;
    public static int id_7f0d0027 = 2131558439;
    public static int id_7f0d005e = 2131558494;
    public static int id_7f0d00b8 = 2131558584;
    public static int id_7f0d015d = 2131558749;
    public static int id_7f0d0028 = 2131558440;
    public static int id_7f0d005f = 2131558495;
    public static int id_7f0d00b9 = 2131558585;
    public static int id_7f0d015e = 2131558750;
    public static int id_7f0d0029 = 2131558441;
    public static int id_7f0d0060 = 2131558496;
    public static int id_7f0d00be = 2131558590;
    public static int id_7f0d0160 = 2131558752;
    public static int id_7f0d002a = 2131558442;
    public static int id_7f0d0061 = 2131558497;
    public static int id_7f0d00bf = 2131558591;
    public static int id_7f0d0161 = 2131558753;
    public static int id_7f0d002c = 2131558444;
    public static int id_7f0d0062 = 2131558498;
    public static int id_7f0d00c0 = 2131558592;
    public static int id_7f0d0162 = 2131558754;
    public static int id_7f0d002d = 2131558445;
    public static int id_7f0d0063 = 2131558499;
    public static int id_7f0d00c1 = 2131558593;
    public static int id_7f0d0163 = 2131558755;
    public static int id_7f0d002f = 2131558447;
    public static int id_7f0d0064 = 2131558500;
    public static int id_7f0d00c2 = 2131558594;
    public static int id_7f0d0164 = 2131558756;
    public static int id_7f0d0030 = 2131558448;
    public static int id_7f0d0065 = 2131558501;
    public static int id_7f0d00c3 = 2131558595;
    public static int id_7f0d0165 = 2131558757;
    public static int id_7f0d0031 = 2131558449;
    public static int id_7f0d0066 = 2131558502;
    public static int id_7f0d00c4 = 2131558596;
    public static int id_7f0d0166 = 2131558758;
    public static int id_7f0d0032 = 2131558450;
    public static int id_7f0d0067 = 2131558503;
    public static int id_7f0d00c5 = 2131558597;
    public static int id_7f0d0168 = 2131558760;
    public static int id_7f0d0033 = 2131558451;
    public static int id_7f0d0068 = 2131558504;
    public static int id_7f0d00c6 = 2131558598;
    public static int id_7f0d0169 = 2131558761;
    public static int id_7f0d0034 = 2131558452;
    public static int id_7f0d0069 = 2131558505;
    public static int id_7f0d00c7 = 2131558599;
    public static int id_7f0d016b = 2131558763;
    public static int id_7f0d0035 = 2131558453;
    public static int id_7f0d006a = 2131558506;
    public static int id_7f0d00ca = 2131558602;
    public static int id_7f0d016f = 2131558767;
    public static int id_7f0d0036 = 2131558454;
    public static int id_7f0d006b = 2131558507;
    public static int id_7f0d00cc = 2131558604;
    public static int id_7f0d0170 = 2131558768;
    public static int id_7f0d0037 = 2131558455;
    public static int id_7f0d006c = 2131558508;
    public static int id_7f0d00ce = 2131558606;
    /**
     * This is the largest value in the class, 2131558400 + 0x171 (369) = 2131558769.
     */
    public static int id_7f0d0171 = 2131558769;
    public static int id_7f0d0038 = 2131558456;
    public static int id_7f0d006d = 2131558509;
    public static int id_7f0d00cf = 2131558607;
    public static int id_7f0d0039 = 2131558457;
    public static int id_7f0d006e = 2131558510;
    public static int id_7f0d00d0 = 2131558608;
    public static int id_7f0d003a = 2131558458;
    public static int id_7f0d006f = 2131558511;
    public static int id_7f0d00d1 = 2131558609;

    /** Layouts the binding classes name by their own names (the layout files carry the mapper's names). */
    public static int title = R.layout.adapter_re_invite_member_footer;
    public static int hintText = R.layout.adapter_search_hint;
    public static int recycler_view = R.layout.fragment_add_automations;
    public static int recyclerText = R.layout.bottom_sheet_task_attachment_picker;
    public static int attachmentsToggle = R.layout.view_extensions_layout;
    public static int clickableLayout = R.layout.adapter_task_recurring_add_template;
    public static int fragmentContainer = R.layout.activity_edit_section;
    public static int taskStatusItem = R.layout.adapter_project_filter_task_status;
    public static int viewClick = R.layout.adapter_project_edit_no_member;
    public static int contentListLayout = R.layout.fragment_recurring_task_detail;
    public static int app_bar = R.layout.activity_debug;
    public static int switch_item = R.layout.view_project_filter_subtasks;
    public static int GREETING_CARD = R.layout.adapter_usernotification_permission;
    public static int adminGuest = R.layout.dialog_role_picker;
    public static int view_model_list_item = R.layout.adapter_icon_header;
    public static int coordinator_toolbar = R.layout.coordinator_toolbar;
    public static int dashboardCard = R.layout.dashboard_card;
    public static int frameLayout = R.layout.frame_layout;
    public static int itemTextLayout = R.layout.item_text_layout;
    public static int itemTextViewLayout = R.layout.item_text_view_layout;
    public static int plainRoot = R.layout.plain_root;
    public static int secondaryRoot = R.layout.secondary_root;
    public static int shimmerLayout = R.layout.shimmer_layout;
    public static int simple_item = R.layout.simple_item;
    public static int toolbarList = R.layout.toolbar_list;
    public static int personalChecklistItem = R.layout.adapter_personal_checklist_item_add;
    public static int adapter_usernotification_item = R.layout.adapter_usernotitification_header;
    public static int settingsItem = R.layout.adapter_settings_bottom_sheet;
    public static int pin = R.layout.adapter_task_label_add;
    public static int activity_toolbar = R.layout.activity_toolbar;
    public static int aboutInfo = R.layout.fragment_settings_about;
    public static int click_listener = R.layout.click_listener;
    public static int contentPanels = R.layout.content_panels;
    public static int day = R.layout.adapter_month_view_last_day;
    public static int dayEntityItem = R.layout.adapter_recurring_calendar_day;
    public static int dayItem = R.layout.adapter_month_view_day;
    public static int entity_click = R.layout.adapter_task_recurring_prefs_line;
    public static int headerItemLayout = R.layout.adapter_default_header;
    public static int adapter_view_model = R.layout.adapter_global_mention;
    public static int avatarView = R.layout.avatar_view;
    public static int attachmentView = R.layout.attachment_view;
    public static int height_item = R.layout.adapter_space;
    public static int itemHeader = R.layout.item_header;
    public static int list = R.layout.list;
    public static int rootView = R.layout.root_view;
    public static int sectionPager = R.layout.section_pager;
    public static int toolbarContainer = R.layout.toolbar_container;
    public static int toolbarFragment = R.layout.activity_recurring_tasks;
    public static int toolbarLayout = R.layout.toolbar_layout;
    public static int adapter_person = R.layout.adapter_member_mentions;
    public static int watchingItem = R.layout.adapter_watcher;
    public static int radioItem = R.layout.adapter_duedate;
    public static int myTasksFilterItem = R.layout.adapter_my_tasks_filter_default;
    public static int customFieldTypes = R.layout.fragment_list_custom_field_types;
    public static int filter_item = R.layout.adapter_tag;
    public static int linearContent = R.layout.adapter_header_task;
    public static int countTitleItem = R.layout.adapter_header_task_dark_text;
    public static int filterTagsEmpty = R.layout.filter_tags_empty;
    public static int automation_time_tracking = R.layout.fragment_automation_timetracking;
    public static int taskAttributeView = R.layout.task_attribute_view;
    public static int DASHBOARD = R.layout.activity_dashboard;
    public static int activity_dashboard = R.layout.activity_dashboard;
    public static int view_dashboard_expandable_fab = R.layout.view_dashboard_expandable_fab;
    public static int dashboardTitleView = R.layout.dashboard_title_view;
    public static int task_detail = R.layout.fragment_task_detail;
    public static int view_extensions_layout = R.layout.view_extensions_layout;
    // data binding: the layouts of the person rows, subtask banner and task title
    public static int personHeader = R.layout.adapter_assignee_remove_header;
    public static int adapter_assignee_remove_header = R.layout.adapter_assignee_remove_header;
    public static int personSelect = R.layout.adapter_filter_assignee;
    public static int adapter_filter_assignee = R.layout.adapter_filter_assignee;
    public static int subtask_button = R.layout.adapter_task_detail_subtask_info_banner;
    public static int adapter_task_detail_subtask_info_banner = R.layout.adapter_task_detail_subtask_info_banner;
    public static int taskDetailTextLayout = R.layout.adapter_task_detail_title;
    public static int adapter_task_detail_title = R.layout.adapter_task_detail_title;
    public static int bottom_sheet_settings = R.layout.bottom_sheet_settings;
    // data binding: layouts of the waiting bindings
    public static int AUTOMATION_TAGS = R.layout.fragment_automation_tags;
    public static int TASK_ACTIVITY_ITEM = R.layout.adapter_task_detail_activity;
    public static int adapter_re_invite_member_footer = R.layout.adapter_re_invite_member_footer;
    public static int adapter_task_detail_hint_button = R.layout.adapter_task_detail_add_attachment_item;
    public static int adapter_usernotification_greeting = R.layout.adapter_usernotification_greeting;
    public static int addProject = R.layout.activity_add_project;
    public static int add_subtask_item = R.layout.view_add_subtask_item;
    public static int automationAssign = R.layout.fragment_automation_assign;
    public static int automationTaskMove = R.layout.fragment_automation_taskmove;
    public static int automation_details = R.layout.fragment_automation_email;
    public static int automations = R.layout.fragment_list_automations;
    public static int avatarItem = R.layout.adapter_task_detail_assignee;
    public static int backdrop_item = R.layout.adapter_backdrop;
    public static int color_picker = R.layout.fragment_project_icon;
    public static int commentFragment = R.layout.fragment_comment;
    public static int customFieldItem = R.layout.adapter_task_detail_custom_field;
    public static int editProjectLayout = R.layout.dialog_project_ownership_info;
    public static int editSection = R.layout.fragment_section_edit;
    public static int infoSnackbar = R.layout.view_snackbar_info;
    public static int labelItem = R.layout.adapter_task_label;
    public static int listToolbar = R.layout.activity_assignee;
    public static int mainActivity = R.layout.activity_task_detail;
    public static int newTaskWidget = R.layout.widget_activity_new_task;
    public static int personalChecklist = R.layout.fragment_my_personal_checklists;
    public static int planSettings = R.layout.fragment_settings_plan;
    public static int projectFilter = R.layout.bottom_sheet_project_filter;
    public static int projectSection = R.layout.fragment_project_section;
    public static int reactionChip = R.layout.view_chip_reaction;
    public static int recurringDueDate = R.layout.dialog_recurring_due_date;
    public static int recurringTasks = R.layout.view_recurring_calendar_interval;
    public static int search = R.layout.activity_search;
    public static int section_header = R.layout.section_header;
    public static int selectable_entity = R.layout.adapter_icon;
    public static int subtaskItem = R.layout.adapter_task_detail_subtask;
    public static int switchSettingItem = R.layout.view_project_access_type_choice;
    public static int taskDetailList = R.layout.adapter_task_detail_attachments;
    public static int taskDetailNotes = R.layout.adapter_task_detail_note;
    public static int taskDetailStatus = R.layout.adapter_task_detail_status;
    public static int taskLabelFragment = R.layout.bottom_sheet_task_label;
    public static int taskScheduleBottomSheet = R.layout.bottom_sheet_task_schedule;
    public static int task_detail_content = R.layout.view_checklist_item;
    public static int task_detail_item = R.layout.adapter_task_detail_detail;
    public static int timeTracking = R.layout.adapter_task_detail_timetracking;
    public static int timeTrackingChart = R.layout.adapter_timetracking_chart;
    public static int timeTrackingEdit = R.layout.fragment_timetracking_edit;
    public static int timeTrackingMemberItem = R.layout.adapter_timetracking_member;
    public static int timeTrackingOverview = R.layout.fragment_timetracking_overview;
    public static int time_tracking_adapter_item = R.layout.adapter_timetracking_workinterval;
    public static int titleItem = R.layout.adapter_archivedtasks_header;
    public static int userNotificationList = R.layout.fragment_user_notification_list;
    public static int user_notification_item = R.layout.adapter_usernotification;
    public static int viewEntity = R.layout.adapter_custom_field_type;
    public static int view_observable = R.layout.adapter_section;
    public static int view_project_access_type_choice = R.layout.view_project_access_type_choice;
    public static int checkboxPreference = R.layout.preference_checkbox;
    public static int AVATAR_ITEM = R.layout.adapter_member;
    public static int taskDetailHeader = R.layout.adapter_task_detail_labels;
    public static int emptyState = R.layout.adapter_empty_state;
    public static int viewEntityAlpha = R.layout.adapter_project_list_item;
    /** features.dashboard.usernotifications.adapter.UserNotificationsAdapter: the list's end spacer */
    public static int userNotificationSpacer = R.layout.adapter_usernotification_spacer;
    /** features.widget.NewTaskWidget's RemoteViews */
    public static int widget_new_task = R.layout.widget_new_task;
    /** view.FabItemView */
    public static int fabItem = R.layout.view_fab_item;
    public static int adapter_section_overview = R.layout.adapter_section_overview;
    public static int activityProjectDetail = R.layout.activity_project_detail;
    public static int fragmentAddEditCustomFieldType = R.layout.fragment_edit_custom_field_types;
    public static int taskDetailItem = R.layout.adapter_task_detail_add_comment;
    public static int add_checklist_item = R.layout.view_add_checklist_item;
    public static int assigneeFragment = R.layout.list;
    /** features.task.relations.ui.TaskRelationsFragment */
    public static int TaskRelations = R.layout.fragment_task_relations;
    /** features.task.timetracking.adapter.TimeTrackingAdapter: card edges and spacer rows */
    public static int cardTop = R.layout.adapter_card_top;
    public static int cardBottom = R.layout.adapter_card_bottom;
    public static int spacer = R.layout.adapter_spacer;
    /** features.task.timetracking.person.ui.TimeTrackingPersonFragment: the plain list its ListBinding binds */
    public static int fragment_time_tracking_person = R.layout.list;
    public static int adapter_empty_state = R.layout.adapter_empty_state;
    /** features.dashboard.mytasks.ui.MyTaskListFragment (MyTaskListBinding) */
    public static int fragmentMyTaskList = R.layout.fragment_my_task_list;
    public static int sectionHeader = R.layout.view_section_header_add;
    public static int checkableCard = R.layout.adapter_personal_checklist_item;
    public static int my_tasks_pin = R.layout.adapter_my_tasks_filter_pin;
    public static int pinView = R.layout.dialog_create_pin;
    public static int bottom_sheet_my_tasks_filter = R.layout.bottom_sheet_my_tasks_filter;
    public static int projectList = R.layout.fragment_new_project_list;
    public static int personItem = R.layout.adapter_project_edit_member;
    public static int view_add_checklist_item = R.layout.view_add_checklist_item;
    public static int view_add_subtask_item = R.layout.view_add_subtask_item;
    public static int view_checklist_item = R.layout.view_checklist_item;
    /** features.project.edit.ui.EditProjectFragment (EditProjectBinding) */
    public static int editProject = R.layout.fragment_project_edit;
    public static int relation_type = R.layout.adapter_task_relation_header;
    /** app.databinding.TaskCardBinding2: a project group's card (CardItemBinding binds it). */
    public static int task_card = R.layout.adapter_project_group;
    /** app.ui.dropdown.HintArrayAdapter */
    public static int spinnerItem = R.layout.adapter_spinner_item;
    /** features.widget.NewTaskWidgetConfigureActivity */
    public static int widgetConfiguration = R.layout.widget_new_task_configure;
}
