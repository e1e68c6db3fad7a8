/*
 * Translates the integer icon codes stored with a section into Android drawable resource ids, and
 * offers two views over the same codes: a fixed list of the first twelve codes and a set of named
 * groups. Both maps are built lazily on the first request and cached in static fields. Every later
 * call therefore returns the same instance, and any change a caller makes to it is seen by all
 * later callers. The grouping arrays hold codes, not drawable ids, so a picker resolves each entry
 * through getSectionIconMapping. Each of the 91 mapped codes appears in exactly one group, and
 * every code from getMainIcons has a mapping entry.
 */
package com.quadaro.shared.util;

import com.quadaro.shared.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * This class returns the Mapping for converting the Integer represented in the API/DB to UI-Drawable ID's.
 */
public class SectionIconMapping {
    /**
     * Cache of code to drawable id; null until the first call to getSectionIconMapping fills it.
     */
    private static LinkedHashMap<Integer, Integer> mSectionIconMapping;
    /**
     * Cache of group name to icon codes; null until the first call to getSectionIconGrouping fills
     * it.
     */
    private static LinkedHashMap<String, int[]> mSectionIconGrouping;

    /**
     * Callers resolve a code with get(code). Because this is a LinkedHashMap, iterating it yields
     * codes in insertion order: 0 through 27, then 29 through 91.
     */
    public static LinkedHashMap<Integer, Integer> getSectionIconMapping() {
        // The null check makes the puts below run only once; every later call skips straight to
        // the return.
        if (mSectionIconMapping == null) {
            mSectionIconMapping = new LinkedHashMap<>();

            mSectionIconMapping.put(0, R.drawable.icon_section_mail);
            mSectionIconMapping.put(1, R.drawable.icon_section_question);
            mSectionIconMapping.put(2, R.drawable.icon_section_exclamation);
            mSectionIconMapping.put(3, R.drawable.icon_section_home);
            mSectionIconMapping.put(4, R.drawable.icon_section_notebook);
            mSectionIconMapping.put(5, R.drawable.icon_section_photo);
            mSectionIconMapping.put(6, R.drawable.icon_section_music);
            mSectionIconMapping.put(7, R.drawable.icon_section_tv);
            mSectionIconMapping.put(8, R.drawable.icon_section_choice);
            mSectionIconMapping.put(9, R.drawable.icon_section_design);
            mSectionIconMapping.put(10, R.drawable.icon_section_cloud);
            mSectionIconMapping.put(11, R.drawable.icon_section_plane);
            mSectionIconMapping.put(12, R.drawable.icon_section_car);
            mSectionIconMapping.put(13, R.drawable.icon_section_games);
            mSectionIconMapping.put(14, R.drawable.icon_section_food);
            mSectionIconMapping.put(15, R.drawable.icon_section_apps);
            mSectionIconMapping.put(16, R.drawable.icon_section_development);
            mSectionIconMapping.put(17, R.drawable.icon_section_money);
            mSectionIconMapping.put(18, R.drawable.icon_section_marketing);
            mSectionIconMapping.put(19, R.drawable.icon_section_gear);
            mSectionIconMapping.put(20, R.drawable.icon_section_completed);
            mSectionIconMapping.put(21, R.drawable.icon_section_shopping);
            mSectionIconMapping.put(22, R.drawable.icon_section_agenda);
            mSectionIconMapping.put(23, R.drawable.icon_section_office);
            mSectionIconMapping.put(24, R.drawable.icon_section_idea);
            mSectionIconMapping.put(25, R.drawable.icon_section_phone);
            mSectionIconMapping.put(26, R.drawable.icon_section_waveform);
            mSectionIconMapping.put(27, R.drawable.icon_section_bug);
            // Code 28 has no entry, so get(28) returns null, and the sequence resumes here at 29.
            mSectionIconMapping.put(29, R.drawable.icon_section_agreed);
            mSectionIconMapping.put(30, R.drawable.icon_section_android);
            mSectionIconMapping.put(31, R.drawable.icon_section_backlog);
            mSectionIconMapping.put(32, R.drawable.icon_section_bat);
            mSectionIconMapping.put(33, R.drawable.icon_section_bike);
            mSectionIconMapping.put(34, R.drawable.icon_section_book);
            mSectionIconMapping.put(35, R.drawable.icon_section_calendar);
            mSectionIconMapping.put(36, R.drawable.icon_section_clock);
            mSectionIconMapping.put(37, R.drawable.icon_section_danger);
            mSectionIconMapping.put(38, R.drawable.icon_section_delayed);
            mSectionIconMapping.put(39, R.drawable.icon_section_desktop);
            mSectionIconMapping.put(40, R.drawable.icon_section_diagram);
            mSectionIconMapping.put(41, R.drawable.icon_section_discussion);
            mSectionIconMapping.put(42, R.drawable.icon_section_document);
            mSectionIconMapping.put(43, R.drawable.icon_section_education);
            mSectionIconMapping.put(44, R.drawable.icon_section_experiment);
            mSectionIconMapping.put(45, R.drawable.icon_section_feedback);
            mSectionIconMapping.put(46, R.drawable.icon_section_flagged);
            mSectionIconMapping.put(47, R.drawable.icon_section_floppy);
            mSectionIconMapping.put(48, R.drawable.icon_section_folder);
            mSectionIconMapping.put(49, R.drawable.icon_section_ghost);
            mSectionIconMapping.put(50, R.drawable.icon_section_gift);
            mSectionIconMapping.put(51, R.drawable.icon_section_goal);
            mSectionIconMapping.put(52, R.drawable.icon_section_heart);
            mSectionIconMapping.put(53, R.drawable.icon_section_hike);
            mSectionIconMapping.put(54, R.drawable.icon_section_improvement);
            mSectionIconMapping.put(55, R.drawable.icon_section_inbox);
            mSectionIconMapping.put(56, R.drawable.icon_section_inprogress);
            mSectionIconMapping.put(57, R.drawable.icon_section_ios);
            mSectionIconMapping.put(58, R.drawable.icon_section_listen);
            mSectionIconMapping.put(59, R.drawable.icon_section_location);
            mSectionIconMapping.put(60, R.drawable.icon_section_milestone);
            mSectionIconMapping.put(61, R.drawable.icon_section_next);
            mSectionIconMapping.put(62, R.drawable.icon_section_onhold);
            mSectionIconMapping.put(63, R.drawable.icon_section_mobilephone);
            mSectionIconMapping.put(64, R.drawable.icon_section_postponed);
            mSectionIconMapping.put(65, R.drawable.icon_section_pumpkin);
            mSectionIconMapping.put(66, R.drawable.icon_section_read);
            mSectionIconMapping.put(67, R.drawable.icon_section_review);
            mSectionIconMapping.put(68, R.drawable.icon_section_run);
            mSectionIconMapping.put(69, R.drawable.icon_section_see);
            mSectionIconMapping.put(70, R.drawable.icon_section_skull);
            mSectionIconMapping.put(71, R.drawable.icon_section_smileyhappy);
            mSectionIconMapping.put(72, R.drawable.icon_section_smileysad);
            mSectionIconMapping.put(73, R.drawable.icon_section_snowflake);
            mSectionIconMapping.put(74, R.drawable.icon_section_snowman);
            mSectionIconMapping.put(75, R.drawable.icon_section_speak);
            mSectionIconMapping.put(76, R.drawable.icon_section_spider);
            mSectionIconMapping.put(77, R.drawable.icon_section_swim);
            mSectionIconMapping.put(78, R.drawable.icon_section_tablet);
            mSectionIconMapping.put(79, R.drawable.icon_section_ticket);
            mSectionIconMapping.put(80, R.drawable.icon_section_train);
            mSectionIconMapping.put(81, R.drawable.icon_section_urgent);
            mSectionIconMapping.put(82, R.drawable.icon_section_video);
            mSectionIconMapping.put(83, R.drawable.icon_section_wearable);
            mSectionIconMapping.put(84, R.drawable.icon_section_website);
            mSectionIconMapping.put(85, R.drawable.icon_section_weights);
            mSectionIconMapping.put(86, R.drawable.icon_section_windows);
            mSectionIconMapping.put(87, R.drawable.icon_section_write);
            mSectionIconMapping.put(88, R.drawable.icon_section_decision);
            mSectionIconMapping.put(89, R.drawable.icon_section_star);
            mSectionIconMapping.put(90, R.drawable.icon_section_piggybank);
            mSectionIconMapping.put(91, R.drawable.icon_section_email);

        }

        // Returns the shared cached map itself, not a copy; it holds 91 entries covering codes 0
        // to 91 except 28.
        return mSectionIconMapping;
    }

