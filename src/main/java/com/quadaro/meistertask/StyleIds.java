/*
 * Holds three mutable numeric literals and one style id, AppTheme_Dialog, copied from R.
 */
package com.quadaro.meistertask;

public final class StyleIds {

    public static int id_7f110000 = 2131820544;
    public static int id_7f110004 = 2131820548;
    public static int id_7f110005 = 2131820549;
    public static int alertDialogTheme = R.style.AppTheme_Dialog;
}
