/*
 * Holds more int ids in public static, non-final fields: apart from resIdA to resIdL, which are
 * literal numbers, every field copies a value from R.style when the class is initialized. There
 * are no methods; callers read or reassign the fields directly.
 */
package com.quadaro.meistertask;

public final class ResourceIdsExtra {
    /** Themes of the task sheets. */
    public static int bottomSheetTheme = R.style.BottomSheetDialogTheme;
    public static int labelSheetTheme = R.style.LabelBottomSheetDialogTheme;
    /** features.rating */
    public static int ratingBottomSheetTheme = R.style.RatingBottomSheetTheme;
    /** Theme of view.BindingAdapters' popup menus. */
    public static int popupMenuTheme = R.style.PopupMenuTheme;

    /**
     * These are literal numbers, unaffected by changes to R; all twelve differ, and resIdL at
     * 2132084025 lies well above the rest, which run from 2132082701 to 2132082752.
     */
    public static int resIdA = 2132082751;
    public static int resIdB = 2132082752;
    public static int resIdC = 2132082701;
    public static int resIdD = 2132082716;
    public static int resIdE = 2132082717;
    public static int resIdF = 2132082718;
    public static int resIdG = 2132082719;
    public static int resIdH = 2132082722;
    public static int resIdI = 2132082724;
    public static int resIdJ = 2132082727;
    public static int resIdK = 2132082748;
    public static int resIdL = 2132084025;
    /**
     * AppTheme_NoActionBar, searchForResultTheme and searchTheme all start from
     * R.style.AppTheme_NoActionBar, and appTheme shares R.style.AppTheme with
     * widgetConfigurationTheme.
     */
    public static int AppTheme_NoActionBar = R.style.AppTheme_NoActionBar;
    public static int appTheme = R.style.AppTheme;
    public static int dialogTheme = R.style.AppTheme_Dialog;
    public static int searchForResultTheme = R.style.AppTheme_NoActionBar;
    public static int searchTheme = R.style.AppTheme_NoActionBar;
    /** features.widget.WidgetConfigurationViewModel: the context its spinners inflate in */
    public static int widgetConfigurationTheme = R.style.AppTheme;
    /** subscription.churnSurvey.MeistertaskChurnSurveyBottomSheet */
    public static int churnSurveyBottomSheetTheme = R.style.ChurnSurveyBottomSheetTheme;
}
