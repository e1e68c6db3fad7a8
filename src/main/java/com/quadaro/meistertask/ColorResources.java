/*
 * Collects colour resource ids in public static int fields. Most fields copy an R.color id; the
 * color7f… fields hold bare integer literals with no link to R. None is final, so every value is
 * read at runtime, none can serve as a switch case label, and any code can reassign one. Several
 * fields share one R entry. Editing that colour resource changes all of them, while pointing one
 * field elsewhere changes only that field.
 */
package com.quadaro.meistertask;

public final class ColorResources {
    /** Time tracking chart: the user's own line and the others' (TimeTrackingChartViewModel). */
    public static int chartOwnDurations = R.color.chart_own_durations;
    /**
     * chartOwnDurations and chartOtherDurations read separate entries, chart_own_durations and
     * MT_chart_others, so one can change without the other.
     */
    public static int chartOtherDurations = R.color.MT_chart_others;
    /** Time tracking chart: grid lines and the inner end point (LineChartView). */
    public static int colorSmallC = R.color.MT_chart_grid;
    /**
     * colorSmallW reads MT_white, the same resource as labelText and contrastColor.
     */
    public static int colorSmallW = R.color.MT_white;
    /** Timer face and tick colours (features.task.timetracking TimerView). */
    public static int colorSmallJ = R.color.MT_grey3;
    /**
     * colorSmallN reads MT_grey, which five other fields here also read: colorSmallH,
     * labelFallback, defaultIconColor, iconTint and iconPickerColor.
     */
    public static int colorSmallN = R.color.MT_grey;
    /** span.AttachmentSpan */
    public static int attachmentBackground = R.color.attachment_background;
    public static int attachmentText = R.color.attachment_text;
    /** util.DueDateNotificationUtil */
    public static int notificationAccent = R.color.notification_accent;
    /** util.ThemeSettings; model.EmptyStateData */
    public static int themeAccent = R.color.theme_accent;
    /**
     * The theme fields each read their own theme_ entry, so none of them shares a colour with
     * another.
     */
    public static int themeText = R.color.theme_text;
    public static int themeTint = R.color.theme_tint;
    public static int themeBackground = R.color.theme_background;
    public static int themeBorder = R.color.theme_border;
    /**
     * empty_state_text keeps the resource's spelling as its field name, unlike its camel-case
     * neighbours.
     */
    public static int empty_state_text = R.color.empty_state_text;
    /** view.ColorPickerView's palette, in picker order. */
    public static int pickerColor1 = R.color.picker_1;
    /**
     * Each pickerColorN reads R.color.picker_N with the same N, from 1 to 12; no two picker fields
     * share an entry.
     */
    public static int pickerColor2 = R.color.picker_2;
    public static int pickerColor3 = R.color.picker_3;
    public static int pickerColor4 = R.color.picker_4;
    public static int pickerColor5 = R.color.picker_5;
    public static int pickerColor6 = R.color.picker_6;
    public static int pickerColor7 = R.color.picker_7;
    public static int pickerColor8 = R.color.picker_8;
    public static int pickerColor9 = R.color.picker_9;
    public static int pickerColor10 = R.color.picker_10;
    public static int pickerColor11 = R.color.picker_11;
    public static int pickerColor12 = R.color.picker_12;
  /**
   * From here down to color7f0603a6, each color7f… field holds an integer literal rather than an
   * R.color reference. Renaming or removing a colour resource therefore never produces a compile
   * error here, and the value stays fixed whatever R holds.
   */
  public static int color7f060001 = 2131099649;

  public static int color7f060059 = 2131099737;

  public static int color7f0603a7 = 2131100583;

  public static int color7f060002 = 2131099650;

  public static int color7f060072 = 2131099762;

  public static int color7f0603ae = 2131100590;

  public static int color7f060005 = 2131099653;

  public static int color7f0600c8 = 2131099848;

  public static int color7f0603b2 = 2131100594;

  public static int color7f060006 = 2131099654;

  public static int color7f0600c9 = 2131099849;

  public static int color7f060008 = 2131099656;

  public static int color7f0600ca = 2131099850;

  public static int color7f060009 = 2131099657;

  public static int color7f0600cb = 2131099851;

  public static int color7f06000a = 2131099658;

  public static int color7f0600cc = 2131099852;

  public static int color7f06000b = 2131099659;

  public static int color7f060370 = 2131100528;

  public static int color7f06000c = 2131099660;

  public static int color7f060374 = 2131100532;

  public static int color7f06000d = 2131099661;

  public static int color7f060375 = 2131100533;

  public static int color7f060010 = 2131099664;

  public static int color7f060376 = 2131100534;

