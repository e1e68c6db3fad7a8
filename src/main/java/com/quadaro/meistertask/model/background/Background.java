/*
 * Models a selectable screen background, plus static helpers that list, read and store them.
 * Subclasses override the category, drawable loading, pro status and JSON output.
 * parseBackgroundFromJSON turns stored JSON back into a subclass, both for a project's setting row
 * and for the dashboard preference, while toJsonString feeds setDashboardBackground in the other
 * direction. The picker lists combine fixed gradients, DBFlow rows ordered by creation time and
 * local images, grouped under resource ids. mUseDarkFont is the one piece of state all subclasses
 * share: it defaults to true and parsing overwrites it from the stored "dark" flag.
 */
package com.quadaro.meistertask.model.background;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quadaro.meistertask.DrawableResources;
import com.quadaro.meistertask.ResourceIds;
import com.quadaro.meistertask.util.BitmapUtils;
import com.quadaro.shared.model.DashboardBackground;
import com.quadaro.shared.model.DashboardBackground_Table;
import com.quadaro.shared.model.Preference;
import com.quadaro.shared.model.ProjectBackground;
import com.quadaro.shared.model.ProjectBackground_Table;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.ProjectSetting_Table;
import com.quadaro.shared.repository.PersonRepository;
import com.quadaro.shared.repository.PreferenceRepository;
import com.quadaro.shared.util.MenuItemUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

/**
 * Acts as base class for the different types of backgrounds
 */
public class Background {
    /**
     * Returned by getCategory; the base class reports Default and CustomImageBackground reports
     * Custom.
     */
    public enum Category {
        Default,
        Gradient,
        Custom,
        Meister
    }

    /**
     * Chooses between the full-size image and its thumbnail when a subclass loads its drawable.
     */
    public enum DrawableSize {
        full,
        thumb
    }

    /**
     * A Callback for fetching an backgrounds drawable
     */
    public interface FetchBackgroundCallback {
        /**
         * Called when a Drawable is successfully loaded
         *
         * @param drawable to be set as background
         */
        void onBackgroundImageLoaded(Drawable drawable);

        /**
         * Called when a Drawable couldn't load successfully
         */
        void onBackgroundImageLoadFail();
    }

    /**
     * Bool to determine whether textviews on screen appear dark to reflect background currently rendered behind them
     */
    boolean mUseDarkFont = true;

    public Category getCategory() {
        return Category.Default;
    }

    /**
     * The base version does nothing and never calls the callback, so a caller waiting on it gets
     * no result unless a subclass overrides this.
     */
    public void getDrawable(Context context, DrawableSize drawableSize, FetchBackgroundCallback callback) {

    }

    public int getImageId(Context context, DrawableSize drawableSize) {
        return 0;
    }

    public boolean isPro() {
        return false;
    }

    /**
     * Returns mUseDarkFont as it stands: true unless parsing or a subclass set it otherwise.
     */
    public boolean useLightFont() {
        return mUseDarkFont;
    }

    /**
     * null means there is no stored form; setDashboardBackground then leaves the preference
     * unsaved.
     */
    public String toJsonString() {
        return null;
    }

    /**
     * Builds the dashboard picker as three groups in a LinkedHashMap, which keeps insertion order.
     * Basic holds the default gradient plus eight more, nine entries. Custom holds one entry per
     * stored DashboardBackground row. Images holds a RandomBackground followed by the pickable
     * local images.
     */
    public static Map<Integer, List<Background>> getAvailableBackgrounds() {

        Map<Integer, List<Background>> backgrounds = new LinkedHashMap<>();
        List<Background> list;

        list = new ArrayList<>();

        list.add(Background.getDefaultDashboardBackground());
        list.add(new GradientBackground("#7A8F99", "#3D474D", true));
        list.add(new GradientBackground("#3D474D", "#1A0900", true));
        list.add(new GradientBackground("#FFAA00", "#FF4019", true));
        list.add(new GradientBackground("#FF66CC", "#E62E4D", true));
        list.add(new GradientBackground("#E65CE6", "#7A52CC", true));
        list.add(new GradientBackground("#A17EE6", "#00AAFF", true));
        list.add(new GradientBackground("#00AAFF", "#24F2E1", true));
        list.add(new GradientBackground("#55F289", "#00BFE6", true));

        backgrounds.put(ResourceIds.backgroundsBasic, list);

        list = new ArrayList<>();
        // Sorted by createdAt ascending, so the oldest upload comes first; no rows give an empty
        // custom group rather than a missing key.
        List<DashboardBackground> allBackgrounds = SQLite.select().from(DashboardBackground.class).orderBy(DashboardBackground_Table.createdAt, true).queryList();

        for (DashboardBackground background : allBackgrounds) {
            list.add(new CustomImageBackground(background));
        }
        backgrounds.put(ResourceIds.backgroundsCustom, list);

        list = new ArrayList<>();
        list.add(new RandomBackground());
        list.addAll(LocalImageBackground.getUserPickableLocalImageBackgrounds());
        backgrounds.put(ResourceIds.backgroundsImages, list);

        return backgrounds;
    }

