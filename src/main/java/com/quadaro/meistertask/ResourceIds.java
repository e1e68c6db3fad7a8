/*
 * Keeps integer ids in public static int fields that other code reads by name; there are no
 * methods, so every use is a direct field read. Apart from the resId letter blocks, which hold
 * literal numbers, every field takes its value from R.string, or for two of them R.menu, when the
 * class is initialized. No field is final, so any code can assign a new value, and every later
 * read anywhere sees it. Fields that start from the same R value are still separate variables:
 * reassigning one leaves the others unchanged.
 */
package com.quadaro.meistertask;

/**
 * Marked final so it cannot be subclassed; with no constructor declared it still gets the implicit
 * public one, but an instance carries nothing because every field is static.
 */
public final class ResourceIds {
    /** Watchers screen (features.task.watching.ui.WatchingFragment). */
    public static int watchingTitle = R.string.watching_title;
    /**
     * The remove dialog has two message ids side by side, removeOwnWatchingMessage and
     * removePersonWatchingMessage; this class holds no rule choosing between them, so whoever
     * reads them picks one.
     */
    public static int removeWatchingTitle = R.string.remove_watching_title;
    public static int removeOwnWatchingMessage = R.string.remove_own_watching_message;
    public static int removePersonWatchingMessage = R.string.remove_person_watching_message;
    public static int removeAction = R.string.remove_action;
    /**
     * R.string.cancel is the starting value of eight fields here: this one, cancel, cancelText,
     * discardNegative, listDialogButton, dialog_button, guestLoseAccessNeutralButton and
     * cancelButton. Each is its own variable, so reassigning cancelAction changes only what is
     * later read through cancelAction, not the other seven.
     */
    public static int cancelAction = R.string.cancel;
    /** Notification permission prompt (features.dashboard.usernotifications.ui.UserNotificationsListFragment). */
    public static int notificationSettingsTitle = R.string.notification_settings_title;
    /**
     * notificationSettingsTitle, notificationSettingsMessage and openSettings each have an entry
     * of their own, while cancel, two lines below, reuses R.string.cancel.
     */
    public static int notificationSettingsMessage = R.string.notification_settings_message;
    public static int openSettings = R.string.open_settings;
    public static int cancel = R.string.cancel;
    /** Due date prompts (features.task.detail.ui.TaskDueDateController). */
    public static int enableDueDateRemindersMessage = R.string.enable_due_date_reminders_message;
    /**
     * The positive and negative buttons get separate entries here instead of sharing R.string.ok
     * or R.string.cancel as several other button fields in this class do.
     */
    public static int dueDateReminderPositiveButton = R.string.due_date_reminder_positive_button;
    public static int dueDateReminderNegativeButton = R.string.due_date_reminder_negative_button;
    public static int dueDateMultipleMembersHint = R.string.due_date_multiple_members_hint;
    /**
     * The field name and the R name differ: currentUserName is read from
     * time_tracking_current_user, so search for that entry to find or change its text.
     */
    public static int currentUserName = R.string.time_tracking_current_user;
    public static int groupSuggestionTitle = R.string.group_suggestion_title;
    /** compose.components.nagger.UpgradeNaggerInfoBar */
    public static int upgradeActionText = R.string.upgrade_action;
    /** app.mentions.MentionSpanRenderer */
    public static int allMentionName = R.string.all_mention_name;
    /**
     * allMentionName and hereMentionName come from all_mention_name and here_mention_name, whereas
     * ALL_MENTION_NAME, HERE_MENTION_NAME, mentionAll and mentionHere further down come from
     * R.string.all and R.string.here, so the look-alike names start with different values. The
     * descriptions do match: allMentionDescription and ALL_MENTION_DESCRIPTION both read
     * all_mention_description, and the same holds for here.
     */
    public static int allMentionDescription = R.string.all_mention_description;
    public static int hereMentionName = R.string.here_mention_name;
    public static int hereMentionDescription = R.string.here_mention_description;
    /** util.parser.MeisterTagsParser */
    public static int defaultAttachmentName = R.string.default_attachment_name;
    /** model.ActivityModel */
    public static int commentAuthorFormat = R.string.comment_author_format;
    /**
     * unknownUser reads unknown_user, while unknownPerson further down reads a different entry,
     * unknown_person; changing the text of one leaves the other unchanged.
     */
    public static int unknownUser = R.string.unknown_user;
    /** service.SupportLogWorker */
    public static int sendLogsError = R.string.send_logs_error;
    /**
     * The error and success ids are separate fields; nothing here says which one a given result
     * should use.
     */
    public static int sendLogsSuccess = R.string.send_logs_success;
    /** util.ThemeSettings; model.TaskRelation titles; features.rating */
    public static int themeFirstLabel = R.string.theme_first_label;
    public static int themeSecondLabel = R.string.theme_second_label;
    public static int themeThirdLabel = R.string.theme_third_label;
    public static int themeFourthLabel = R.string.theme_fourth_label;
    public static int themeFifthLabel = R.string.theme_fifth_label;
    public static int themePreviewFirstText = R.string.theme_preview_first_text;
    public static int themePreviewSecondText = R.string.theme_preview_second_text;
    public static int themePreviewThirdText = R.string.theme_preview_third_text;
    /**
     * The four relation titles read relation_duplicate, relation_blocks, relation_blocked and
     * relation_related; blocksTitle and blockedTitle are distinct entries, so editing one wording
     * does not change the other.
     */
    public static int duplicateTitle = R.string.relation_duplicate;
    public static int blocksTitle = R.string.relation_blocks;
    public static int blockedTitle = R.string.relation_blocked;
    public static int relatedTitle = R.string.relation_related;
    /**
     * ratingText has no entry of its own and starts from R.string.app_name, so any change to that
     * entry's text also shows up here.
     */
    public static int ratingText = R.string.app_name;
    /** The unassigned row of the assignee list (SelectableItemBinding). */
    public static int placeholderName = R.string.unassigned;
    /** view.BindingAdapters' automation count. */
    public static int noAutomations = R.string.no_automations;
    /**
     * noAutomations, oneAutomation and automationsCount are three separate ids; this class has no
     * logic that picks one for a given count, so that choice is made wherever they are read.
     */
    public static int oneAutomation = R.string.one_automation;
    public static int automationsCount = R.string.automations_count;