  public static int color7f060011 = 2131099665;

  public static int color7f060377 = 2131100535;

  public static int color7f060012 = 2131099666;

  public static int color7f060378 = 2131100536;

  public static int color7f060013 = 2131099667;

  public static int color7f060379 = 2131100537;

  public static int color7f060014 = 2131099668;

  public static int color7f06037a = 2131100538;

  public static int color7f060015 = 2131099669;

  public static int color7f06037b = 2131100539;

  public static int color7f060016 = 2131099670;

  public static int color7f06037c = 2131100540;

  public static int color7f060017 = 2131099671;

  public static int color7f06037d = 2131100541;

  public static int color7f06001a = 2131099674;

  public static int color7f06037e = 2131100542;

  public static int color7f06001c = 2131099676;

  public static int color7f06037f = 2131100543;

  public static int color7f06001f = 2131099679;

  public static int color7f060380 = 2131100544;

  public static int color7f060023 = 2131099683;

  public static int color7f060387 = 2131100567;

  public static int color7f060025 = 2131099685;

  public static int color7f0603a3 = 2131100579;

  public static int color7f060026 = 2131099686;

  public static int color7f0603a4 = 2131100580;

  public static int color7f060028 = 2131099688;

  public static int color7f0603a5 = 2131100581;

  public static int color7f060058 = 2131099736;