    /**
     * Same three groups as the dashboard list, with three differences. Basic ends with a
     * SectionColorBackground after the project default and seven gradients. Custom rows are
     * filtered to the given project id. The images group has no RandomBackground.
     */
    public static Map<Integer, List<Background>> getAvailableBackgroundsForProjectID(long projectId) {
        Map<Integer, List<Background>> backgrounds = new LinkedHashMap<>();
        List<Background> list;

        list = new ArrayList<>();

        list.add(Background.getDefaultProjectBackground());
        list.add(new GradientBackground("#A3BECC", "#7A8F99", true));
        list.add(new GradientBackground("#3D474D", "#1A0900", true));
        list.add(new GradientBackground("#FF66CC", "#E62E4D", true));
        list.add(new GradientBackground("#E65CE6", "#7A52CC", true));
        list.add(new GradientBackground("#A17EE6", "#00AAFF", true));
        list.add(new GradientBackground("#00AAFF", "#24F2E1", true));
        list.add(new GradientBackground("#55F289", "#00BFE6", true));
        list.add(new SectionColorBackground());

        backgrounds.put(ResourceIds.backgroundsBasic, list);

        list = new ArrayList<>();
        List<ProjectBackground> allBackgrounds = SQLite.select().from(ProjectBackground.class).where(ProjectBackground_Table.projectID_remoteId.eq(projectId)).orderBy(ProjectBackground_Table.createdAt, true).queryList();

        for (ProjectBackground background : allBackgrounds) {
            list.add(new CustomImageBackground(background));
        }
        backgrounds.put(ResourceIds.backgroundsCustom, list);

        list = new ArrayList<>(LocalImageBackground.getUserPickableLocalImageBackgrounds());
        backgrounds.put(ResourceIds.backgroundsImages, list);

        return backgrounds;
    }

