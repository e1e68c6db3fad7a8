package com.quadaro.meisterkit;

/**
 * Binding property ids of the meisterkit module, as its generated bindings compare them ("_all",
 * every property, at 0). Only the names the code reads are listed.
 */
public class BR {
    public static final int _all = 0;
    public static final int keyboardUp = 70;
    public static final int viewModel = 162;
    // Names not in the first commit's table: numbered after it, in character order.
    public static final int item = 174;
    public static final int linkLiveData = 175;
    public static final int titleLiveData = 176;
    public static final int actionText = 177;
    public static final int backendProvider = 178;
    public static final int facebookButtonVisible = 179;
    public static final int isSelected = 180;
    public static final int pinColor = 181;
    public static final int seeMoreVisible = 182;
    public static final int showFacebookButton = 183;
    public static final int showSeeMoreButton = 184;
    public static final int signUpMode = 185;
    public static final int switchAction = 186;
    public static final int switchPrompt = 187;
    public static final int termsText = 188;
    public static final int title = 189;
    public static final int type = 190;
}