  public static int color7f0603a6 = 2131100582;
    /**
     * The two due-days fields read separate entries for the unset and set cases.
     */
    public static int dueDaysNotSetText = R.color.automation_due_days_not_set;
    public static int dueDaysSetText = R.color.automation_due_days_set;
    public static int sectionsBackground = R.color.section_colored_background;
    public static int todoSectionColor = R.color.section_todo;
    public static int doingSectionColor = R.color.section_doing;
    public static int doneSectionColor = R.color.section_done;
    /**
     * The section overview's selected background and border read separate entries.
     */
    public static int sectionOverviewSelectedBackground = R.color.section_overview_selected_background;
    public static int sectionOverviewBorder = R.color.section_overview_border;
    /**
     * labelText reads MT_white like colorSmallW and contrastColor, while labelFallback below reads
     * the shared MT_grey.
     */
    public static int labelText = R.color.MT_white;
    public static int labelFallback = R.color.MT_grey;
    public static int titleIconTint = R.color.dashboard_title_icon_tint;
    public static int defaultPinColor = R.color.dashboard_default_pin;
    /**
     * colorOverdue reads MT_300, colorSmallH the shared MT_grey and colorI MT_red. All three come
     * from the MT_ group of entries rather than entries named after the field.
     */
    public static int colorOverdue = R.color.MT_300;
    public static int colorSmallH = R.color.MT_grey;
    public static int colorI = R.color.MT_red;
    /**
     * The two chip fields read the filter chip's background and checked-icon entries; colorSmallB0
     * reads recurring_weekday_background.
     */
    public static int chipBackground = R.color.filter_chip_background;
    public static int chipCheckedIconTint = R.color.filter_chip_checked_icon;
    public static int colorSmallB0 = R.color.recurring_weekday_background;
    public static int darkTextColor = R.color.project_list_dark_text;
    public static int defaultSectionColor = R.color.default_section_color;
    public static int disabledIcon = R.color.project_menu_icon_disabled;
    public static int divider = R.color.project_divider;
    public static int emptyStateColor = R.color.project_list_empty_state;
    /**
     * The add-project and custom-field icons each keep separate enabled and disabled entries, four
     * resources in all.
     */
    public static int iconDisabled = R.color.add_project_icon_disabled;
    public static int iconEnabled = R.color.add_project_icon_enabled;
    public static int iconTintDisabled = R.color.custom_field_icon_disabled;
    public static int iconTintEnabled = R.color.custom_field_icon_enabled;
    /**
     * task_detail_background reads project_list_background; the field name and the resource name
     * differ.
     */
    public static int task_detail_background = R.color.project_list_background;
    /**
     * actionColor and archiveActionColor read the two task_status_ entries.
     */
    public static int actionColor = R.color.task_status_action;
    public static int archiveActionColor = R.color.task_status_archive_action;
    /**
     * The status fields from timeTrackingColor to defaultColor each read their own tile_status_
     * entry. Their counterparts in DrawableResources all point to bg_label.
     */
    public static int timeTrackingColor = R.color.tile_status_time_tracking;
    public static int completedColor = R.color.tile_status_completed;
    public static int dueColor = R.color.tile_status_due;
    public static int guestColor = R.color.tile_status_guest;
    public static int archivedColor = R.color.tile_status_archived;
    public static int defaultColor = R.color.tile_status_default;
    /**
     * activeColor and the two inactive fields read time_tracking_ entries; contrastColor sits
     * between them but reads MT_white.
     */
    public static int activeColor = R.color.time_tracking_active;
    public static int contrastColor = R.color.MT_white;
    public static int inactiveTextColor = R.color.time_tracking_inactive_text;
    public static int inactiveStrokeColor = R.color.time_tracking_inactive_stroke;
    public static int labelDefaultColor = R.color.label_default_black;
    // data binding: colours the waiting bindings read
    public static int backgroundUnselected = R.color.backgroundUnselected;
    /**
     * In this group every field reads an R.color entry spelled exactly like itself. A field and
     * its resource must therefore be renamed together, or the reference stops compiling.
     */
    public static int colorAccent = R.color.colorAccent;
    public static int colorButtonBackground = R.color.colorButtonBackground;
    public static int colorDisabled = R.color.colorDisabled;
    public static int colorEnabled = R.color.colorEnabled;
    public static int colorOnAccent = R.color.colorOnAccent;
    public static int colorPrimary = R.color.colorPrimary;
    public static int colorSmallA = R.color.colorSmallA;
    public static int colorSmallU = R.color.colorSmallU;
    public static int defaultBackground = R.color.defaultBackground;
    public static int defaultDayText = R.color.defaultDayText;
    public static int defaultProgress = R.color.defaultProgress;
    public static int defaultText = R.color.defaultText;
    public static int deletedDayText = R.color.deletedDayText;
    public static int iconSelected = R.color.iconSelected;
    public static int iconUnselected = R.color.iconUnselected;
    public static int labelToggleAccent = R.color.labelToggleAccent;
    public static int labelToggleBackground = R.color.labelToggleBackground;
    public static int labelToggleOnAccent = R.color.labelToggleOnAccent;
    public static int nameDefault = R.color.nameDefault;
    public static int nameHiddenAdd = R.color.nameHiddenAdd;
    public static int selectedBackground = R.color.selectedBackground;
    public static int selectedText = R.color.selectedText;
    public static int subtaskCompletedText = R.color.subtaskCompletedText;
    public static int subtaskText = R.color.subtaskText;
    public static int tabletContentBackground = R.color.tabletContentBackground;
    public static int taskDetailProgress = R.color.taskDetailProgress;
    public static int text_dark = R.color.text_dark;
    public static int text_light = R.color.text_light;
    public static int viewColorXlarge = R.color.viewColorXlarge;
    /** features.widget.NewTaskWidget: the section name and the typed task name */
    public static int widget_section_name = R.color.widget_section_name;
    public static int widget_string_user_input = R.color.widget_string_user_input;
    /**
     * listBackground reads list_background and is not part of the widget pair above.
     */
    public static int listBackground = R.color.list_background;
    /** Quote of a comment (view.CommentView). */
    public static int quoteDividerColor = R.color.quote_divider_color;
    /**
     * The quote's divider and text read separate entries.
     */
    public static int quoteTextColor = R.color.quote_text_color;
    /** features.dashboard.mytasks.adapter.MyTasksTileDataProvider: the empty list's background. */
    public static int emptyMyTasksColor = R.color.empty_my_tasks_background;
    /**
     * The four section-header fields each read their own section_header_ entry.
     */
    public static int lightFont = R.color.section_header_light_font;
    public static int darkText = R.color.section_header_dark_text;
    public static int darkGray = R.color.section_header_dark_gray;
    public static int sectionColorBackground = R.color.section_header_section_color_background;
    /** app.ui.dropdown.HintArrayAdapter: the hint shown alone */
    public static int hintText = R.color.MT_font_color_light;
    /** features.project.automations.view.details.AutomationBaseFragment: the save action's tint */
    public static int saveActive = R.color.automation_save_active;
    /**
     * saveActive and saveInactive read separate entries, one per state of the action.
     */
    public static int saveInactive = R.color.automation_save_inactive;
    /** features.common.icon.ui.IconChooserFragment: the preselected colour when the parent has none */
    public static int defaultIconColor = R.color.MT_grey;
    /** features.project.info.icon.ProjectIconFragment: the icon grid's colour, the save action's tint */
    public static int iconTint = R.color.MT_grey;
    /**
     * menuIconEnabled and menuIconDisabled read project_icon_save_ entries, while iconTint above
     * reads the shared MT_grey.
     */
    public static int menuIconEnabled = R.color.project_icon_save_enabled;
    public static int menuIconDisabled = R.color.project_icon_save_disabled;
    /** features.project.editsection.view.EditSectionFragment: the icon grid's colour */
    public static int iconPickerColor = R.color.MT_grey;
}