    /**
     * From here to resIdLowerZ5 every value is a literal number, not an R reference, so it stays
     * the same whatever happens in R; only an assignment at run time can change it. In each block
     * the values rise from the unsuffixed field through the suffixes: for A, 2132017303,
     * 2132017429, 2132017722 and on to 2132018758 at resIdA5.
     */
    public static int resIdA = 2132017303;
    public static int resIdA0 = 2132017429;
    public static int resIdA1 = 2132017722;
    public static int resIdA2 = 2132018109;
    public static int resIdA3 = 2132018305;
    public static int resIdA4 = 2132018612;
    public static int resIdA5 = 2132018758;
    
    /**
     * Every upper-case block has seven fields, the unsuffixed one plus suffixes 0 to 5, and across
     * blocks each column rises with the letter: the unsuffixed values go 2132017303 for A,
     * 2132017306 for B, 2132017307 for C, up to 2132017378 for Z.
     */
    public static int resIdB = 2132017306;
    public static int resIdB0 = 2132017451;
    public static int resIdB1 = 2132017723;
    public static int resIdB2 = 2132018110;
    public static int resIdB3 = 2132018306;
    public static int resIdB4 = 2132018613;
    public static int resIdB5 = 2132018759;
    
    public static int resIdC = 2132017307;
    public static int resIdC0 = 2132017463;
    public static int resIdC1 = 2132017724;
    public static int resIdC2 = 2132018123;
    public static int resIdC3 = 2132018307;
    public static int resIdC4 = 2132018619;
    public static int resIdC5 = 2132018760;
    
    public static int resIdD = 2132017308;
    public static int resIdD0 = 2132017464;
    public static int resIdD1 = 2132017731;
    public static int resIdD2 = 2132018125;
    public static int resIdD3 = 2132018308;
    public static int resIdD4 = 2132018626;
    public static int resIdD5 = 2132018763;
    
    public static int resIdE = 2132017313;
    public static int resIdE0 = 2132017472;
    public static int resIdE1 = 2132017733;
    public static int resIdE2 = 2132018128;
    public static int resIdE3 = 2132018309;
    public static int resIdE4 = 2132018627;
    public static int resIdE5 = 2132018764;
    
    public static int resIdF = 2132017318;
    public static int resIdF0 = 2132017480;
    public static int resIdF1 = 2132017738;
    public static int resIdF2 = 2132018131;
    public static int resIdF3 = 2132018313;
    public static int resIdF4 = 2132018633;
    public static int resIdF5 = 2132018765;
    
    public static int resIdG = 2132017319;
    public static int resIdG0 = 2132017481;
    public static int resIdG1 = 2132017789;
    public static int resIdG2 = 2132018139;
    public static int resIdG3 = 2132018323;
    public static int resIdG4 = 2132018634;
    public static int resIdG5 = 2132018766;
    
    public static int resIdH = 2132017322;
    public static int resIdH0 = 2132017483;
    public static int resIdH1 = 2132017791;
    public static int resIdH2 = 2132018140;
    public static int resIdH3 = 2132018332;
    public static int resIdH4 = 2132018638;
    public static int resIdH5 = 2132018770;
    
    /**
     * The 0 column climbs the same way, from 2132017429 at resIdA0 to 2132017588 at resIdZ0, with
     * resIdI0 at 2132017520 right after resIdH0 at 2132017483.
     */
    public static int resIdI = 2132017324;
    public static int resIdI0 = 2132017520;
    public static int resIdI1 = 2132017792;
    public static int resIdI2 = 2132018153;
    public static int resIdI3 = 2132018335;
    public static int resIdI4 = 2132018639;
    public static int resIdI5 = 2132018772;
    
    public static int resIdJ = 2132017328;
    public static int resIdJ0 = 2132017542;
    public static int resIdJ1 = 2132017793;
    public static int resIdJ2 = 2132018155;
    public static int resIdJ3 = 2132018336;
    public static int resIdJ4 = 2132018640;
    public static int resIdJ5 = 2132018775;
    
    public static int resIdK = 2132017331;
    public static int resIdK0 = 2132017543;
    public static int resIdK1 = 2132017797;
    public static int resIdK2 = 2132018157;
    public static int resIdK3 = 2132018382;
    public static int resIdK4 = 2132018641;
    public static int resIdK5 = 2132018779;
    
    public static int resIdL = 2132017336;
    public static int resIdL0 = 2132017545;
    public static int resIdL1 = 2132017798;
    public static int resIdL2 = 2132018158;
    public static int resIdL3 = 2132018387;
    public static int resIdL4 = 2132018643;
    public static int resIdL5 = 2132018790;
    
    public static int resIdM = 2132017339;
    public static int resIdM0 = 2132017546;
    public static int resIdM1 = 2132017799;
    public static int resIdM2 = 2132018160;
    public static int resIdM3 = 2132018388;
    public static int resIdM4 = 2132018644;
    public static int resIdM5 = 2132018798;
    
    public static int resIdN = 2132017340;
    public static int resIdN0 = 2132017547;
    public static int resIdN1 = 2132017801;
    public static int resIdN2 = 2132018161;
    public static int resIdN3 = 2132018394;
    public static int resIdN4 = 2132018646;
    public static int resIdN5 = 2132018799;
    
    public static int resIdO = 2132017341;
    public static int resIdO0 = 2132017548;
    public static int resIdO1 = 2132017802;
    public static int resIdO2 = 2132018167;
    public static int resIdO3 = 2132018404;
    public static int resIdO4 = 2132018648;
    public static int resIdO5 = 2132018801;
    
    public static int resIdP = 2132017342;
    public static int resIdP0 = 2132017549;
    public static int resIdP1 = 2132017803;
    public static int resIdP2 = 2132018173;
    public static int resIdP3 = 2132018407;
    public static int resIdP4 = 2132018650;
    public static int resIdP5 = 2132018802;
    