    /**
     * Returns the custom project background, if there is one
     *
     * @param projectID remoteID of the project which holds the background setting
     * @return Background related to a Project if one exists
     */
    public static Background getBackgroundForProjectWithID(long projectID) {
        // search for first background in all project settings
        ProjectSetting setting = SQLite.select().from(ProjectSetting.class).where(ProjectSetting_Table.projectID_remoteId.eq(projectID)).and(ProjectSetting_Table.name.eq(ProjectSetting.Name.Background.toString())).querySingle();
        // Any exception while parsing is swallowed and yields null, the same result as a missing
        // setting or an unrecognised type.
        if (setting != null) {
            try {
                // Quotes are unescaped first, so a stored {\"type\":\"gradient\"} becomes
                // {"type":"gradient"} before JSONObject reads it.
                return parseBackgroundFromJSON(ProjectBackground.class, new JSONObject(setting.value.replace("\\\"", "\"")));
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Preserved background, which represents the users preferred dashboard background
     *
     * @return The background set for the dashboard
     */
    public static Background getDashboardBackground() {
        Preference prefs = PreferenceRepository.getInstance().findPreference(Preference.Type.DashboardBackground.INSTANCE);
        if (prefs != null) {
            try {
                return parseBackgroundFromJSON(DashboardBackground.class, new JSONObject(prefs.getValue().replace("\\\"", "\"")));
            } catch (Exception e) {
                // Unlike the project lookup, a failed dashboard parse is logged with the raw value
                // before null is returned.
                Logger.e("DashboardParsing: Error parsing %s! Reason: %s", prefs.getValue(), e);
                return null;
            }
        }

        return null;
    }

    public static Background getDefaultDashboardBackground() {
        return new GradientBackground("#A3BECC", "#7A8F99", true);
    }

    public static Background getDefaultProjectBackground() {
        return new GradientBackground("#F5F7F8", "#EDF1F2", false);
    }

    /**
     * A missing "type" or "value" key surfaces as JSONException from getString and propagates to
     * the caller.
     */
    public static Background parseBackgroundFromJSON(Class<? extends com.quadaro.shared.model.Background> backgroundClass, JSONObject backgroundObject) throws JSONException {
        String type = backgroundObject.getString("type");
        if (type == null) {
            return null;
        }

        // The dark flag stays true when the key is absent, which lands in the empty catch. When
        // present, it is true only if its string form is exactly "true", so "false" or "TRUE" give
        // false.
        boolean dark = true;
        try {
            String darkAsString = backgroundObject.getString("dark");
            if (darkAsString == null || !darkAsString.equals("true")) {
                dark = false;
            }
        } catch (Exception e) { /* doesn't have dark key */
        }

        // Dispatches on type: "gradient" parses its value string, and "mt_image" and "random"
        // share LocalImageBackground, with the random flag set only for "random".
        // "custom_background" looks up the stored row by id, "sections-backgrounds" needs no data,
        // and any other type returns null. Each branch copies the dark flag into mUseDarkFont.
        if (type.equals("gradient")) {
            Background al = GradientBackground.fromJson(backgroundObject.getString("value"));
            al.mUseDarkFont = dark;
            return al;
        } else if (type.equals("mt_image") || type.equals("random")) {
            LocalImageBackground b = new LocalImageBackground(backgroundObject);
            b.mUseDarkFont = dark;
            b.setIsRandom(type.equals("random"));
            return b;
        } else if (type.equals("custom_background")) {
            Background cb = new CustomImageBackground(backgroundClass, backgroundObject);
            cb.mUseDarkFont = dark;
            return cb;
        } else if (type.equals("sections-backgrounds")) {
            Background s = new SectionColorBackground();
            s.mUseDarkFont = dark;
            return s;
        }
        return null;
    }

    /**
     * Sets the DashboardBackground Preference to new one
     *
     * @param backgroundToSet Background to set for Dashboard
     */
    public static void setDashboardBackground(Background backgroundToSet) {
        PreferenceRepository preferenceRepository = PreferenceRepository.getInstance();

        // fetch Background Prefs
        Preference prefs = preferenceRepository.findPreference(Preference.Type.DashboardBackground.INSTANCE);

        // First use creates the preference, names it after the dashboard background type and
        // attaches the current user's id when one is signed in.
        if (prefs == null) {
            prefs = PreferenceRepository.getInstance().getPreference();
            prefs.setName(Preference.Type.DashboardBackground.INSTANCE.getName());
            PersonRepository personRepository = PersonRepository.Companion.getInstance();
            Long currentUserId = personRepository.currentUserId();
            if (currentUserId != null) {
                prefs.setPersonId(currentUserId);
            }
        }

        // Checked after the preference is found or prepared but before anything is written, so a
        // background without a JSON form changes nothing in storage.
        String background = backgroundToSet.toJsonString();
        if (background == null) {
            return;
        }

        // a random background is stored by its type only
        if (backgroundToSet instanceof RandomBackground) {
            prefs.setValue("{\"type\": \"random\"}");
        } else {
            prefs.setValue(background);
        }

        // Persists the preference, whether it was found or newly created above.
        prefs.save();
    }

    /**
     * Decodes the bundled fallback image at 40% of the screen size, passing height before width. A
     * 1080 x 1920 screen asks for height 768 and width 432, each truncated to int.
     */
    public static Drawable getFallbackDrawable(Context context) {
        Point screenRes = MenuItemUtils.getScreenSize(context);
        int screenWidth = screenRes.x;
        int screenHeight = screenRes.y;
        Resources r = context.getResources();
        double scale = 0.4; // shrink to 40%
        int scaledHeight = (int) (screenHeight * scale);
        int scaledWidth = (int) (screenWidth * scale);

        Bitmap map = BitmapUtils.decodeSampledBitmap(r, DrawableResources.fallbackBackground, scaledHeight, scaledWidth);
        return new BitmapDrawable(r, map);
    }
}
