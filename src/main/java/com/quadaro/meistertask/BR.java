package com.quadaro.meistertask;

/**
 * Binding property ids of the app module, as its generated bindings compare them: names in
 * character order, "_all" (every property) at 0. Only the names the code reads are listed.
 */
public class BR {
    public static final int _all = 0;
    public static final int actionDisabled = 2;
    public static final int currentIndex = 29;
    public static final int customFieldValue = 30;
    public static final int displayText = 38;
    public static final int dueDate = 44;
    public static final int duration = 45;
    public static final int endDateText = 55;
    public static final int hintResId = 84;
    public static final int inputText = 90;
    public static final int person = 151;
    public static final int postsSubtitle = 166;
    public static final int projects = 175;
    public static final int sections = 193;
    public static final int sectionsFilterActive = 194;
    public static final int selected = 195;
    public static final int startDateText = 218;
    public static final int text = 231;
    public static final int timeTrackingActive = 236;
}