    public static int resIdQ = 2132017351;
    public static int resIdQ0 = 2132017550;
    public static int resIdQ1 = 2132017805;
    public static int resIdQ2 = 2132018174;
    public static int resIdQ3 = 2132018408;
    public static int resIdQ4 = 2132018651;
    public static int resIdQ5 = 2132018803;
    
    public static int resIdR = 2132017352;
    public static int resIdR0 = 2132017554;
    public static int resIdR1 = 2132017810;
    public static int resIdR2 = 2132018176;
    public static int resIdR3 = 2132018409;
    public static int resIdR4 = 2132018655;
    public static int resIdR5 = 2132018804;
    
    /**
     * Gaps between neighbours are uneven, for example resIdR3 at 2132018409 and resIdS3 at
     * 2132018446, so no value can be computed from its letter and suffix; each has to be read from
     * its own field.
     */
    public static int resIdS = 2132017353;
    public static int resIdS0 = 2132017555;
    public static int resIdS1 = 2132017814;
    public static int resIdS2 = 2132018182;
    public static int resIdS3 = 2132018446;
    public static int resIdS4 = 2132018660;
    public static int resIdS5 = 2132018823;
    
    public static int resIdT = 2132017356;
    public static int resIdT0 = 2132017562;
    public static int resIdT1 = 2132017815;
    public static int resIdT2 = 2132018185;
    public static int resIdT3 = 2132018468;
    public static int resIdT4 = 2132018669;
    public static int resIdT5 = 2132018824;
    
    public static int resIdU = 2132017358;
    public static int resIdU0 = 2132017582;
    public static int resIdU1 = 2132017821;
    public static int resIdU2 = 2132018186;
    public static int resIdU3 = 2132018473;
    public static int resIdU4 = 2132018672;
    public static int resIdU5 = 2132018825;
    
    public static int resIdV = 2132017361;
    public static int resIdV0 = 2132017583;
    public static int resIdV1 = 2132017822;
    public static int resIdV2 = 2132018187;
    public static int resIdV3 = 2132018525;
    public static int resIdV4 = 2132018674;
    public static int resIdV5 = 2132018831;
    
    public static int resIdW = 2132017363;
    public static int resIdW0 = 2132017584;
    public static int resIdW1 = 2132017823;
    public static int resIdW2 = 2132018188;
    public static int resIdW3 = 2132018527;
    public static int resIdW4 = 2132018681;
    public static int resIdW5 = 2132018832;
    
    public static int resIdX = 2132017370;
    public static int resIdX0 = 2132017586;
    public static int resIdX1 = 2132017824;
    public static int resIdX2 = 2132018189;
    public static int resIdX3 = 2132018528;
    public static int resIdX4 = 2132018682;
    public static int resIdX5 = 2132018842;
    
    public static int resIdY = 2132017377;
    public static int resIdY0 = 2132017587;
    public static int resIdY1 = 2132017825;
    public static int resIdY2 = 2132018190;
    public static int resIdY3 = 2132018529;
    public static int resIdY4 = 2132018683;
    public static int resIdY5 = 2132018843;
    
    public static int resIdZ = 2132017378;
    public static int resIdZ0 = 2132017588;
    public static int resIdZ1 = 2132017826;
    public static int resIdZ2 = 2132018192;
    public static int resIdZ3 = 2132018530;
    public static int resIdZ4 = 2132018690;
    public static int resIdZ5 = 2132018847;

    /**
     * The lower-case blocks interleave with the upper-case ones: for each suffix the whole lower
     * column lies below the upper column and above the upper column of the previous suffix.
     * Sorting all 367 literals therefore gives the lower unsuffixed values (2132017174 to
     * 2132017293), then the upper ones (2132017303 to 2132017378), then lower 0, upper 0 and so
     * on, and no two literals in this class are equal.
     */
    public static int resIdLowerA = 2132017174;
    public static int resIdLowerA0 = 2132017382;
    public static int resIdLowerA1 = 2132017589;
    public static int resIdLowerA2 = 2132017827;
    public static int resIdLowerA3 = 2132018210;
    public static int resIdLowerA4 = 2132018531;
    public static int resIdLowerA5 = 2132018691;
    public static int resIdLowerA6 = 2132018848;

    public static int resIdLowerB = 2132017222;
    public static int resIdLowerB0 = 2132017384;
    public static int resIdLowerB1 = 2132017590;
    public static int resIdLowerB2 = 2132017828;
    public static int resIdLowerB3 = 2132018211;
    public static int resIdLowerB4 = 2132018532;
    public static int resIdLowerB5 = 2132018692;
    public static int resIdLowerB6 = 2132018853;

    public static int resIdLowerC = 2132017223;
    public static int resIdLowerC0 = 2132017385;
    public static int resIdLowerC1 = 2132017599;
    public static int resIdLowerC2 = 2132017829;
    public static int resIdLowerC3 = 2132018218;
    public static int resIdLowerC4 = 2132018533;
    public static int resIdLowerC5 = 2132018694;
    /**
     * Only the lower-case blocks a, b and c have an eighth field with suffix 6; resIdLowerA6,
     * resIdLowerB6 and resIdLowerC6, 2132018848 to 2132018856, are the three largest literals in
     * the class.
     */
    public static int resIdLowerC6 = 2132018856;

    /**
     * From d on, the lower-case blocks stop at suffix 5 like the upper-case ones, seven fields
     * each.
     */
    public static int resIdLowerD = 2132017225;
    public static int resIdLowerD0 = 2132017386;
    public static int resIdLowerD1 = 2132017600;
    public static int resIdLowerD2 = 2132017830;
    public static int resIdLowerD3 = 2132018219;
    public static int resIdLowerD4 = 2132018539;
    public static int resIdLowerD5 = 2132018696;

