/*
 * Collects dimension resource ids in public static int fields. Most are copied from R.dimen, and
 * the dimen7f… ones are held as integer literals. None is final, so values are read at runtime and
 * any code can reassign them. Several field names differ from the resource they read, such as
 * labelHorizontalPadding reading dimen8dp. The R.dimen reference on the right, not the field name,
 * tells which resource a field uses.
 */
package com.quadaro.meistertask;

public final class DimenResources {
    /**
     * The two reaction fields read reaction_size and reaction_horizontal_margin; chipMarginStart
     * reads the suggestion chip's start margin.
     */
    public static int dimenSmallO = R.dimen.reaction_size;
    public static int dimenSmallN = R.dimen.reaction_horizontal_margin;
    public static int chipMarginStart = R.dimen.suggestion_chip_margin_start;
    /** span.AttachmentSpan */
    public static int attachmentPadding = R.dimen.attachment_padding;
    /** util.ThemeSettings */
    public static int themeItemSize = R.dimen.theme_item_size;
    /** view.BindingAdapters */
    public static int collapsiblePadding = R.dimen.collapsible_padding;
    public static int iconImageSize = R.dimen.icon_image_size;
    /** view.AttachmentView */
    public static int attachmentThumbnailSize = R.dimen.attachment_thumbnail_size;
    /**
     * attachmentThumbnailSize and attachmentIconSizeLarge read separate entries, so the thumbnail
     * and the large icon can differ in size.
     */
    public static int attachmentIconSizeLarge = R.dimen.attachment_icon_size_large;
    /** view.ColorPickerView */
    public static int colorPickerPadding = R.dimen.color_picker_padding;
    /**
     * The colour picker's item size, margin, spacing and stroke width each read their own
     * color_picker_ entry.
     */
    public static int colorItemSize = R.dimen.color_picker_item_size;
    public static int itemMargin = R.dimen.color_picker_item_margin;
    public static int verticalSpacing = R.dimen.color_picker_vertical_spacing;
    public static int strokeWidth = R.dimen.color_picker_stroke_width;
  /**
   * From here to dimen7f070393, each dimen7f… field holds an integer literal rather than an
   * R.dimen reference. Removing or renaming a dimension resource leaves these values unchanged and
   * still compiling.
   */
  public static int dimen7f070055 = 2131165269;

  public static int dimen7f070394 = 2131166100;

  public static int dimen7f070056 = 2131165270;

  public static int dimen7f070395 = 2131166101;

  public static int dimen7f070057 = 2131165271;

  public static int dimen7f070396 = 2131166102;

  public static int dimen7f070058 = 2131165272;

  public static int dimen7f070397 = 2131166103;

  public static int dimen7f07005a = 2131165274;

  public static int dimen7f070398 = 2131166104;

  public static int dimen7f07005b = 2131165275;

  public static int dimen7f070399 = 2131166105;

  public static int dimen7f070090 = 2131165328;

  public static int dimen7f07039a = 2131166106;

  public static int dimen7f0700c8 = 2131165384;

  public static int dimen7f0703a7 = 2131166119;

  public static int dimen7f0700c9 = 2131165385;

  public static int dimen7f0703a8 = 2131166120;

  public static int dimen7f0700ca = 2131165386;

  public static int dimen7f0703a9 = 2131166121;

  public static int dimen7f0700cb = 2131165387;

  public static int dimen7f0700cc = 2131165388;

  public static int dimen7f0700cd = 2131165389;

  public static int dimen7f0700cf = 2131165391;

  public static int dimen7f0700d0 = 2131165392;

  public static int dimen7f0700d1 = 2131165393;

  public static int dimen7f0700d2 = 2131165394;

  public static int dimen7f0700d4 = 2131165396;

  public static int dimen7f0700d5 = 2131165397;

  public static int dimen7f0700d8 = 2131165400;

  public static int dimen7f0700d9 = 2131165401;

  public static int dimen7f0700e5 = 2131165413;

  public static int dimen7f0700e6 = 2131165414;

  public static int dimen7f0700e9 = 2131165417;

  public static int dimen7f070383 = 2131166083;

  public static int dimen7f070393 = 2131166099;

  /**
   * sectionOverviewOffset, pageMargin and dimenSmallR read R.dimen again; dimenSmallR reads
   * drag_scroll_offset.
   */
  public static int sectionOverviewOffset = R.dimen.section_overview_offset;

  public static int pageMargin = R.dimen.page_margin;