    /**
     * Returns the 12 main icons.
     */
    public static List<Integer> getMainIcons() {
        // A new ArrayList is built on each call, so a caller may modify it without affecting later
        // results. The values are codes 0 to 11, all present in getSectionIconMapping, not
        // drawable ids.
        return new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11));
    }

    /**
     * The Icons in named groups.
     */
    public static LinkedHashMap<String, int[]> getSectionIconGrouping() {
        // Built once on the first call, like the mapping. The group arrays are shared, so writing
        // into one changes it for every later caller.
        if (mSectionIconGrouping == null) {
            mSectionIconGrouping = new LinkedHashMap<>();

            // Groups iterate in the order they are put here: productivity, technology, activities,
            // misc. Within each array, codes keep the order written here and are not sorted.
            mSectionIconGrouping.put("productivity",
                    new int[]{20, 40, 42, 55, 31, 24, 9, 87, 41, 35, 36, 51, 67, 37, 64, 38, 45, 22, 27, 19, 54, 8, 61, 26, 88, 62, 56, 84});
            mSectionIconGrouping.put("technology",
                    new int[]{82, 39, 47, 48, 13, 63, 78, 83, 4, 5, 7, 91, 57, 30, 86, 10, 25, 15, 0, 75});
            // The trailing comma after 66 is allowed in a Java array initializer and adds no
            // element, so this group holds 17 codes.
            mSectionIconGrouping.put("activities",
                    new int[]{33, 53, 12, 11, 21, 80, 74, 77, 68, 85, 65, 73, 32, 76, 16, 14, 66,});
            // The group sizes 28, 20, 17 and 26 add up to the 91 mapped codes, and no code is
            // repeated across groups.
            mSectionIconGrouping.put("misc",
                    new int[]{71, 72, 52, 29, 2, 1, 89, 46, 34, 50, 6, 3, 44, 59, 90, 43, 81, 79, 23, 60, 18, 17, 58, 69, 49, 70});

        }

        // Returns the cached map itself, so the arrays inside are the same objects on every call.
        return mSectionIconGrouping;
    }
}