    public static int resIdLowerE = 2132017229;
    public static int resIdLowerE0 = 2132017388;
    public static int resIdLowerE1 = 2132017601;
    public static int resIdLowerE2 = 2132017831;
    public static int resIdLowerE3 = 2132018224;
    public static int resIdLowerE4 = 2132018544;
    public static int resIdLowerE5 = 2132018697;

    public static int resIdLowerF = 2132017231;
    public static int resIdLowerF0 = 2132017390;
    public static int resIdLowerF1 = 2132017602;
    public static int resIdLowerF2 = 2132017846;
    public static int resIdLowerF3 = 2132018225;
    public static int resIdLowerF4 = 2132018545;
    public static int resIdLowerF5 = 2132018698;

    public static int resIdLowerG = 2132017235;
    public static int resIdLowerG0 = 2132017395;
    public static int resIdLowerG1 = 2132017603;
    public static int resIdLowerG2 = 2132017847;
    public static int resIdLowerG3 = 2132018228;
    public static int resIdLowerG4 = 2132018547;
    public static int resIdLowerG5 = 2132018699;

    public static int resIdLowerH = 2132017243;
    public static int resIdLowerH0 = 2132017398;
    public static int resIdLowerH1 = 2132017604;
    public static int resIdLowerH2 = 2132017856;
    public static int resIdLowerH3 = 2132018230;
    public static int resIdLowerH4 = 2132018549;
    public static int resIdLowerH5 = 2132018700;

    public static int resIdLowerI = 2132017245;
    public static int resIdLowerI0 = 2132017402;
    public static int resIdLowerI1 = 2132017613;
    public static int resIdLowerI2 = 2132017864;
    public static int resIdLowerI3 = 2132018231;
    public static int resIdLowerI4 = 2132018550;
    public static int resIdLowerI5 = 2132018704;

    public static int resIdLowerJ = 2132017246;
    public static int resIdLowerJ0 = 2132017403;
    public static int resIdLowerJ1 = 2132017615;
    public static int resIdLowerJ2 = 2132017872;
    public static int resIdLowerJ3 = 2132018235;
    public static int resIdLowerJ4 = 2132018551;
    public static int resIdLowerJ5 = 2132018709;

    public static int resIdLowerK = 2132017249;
    public static int resIdLowerK0 = 2132017409;
    public static int resIdLowerK1 = 2132017618;
    public static int resIdLowerK2 = 2132017873;
    public static int resIdLowerK3 = 2132018236;
    public static int resIdLowerK4 = 2132018552;
    public static int resIdLowerK5 = 2132018710;

    public static int resIdLowerL = 2132017252;
    public static int resIdLowerL0 = 2132017410;
    public static int resIdLowerL1 = 2132017622;
    /**
     * resIdLowerL2 jumps to 2132017974 from 2132017873 at resIdLowerK2, another of the uneven gaps
     * that rule out computing these values.
     */
    public static int resIdLowerL2 = 2132017974;
    public static int resIdLowerL3 = 2132018237;
    public static int resIdLowerL4 = 2132018555;
    public static int resIdLowerL5 = 2132018714;

    public static int resIdLowerM = 2132017256;
    public static int resIdLowerM0 = 2132017411;
    public static int resIdLowerM1 = 2132017632;
    public static int resIdLowerM2 = 2132017975;
    public static int resIdLowerM3 = 2132018238;
    public static int resIdLowerM4 = 2132018556;
    public static int resIdLowerM5 = 2132018717;

    public static int resIdLowerN = 2132017257;
    public static int resIdLowerN0 = 2132017415;
    public static int resIdLowerN1 = 2132017643;
    public static int resIdLowerN2 = 2132017976;
    public static int resIdLowerN3 = 2132018253;
    public static int resIdLowerN4 = 2132018557;
    public static int resIdLowerN5 = 2132018720;

    public static int resIdLowerO = 2132017262;
    public static int resIdLowerO0 = 2132017416;
    public static int resIdLowerO1 = 2132017644;
    public static int resIdLowerO2 = 2132017978;
    public static int resIdLowerO3 = 2132018254;
    public static int resIdLowerO4 = 2132018564;
    public static int resIdLowerO5 = 2132018725;

    public static int resIdLowerP = 2132017263;
    public static int resIdLowerP0 = 2132017417;
    public static int resIdLowerP1 = 2132017647;
    public static int resIdLowerP2 = 2132017986;
    public static int resIdLowerP3 = 2132018256;
    public static int resIdLowerP4 = 2132018572;
    public static int resIdLowerP5 = 2132018726;

    public static int resIdLowerQ = 2132017267;
    public static int resIdLowerQ0 = 2132017419;
    public static int resIdLowerQ1 = 2132017652;
    public static int resIdLowerQ2 = 2132018059;
    public static int resIdLowerQ3 = 2132018257;
    public static int resIdLowerQ4 = 2132018575;
    public static int resIdLowerQ5 = 2132018727;

    public static int resIdLowerR = 2132017269;
    public static int resIdLowerR0 = 2132017420;
    public static int resIdLowerR1 = 2132017653;
    public static int resIdLowerR2 = 2132018061;
    public static int resIdLowerR3 = 2132018264;
    public static int resIdLowerR4 = 2132018578;
    public static int resIdLowerR5 = 2132018728;

    public static int resIdLowerS = 2132017273;
    public static int resIdLowerS0 = 2132017421;
    public static int resIdLowerS1 = 2132017654;
    public static int resIdLowerS2 = 2132018066;
    public static int resIdLowerS3 = 2132018268;
    public static int resIdLowerS4 = 2132018590;
    public static int resIdLowerS5 = 2132018729;

    public static int resIdLowerT = 2132017276;
    public static int resIdLowerT0 = 2132017422;
    public static int resIdLowerT1 = 2132017655;
    public static int resIdLowerT2 = 2132018068;
    public static int resIdLowerT3 = 2132018270;
    public static int resIdLowerT4 = 2132018591;
    public static int resIdLowerT5 = 2132018730;

    public static int resIdLowerU = 2132017277;
    public static int resIdLowerU0 = 2132017423;
    public static int resIdLowerU1 = 2132017668;
    public static int resIdLowerU2 = 2132018074;
    public static int resIdLowerU3 = 2132018274;
    public static int resIdLowerU4 = 2132018594;
    public static int resIdLowerU5 = 2132018732;