  public static int dimenSmallR = R.dimen.drag_scroll_offset;
    public static int sectionOverviewMaxHeight = R.dimen.section_overview_max_height;
    /**
     * The max and min heights read separate entries; nothing in this class keeps the max at or
     * above the min.
     */
    public static int sectionOverviewMinHeight = R.dimen.section_overview_min_height;
    /**
     * The stroke width, padding and corner radius read section_overview_border entries, so the
     * field names and resource names differ here.
     */
    public static int sectionOverviewStrokeWidth = R.dimen.section_overview_border;
    public static int sectionOverviewPadding = R.dimen.section_overview_border_padding;
    public static int sectionOverviewCornerRadius = R.dimen.section_overview_border_radius;
    public static int sectionOverviewHeaderHeight = R.dimen.section_overview_header_height;
    public static int dimenSmallS = R.dimen.dimen_small_s;
    public static int dimenSmallI = R.dimen.dimen_small_i;
    /**
     * labelHorizontalPadding reads the generic dimen8dp entry rather than a label-specific one,
     * and labelTextSize reads font_size_very_small.
     */
    public static int labelHorizontalPadding = R.dimen.dimen8dp;
    public static int labelMargin = R.dimen.task_label_margin_bottom;
    public static int labelTextSize = R.dimen.font_size_very_small;
    public static int labelHeight = R.dimen.task_label_height;
    public static int dashboardTitleTextSize = R.dimen.dashboard_title_text_size;
    public static int myTasksTitleTranslationX = R.dimen.my_tasks_title_translation_x;
    /**
     * dimenSmallA, dimenSmallK and dimenSmallT read the task attachment large size, the attachment
     * spacing and the relation count margin.
     */
    public static int dimenSmallA = R.dimen.task_attachment_large_size;
    public static int dimenSmallK = R.dimen.task_attachment_spacing;
    public static int dimenSmallT = R.dimen.task_relation_count_margin;
    /**
     * The tag filter chip group has separate start and top margins.
     */
    public static int chipGroupMarginStart = R.dimen.tag_filter_chip_group_margin_start;
    public static int chipGroupMarginTop = R.dimen.tag_filter_chip_group_margin_top;
    public static int highlightStrokeWidth = R.dimen.project_highlight_stroke_width;
    public static int sectionOverviewSpacing = R.dimen.section_overview_spacing;
    public static int addSubtaskHintSize = R.dimen.add_subtask_hint_size;
    // data binding: sizes the waiting bindings read
    public static int addItemDrawablePadding = R.dimen.addItemDrawablePadding;
    /**
     * As in the matching colour group, each field from addItemDrawablePadding to
     * rootPaddingWithFrame reads an R.dimen entry spelled like itself.
     */
    public static int addItemDrawablePaddingTop = R.dimen.addItemDrawablePaddingTop;
    public static int addItemSubtaskPadding = R.dimen.addItemSubtaskPadding;
    public static int addSubtaskMarginStart = R.dimen.addSubtaskMarginStart;
    public static int defaultIconSize = R.dimen.defaultIconSize;
    public static int defaultSpacing = R.dimen.defaultSpacing;
    public static int descriptionSpacing = R.dimen.descriptionSpacing;
    public static int editableIconSize = R.dimen.editableIconSize;
    public static int iconMarginEndInputHidden = R.dimen.iconMarginEndInputHidden;
    public static int iconMarginEndInputVisible = R.dimen.iconMarginEndInputVisible;
    public static int iconMarginStartInputHidden = R.dimen.iconMarginStartInputHidden;
    public static int iconMarginStartInputVisible = R.dimen.iconMarginStartInputVisible;
    public static int noSpacing = R.dimen.noSpacing;
    public static int rootPaddingWithFrame = R.dimen.rootPaddingWithFrame;
    /** features.widget.WidgetIcons: the project icon's size */
    public static int widgetIconSize = R.dimen.widget_icon_size;
    /** app.tasktile.TaskTileView: the thumbnail beside a description (square), or across the tile */
    public static int sizeLarge = R.dimen.task_tile_thumbnail_size_large;
    /**
     * sizeLarge and sizeSmall read separate task tile thumbnail entries; dimenSmallW reads
     * dimen_small_w.
     */
    public static int sizeSmall = R.dimen.task_tile_thumbnail_size_small;
    public static int dimenSmallW = R.dimen.dimen_small_w;
    /** Quote of a comment (view.CommentView). */
    public static int quoteTextMarginStart = R.dimen.quote_text_margin_start;
    /**
     * The subscriber avatar has separate size and padding entries.
     */
    public static int avatarSize = R.dimen.subscriber_avatar_size;
    public static int avatarPadding = R.dimen.subscriber_avatar_padding;
    /** app.ui.dropdown.HintArrayAdapter: around a resource icon on its coloured background */
    public static int spinnerIconPadding = R.dimen.spinner_icon_padding;
}
