/*
 * Holds three literal int ids, unaffected by R, and one field copied from R.xml; all four are
 * public, static and reassignable.
 */
package com.quadaro.meistertask;

public final class ResourceIdsMinor {

    public static int resIdLowerA = 2132213760;
    public static int resIdLowerB = 2132213762;
    public static int resIdLowerC = 2132213770;
    /** features.settings.appearance.SettingsAppearanceFragment's preferences */
    public static int appearancePreferences = R.xml.preferences_appearance;
}