    public static int resIdLowerV = 2132017281;
    public static int resIdLowerV0 = 2132017424;
    public static int resIdLowerV1 = 2132017670;
    public static int resIdLowerV2 = 2132018083;
    public static int resIdLowerV3 = 2132018275;
    public static int resIdLowerV4 = 2132018598;
    public static int resIdLowerV5 = 2132018733;

    public static int resIdLowerW = 2132017283;
    public static int resIdLowerW0 = 2132017425;
    public static int resIdLowerW1 = 2132017673;
    public static int resIdLowerW2 = 2132018086;
    public static int resIdLowerW3 = 2132018276;
    public static int resIdLowerW4 = 2132018599;
    public static int resIdLowerW5 = 2132018734;

    public static int resIdLowerX = 2132017285;
    public static int resIdLowerX0 = 2132017426;
    public static int resIdLowerX1 = 2132017678;
    public static int resIdLowerX2 = 2132018089;
    public static int resIdLowerX3 = 2132018277;
    public static int resIdLowerX4 = 2132018600;
    public static int resIdLowerX5 = 2132018742;

    public static int resIdLowerY = 2132017292;
    public static int resIdLowerY0 = 2132017427;
    public static int resIdLowerY1 = 2132017704;
    public static int resIdLowerY2 = 2132018106;
    public static int resIdLowerY3 = 2132018278;
    public static int resIdLowerY4 = 2132018607;
    public static int resIdLowerY5 = 2132018755;

    public static int resIdLowerZ = 2132017293;
    public static int resIdLowerZ0 = 2132017428;
    public static int resIdLowerZ1 = 2132017718;
    public static int resIdLowerZ2 = 2132018107;
    public static int resIdLowerZ3 = 2132018304;
    public static int resIdLowerZ4 = 2132018611;
    /**
     * resIdLowerZ5, 2132018757, is one below resIdA5 at 2132018758, as resIdLowerZ0 is one below
     * resIdA0.
     */
    public static int resIdLowerZ5 = 2132018757;
    /**
     * The literal blocks end above; this field and all below it again start from R.string or
     * R.menu. dueDaysNotSet and dueInDaysFormat read automation_ entries, while dueTomorrow
     * between them reads due_date_tomorrow.
     */
    public static int dueDaysNotSet = R.string.automation_due_days_not_set;
    public static int dueTomorrow = R.string.due_date_tomorrow;
    public static int dueInDaysFormat = R.string.automation_due_in_days;
    /**
     * backgroundsBasic, backgroundsCustom and backgroundsImages are three independent ids; no
     * field here lists them as a set.
     */
    public static int backgroundsBasic = R.string.backgrounds_basic;
    public static int backgroundsCustom = R.string.backgrounds_custom;
    public static int backgroundsImages = R.string.backgrounds_images;
    public static int todo = R.string.section_todo;
    public static int doing = R.string.section_doing;
    public static int done = R.string.section_done;
    public static int projectsWithoutGroup = R.string.projects_without_group;
    public static int projectTeamFallbackName = R.string.project_team_fallback_name;
    public static int membersWithoutTeam = R.string.members_without_team;
    public static int pendingInvites = R.string.pending_invites;
    /**
     * The key fields hold ids of R.string entries, not key text: being ints, they must be turned
     * into strings before use as keys, and reassigning one changes which entry is looked up, not
     * that entry's text.
     */
    public static int keyActivitySwitcher = R.string.key_activity_switcher;
    public static int keyInlineTaskDescription = R.string.key_inline_task_description;
    public static int keyDashboardBackground = R.string.key_dashboard_background;
    public static int keyShowThumbnails = R.string.key_show_thumbnails;
    public static int keyShowQuote = R.string.key_show_quote;
    public static int keyShowTags = R.string.key_show_tags;
    public static int keyShowIndicators = R.string.key_show_indicators;
    /**
     * descriptionAllLines, descriptionTwoLines and descriptionNone further down start from these
     * same three entries (task_description_full, task_description_first_lines,
     * task_description_hide); each pair starts equal but is two separate fields.
     */
    public static int taskDescriptionFull = R.string.task_description_full;
    public static int taskDescriptionFirstLines = R.string.task_description_first_lines;
    public static int taskDescriptionHide = R.string.task_description_hide;
    public static int titleIconPlaceholder = R.string.title_icon_placeholder;
    public static int myTasksTitle = R.string.home_title_my_tasks;
    public static int guestPinTitle = R.string.guest_pin_title;
    /**
     * Field and R names differ here: dueInZeroText reads recurring_event_label_due_same and
     * dueInPrefix reads action_due_in, neither of which shares an entry with the
     * automation_due_date_ fields further down.
     */
    public static int dueInZeroText = R.string.recurring_event_label_due_same;
    public static int dueInPrefix = R.string.action_due_in;
    /**
     * mentionHere and mentionAll start from R.string.here and R.string.all, the same entries as
     * HERE_MENTION_NAME and ALL_MENTION_NAME further down, not the here_mention_name and
     * all_mention_name that hereMentionName and allMentionName use.
     */
    public static int mentionHere = R.string.here;
    public static int mentionAll = R.string.all;
    /**
     * The field names give positions while the R names give meanings: default reads
     * My_Tasks_Sort_By_Due_Date, second My_Tasks_Sort_By_Name and third My_Tasks_Sort_By_Project;
     * to find which label a position has, go by these pairings.
     */
    public static int defaultSortTypeLabel = R.string.My_Tasks_Sort_By_Due_Date;
    public static int secondSortTypeLabel = R.string.My_Tasks_Sort_By_Name;
    public static int thirdSortTypeLabel = R.string.My_Tasks_Sort_By_Project;
    public static int checklist = R.string.checklist;
    /**
     * Unlike its neighbours this value comes from R.menu, as does menu_task_attachment_detail
     * further down; both are plain ints like the string ids, so only the initializer shows which
     * kind each one is.
     */
    public static int addProjectMenu = R.menu.menu_add_project;
    public static int appearanceTitle = R.string.settings_appearance_title;
    public static int attachmentFileMissing = R.string.attachment_file_missing;
    /**
     * automations_add_title and automations_toolbar_title mirror their R names exactly but are
     * ordinary non-final fields like the rest.
     */
    public static int automations_add_title = R.string.automations_add_title;
    public static int automations_toolbar_title = R.string.automations_toolbar_title;
    public static int cancelText = R.string.cancel;
    /**
     * confirmText reads project_members_confirm, not a generic confirm entry.
     */
    public static int confirmText = R.string.project_members_confirm;
    public static int customFieldsTitle = R.string.custom_fields_title;
    /**
     * deleteDialogConfirm reads the shared R.string.delete, which deleteConfirm further down also
     * starts from, while the message and title have custom_field entries of their own.
     */
    public static int deleteDialogConfirm = R.string.delete;
    public static int deleteDialogMessage = R.string.custom_field_delete_message;
    public static int deleteDialogTitle = R.string.custom_field_delete_title;
    public static int descriptionAllLines = R.string.task_description_full;
    public static int descriptionNone = R.string.task_description_hide;
    public static int descriptionTwoLines = R.string.task_description_first_lines;
    /**
     * The discard fields mix sources: the negative one reuses R.string.cancel, the positive one
     * reads R.string.discard, and title and message come from recurring_discard_ entries.
     */
    public static int discardMessage = R.string.recurring_discard_message;
    public static int discardNegative = R.string.cancel;
    public static int discardPositive = R.string.discard;
    public static int discardTitle = R.string.recurring_discard_title;
    public static int editCustomFieldTitle = R.string.edit_custom_field_title;
    public static int emptyStateMessage = R.string.project_list_empty_message;
    public static int emptyStateTitle = R.string.project_list_empty_title;
    /**
     * fileTooLargeButton reads file_too_large_button, which freeUserButtonText further down also
     * starts from, whereas the logged-out variant below reuses R.string.ok.
     */
    public static int fileTooLargeButton = R.string.file_too_large_button;
    /**
     * R.string.ok is the starting value of three fields: this one, ok and proUserButtonText; each
     * can be reassigned without affecting the others.
     */
    public static int fileTooLargeLoggedOutButton = R.string.ok;
    public static int fileTooLargeLoggedOutMessage = R.string.file_too_large_logged_out_message;
    public static int fileTooLargeMessage = R.string.file_too_large_message;
    public static int form_bau_label_users = R.string.form_bau_label_users;
    public static int guestRole = R.string.role_guest;
    /**
     * invalidAutomationMessage reads recurring_invalid_message, an entry from the recurring_
     * family like discardTitle and discardMessage.
     */
    public static int invalidAutomationMessage = R.string.recurring_invalid_message;
    public static int lastAdminMessage = R.string.last_admin_message;
    public static int lastAdminTitle = R.string.last_admin_title;
    public static int listDialogButton = R.string.cancel;
    public static int newCustomFieldTitle = R.string.new_custom_field_title;
    public static int nonTeamProjectLabel = R.string.non_team_project_label;
    /**
     * There are four plan descriptions but only two plan titles, planTitleDefault and
     * planTitleEnterprise; this class holds no rule linking a description to a title.
     */
    public static int planDescriptionBasic = R.string.plan_description_basic;
    public static int planDescriptionBusiness = R.string.plan_description_business;
    public static int planDescriptionEnterprise = R.string.plan_description_enterprise;
    public static int planDescriptionPro = R.string.plan_description_pro;
    public static int planTitleDefault = R.string.plan_title_default;
    public static int planTitleEnterprise = R.string.plan_title_enterprise;
    public static int project_list_title = R.string.project_list_title;
    /**
     * removeSelfMessage and selfRemovalMessage further down read different entries,
     * remove_self_message and self_removal_message, so each is edited on its own.
     */
    public static int removeMemberMessage = R.string.remove_member_message;
    public static int removeSelfMessage = R.string.remove_self_message;
    /**
     * Despite the resId prefix, resIdDefaultTeamName and resIdOtherInvites take R.string values
     * like their neighbours, unlike the literal resId blocks above.
     */
    public static int resIdDefaultTeamName = R.string.default_team_name;
    public static int resIdOtherInvites = R.string.other_invites;
    public static int roleDialogTitle = R.string.role_dialog_title;
    public static int searchEmptyStateDescription = R.string.search_empty_state_description;
    public static int searchEmptyStateTitle = R.string.search_empty_state_title;
    public static int searchHint = R.string.search_hint;
    public static int searchNoResultsHeader = R.string.search_no_results_header;
    public static int searchResultsHeader = R.string.search_results_header;
    public static int sectionTitleWithSpacer = R.string.backgrounds_custom;
    public static int selfRemovalMessage = R.string.self_removal_message;
    public static int selfRemovalTitle = R.string.self_removal_title;
    /**
     * settingsPlanTitle and settings_plan_title, three lines below, both start from
     * R.string.settings_plan_title but are separate variables.
     */
    public static int settingsPlanTitle = R.string.settings_plan_title;
    public static int settings_help_title = R.string.settings_help_title;
    public static int settings_notifications_title = R.string.settings_notifications_title;
    public static int settings_plan_title = R.string.settings_plan_title;
    public static int settings_theme_title = R.string.settings_theme_title;
    public static int settings_version_title = R.string.settings_version_title;
    /**
     * tagFilterAll, tagFilterAny and tagFilterNone are three separate ids; nothing here records
     * which one is in effect.
     */
    public static int tagFilterAll = R.string.tag_filter_all;
    public static int tagFilterAny = R.string.tag_filter_any;
    public static int tagFilterNone = R.string.tag_filter_none;
    /**
     * teamProjectLabel and nonTeamProjectLabel, further up, read the distinct entries
     * team_project_label and non_team_project_label.
     */
    public static int teamProjectLabel = R.string.team_project_label;
    public static int actionComplete = R.string.action_complete;
    public static int actionArchive = R.string.action_archive;
    public static int actionRestore = R.string.action_restore;
    public static int completedByFormat = R.string.completed_by_format;
    public static int unknownPerson = R.string.unknown_person;
    /**
     * statusOpen and statusCompleted read status_open and status_completed, which differ from the
     * task_status_open and task_status_completed entries further down; the two Suffix fields are
     * separate ids, and this class does not join them to any status text.
     */
    public static int statusProjectArchived = R.string.status_project_archived;
    public static int statusOpen = R.string.status_open;
    public static int statusCompleted = R.string.status_completed;
    public static int statusTrashedSuffix = R.string.status_trashed_suffix;
    public static int statusArchivedSuffix = R.string.status_archived_suffix;
    /**
     * Though written in upper case like constants, these four are non-final like every field here
     * and can be reassigned at run time.
     */
    public static int ALL_MENTION_NAME = R.string.all;
    public static int ALL_MENTION_DESCRIPTION = R.string.all_mention_description;
    public static int HERE_MENTION_NAME = R.string.here;
    public static int HERE_MENTION_DESCRIPTION = R.string.here_mention_description;
    /**
     * activeButtonText starts from time_tracking_stop and inactiveButtonText from
     * time_tracking_start, not the other way round; this class keeps no state that chooses between
     * them.
     */
    public static int activeButtonText = R.string.time_tracking_stop;
    public static int inactiveButtonText = R.string.time_tracking_start;
    /**
     * These widget fields read widget_ entries of the same name, unlike the three further down
     * (widget_not_signed_in, widget_no_access, widget_section_missing) whose R names differ from
     * theirs.
     */
    public static int widgetCreationNotAllowed = R.string.widget_creation_not_allowed;
    public static int taskCreatedMessage = R.string.widget_task_created;
    public static int widgetNoPermissionTitle = R.string.widget_no_permission_title;
    public static int addSubtaskHint = R.string.add_subtask_hint;
    /**
     * defaultDisplayMode reads filter_mode_default; the field holds only that id, not a mode
     * value.
     */
    public static int defaultDisplayMode = R.string.filter_mode_default;
    // data binding: texts the waiting bindings read
    public static int notesHintEditable = R.string.notesHintEditable;
    public static int notesHintReadOnly = R.string.notesHintReadOnly;
    public static int searchTextFormat = R.string.searchTextFormat;
    public static int titleHint = R.string.titleHint;
    /** features.dashboard.usernotifications: the notification messages, with the author's name */
    public static int notification_attachment_added = R.string.notification_attachment_added;
    public static int notification_checklist_item_created = R.string.notification_checklist_item_created;
    public static int notification_due_date_cleared = R.string.notification_due_date_cleared;
    public static int notification_due_date_set = R.string.notification_due_date_set;
    public static int notification_mentioned_in_checklist_item = R.string.notification_mentioned_in_checklist_item;
    public static int notification_mentioned_in_comment = R.string.notification_mentioned_in_comment;
    public static int notification_project_created = R.string.notification_project_created;
    public static int notification_project_updated = R.string.notification_project_updated;
    public static int notification_started = R.string.notification_started;
    public static int notification_stopped = R.string.notification_stopped;
    public static int notification_task_assigned = R.string.notification_task_assigned;
    public static int notification_task_completed = R.string.notification_task_completed;
    public static int notification_task_created = R.string.notification_task_created;
    public static int notification_task_liked = R.string.notification_task_liked;
    public static int notification_task_reacted = R.string.notification_task_reacted;
    public static int notification_task_unblocked = R.string.notification_task_unblocked;
    public static int notification_task_updated = R.string.notification_task_updated;
    public static int notification_trashed = R.string.notification_trashed;
    /** UserNotificationsAdapter: the permission card's greeting, before the user's name */
    public static int greetingPrefix = R.string.greeting_prefix;
    /** features.widget.NewTaskWidget: why the widget shows no section */
    public static int widget_not_signed_in = R.string.Not_logged_in;
    /**
     * Field and R names differ: widget_not_signed_in reads Not_logged_in, widget_no_access reads
     * No_Permission and widget_section_missing reads Project_or_section_not_available.
     */
    public static int widget_no_access = R.string.No_Permission;
    public static int widget_section_missing = R.string.Project_or_section_not_available;
    /** features.dashboard.personalchecklist.MyPersonalChecklistFragment: an item's menu */
    public static int open_task = R.string.open_task;
    /**
     * open_task and delete_item have their own entries, while dialog_button below reuses
     * R.string.cancel.
     */
    public static int delete_item = R.string.delete_item;
    public static int dialog_button = R.string.cancel;
    public static int checklist_description_hint = R.string.checklist_description_hint;
    /**
     * Ten automation title fields, status through recurring_task, are each named exactly after
     * their R entry; no list or map here ties an automation type to its title.
     */
    public static int automation_status_title = R.string.automation_status_title;
    public static int automation_move_title = R.string.automation_move_title;
    public static int automation_email_title = R.string.automation_email_title;
    public static int automation_due_date_title = R.string.automation_due_date_title;
    public static int automation_tags_title = R.string.automation_tags_title;
    public static int automation_time_tracking_title = R.string.automation_time_tracking_title;
    public static int automation_assign_title = R.string.automation_assign_title;
    public static int automation_office365_title = R.string.automation_office365_title;
    public static int automation_slack_title = R.string.automation_slack_title;
    public static int automation_recurring_task_title = R.string.automation_recurring_task_title;
    public static int assigneeTitle = R.string.assignee_title;
    /**
     * guestLoseAccessMessage and guestLoseAccessMessageWithName are separate entries with no rule
     * here for choosing one; the positive and negative buttons have entries of their own while the
     * neutral button reuses R.string.cancel.
     */
    public static int guestLoseAccessTitle = R.string.guest_lose_access_title;
    public static int guestLoseAccessMessage = R.string.guest_lose_access_message;
    public static int guestLoseAccessMessageWithName = R.string.guest_lose_access_message_with_name;
    public static int guestLoseAccessPositiveButton = R.string.guest_lose_access_positive;
    public static int guestLoseAccessNegativeButton = R.string.guest_lose_access_negative;
    public static int guestLoseAccessNeutralButton = R.string.cancel;
    /**
     * createLabelButton reads yes_create and saveLabelButton the shared R.string.save, which the
     * save field further down also starts from; labelNameTakenError reads label_name_taken.
     */
    public static int addLabelTitle = R.string.add_label_title;
    public static int editLabelTitle = R.string.edit_label_title;
    public static int createLabelButton = R.string.yes_create;
    public static int saveLabelButton = R.string.save;
    public static int cancelButton = R.string.cancel;
    public static int labelNameTakenError = R.string.label_name_taken;
    /**
     * This is the second R.menu value in this class, with addProjectMenu; like it, nothing in its
     * type marks it as a menu id.
     */
    public static int menu_task_attachment_detail = R.menu.menu_task_attachment_detail;
    /** Task relations screen (features.task.relations.ui.TaskRelationsFragment). */
    public static int task_relations_title = R.string.task_relations_title;
    /** A running interval's start label (features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel). */
    public static int timetracking_chart_start_text = R.string.timetracking_chart_start_text;
    /** My tasks list, empty (features.dashboard.mytasks.viewmodel.MyTaskListViewModel). */
    public static int emptyMyTasksTitle = R.string.empty_my_tasks_title;
    public static int emptyPinTasksTitle = R.string.empty_pin_tasks_title;
    public static int hintText = R.string.task_detail_add_attachment;
    /**
     * unassigned and placeholderName, far above, both start from R.string.unassigned but are
     * separate variables.
     */
    public static int unassigned = R.string.unassigned;
    /** features.project.automations.viewmodel.adapter.AutomationRowViewModel: a row's description */
    public static int automation_status_description = R.string.automation_status_description;
    public static int automation_email_description = R.string.automation_email_description;
    public static int automation_email_recipient_team = R.string.automation_email_recipient_team;
    public static int automation_email_recipient_owner = R.string.automation_email_recipient_owner;
    public static int automation_time_tracking_start = R.string.automation_time_tracking_start;
    public static int automation_time_tracking_stop = R.string.automation_time_tracking_stop;
    public static int automation_due_date_remove = R.string.automation_due_date_remove;
    public static int automation_due_date_today = R.string.automation_due_date_today;
    /**
     * automation_due_date_today, automation_due_date_in_one_day and automation_due_date_in_x_days
     * are three separate entries, distinct from dueTomorrow, dueInDaysFormat and dueInZeroText
     * above.
     */
    public static int automation_due_date_in_one_day = R.string.automation_due_date_in_one_day;
    public static int automation_due_date_in_x_days = R.string.automation_due_date_in_x_days;
    public static int automation_move_description = R.string.automation_move_description;
    public static int automation_assign_unassigned = R.string.automation_assign_unassigned;
    public static int automation_assign_description = R.string.automation_assign_description;
    public static int automation_tags_clear = R.string.automation_tags_clear;
    public static int automation_tags_add = R.string.automation_tags_add;
    public static int automation_tags_remove = R.string.automation_tags_remove;
    public static int automation_slack_channel = R.string.automation_slack_channel;
    public static int automation_recurring_task_description = R.string.automation_recurring_task_description;
    public static int task_status_open = R.string.task_status_open;
    public static int task_status_completed = R.string.task_status_completed;
    public static int task_status_archived = R.string.task_status_archived;
    /** features.widget.WidgetConfigurationViewModel: the spinners' hints */
    public static int projectSpinnerHint = R.string.project_spinner_hint;
    public static int sectionSpinnerHint = R.string.section_spinner_hint;
    /** features.project.automations.view.details.AutomationBaseFragment: the due-days dialog */
    public static int dueDaysTitle = R.string.automation_due_days_title;
    public static int dueDaysHint = R.string.automation_due_days_hint;
    public static int ok = R.string.ok;
    /** features.project.archivedtasks: the archived tasks' week titles start with it. */
    public static int sectionTitlePrefix = R.string.archived_section_title_prefix;
    /** features.task.sectionlist.ui.SectionListFragment */
    public static int sectionListTitle = R.string.section_list_title;
    /** features.project.info.activities.view.ProjectActivitiesFragment */
    public static int projectActivitiesTitle = R.string.activity;
    /** features.project.archivedtasks.view.ArchivedTasksFragment */
    public static int archivedTasksTitle = R.string.archived_tasks_title;
    /** features.task.timetracking.edit.ui.TimeTrackingEditFragment */
    public static int timeTrackingEditTitle = R.string.time_tracking_edit_title;
    /** features.common.icon.ui.IconChooserFragment */
    public static int iconChooserTitle = R.string.icon_chooser_title;
    /** features.dashboard.mytasks.ui.MyTasksFilterBottomSheet: the pin dialog */
    public static int addPinTitle = R.string.firebase_index;
    public static int editPinTitle = R.string.sort_1;
    public static int create = R.string.adding;
    /**
     * save starts from R.string.save, as saveLabelButton does; the two are separate fields.
     */
    public static int save = R.string.save;
    public static int pinNameAlreadyExists = R.string.line_public;
    /**
     * proUserButtonText starts from R.string.ok and freeUserButtonText from file_too_large_button,
     * so at start they match fileTooLargeLoggedOutButton and fileTooLargeButton.
     */
    public static int proUserButtonText = R.string.ok;
    public static int freeUserButtonText = R.string.file_too_large_button;
    /** features.project.editsection.view.EditSectionFragment */
    public static int newSectionTitle = R.string.new_section_title;
    public static int editSectionTitle = R.string.edit_section_title;
    public static int deleteSectionTitle = R.string.delete_section_title;
    public static int deleteSectionMessage = R.string.delete_section_message;
    public static int deleteConfirm = R.string.delete;
    /**
     * emailCopied reads section_email_copied and is the last field initialized in textual order.
     */
    public static int emailCopied = R.string.section_email_copied;
}
