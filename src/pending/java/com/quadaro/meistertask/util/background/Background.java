/*
 * Builds the pickable background catalogues for the dashboard and for a project, and saves and
 * restores the chosen background as JSON text in database rows. Each subclass renders itself
 * through getDrawable, reports through FetchBackgroundCallback and serialises itself through
 * toJsonString. parseBackgroundFromJSON maps the stored "type" back to a subclass.
 * setDashboardBackground writes a "dashboard_background" preference that getDashboardBackground
 * reads, and project backgrounds are read from a "background" project setting. Stored strings may
 * carry backslash-escaped quotes, which the readers unescape before parsing.
 */
package com.quadaro.meistertask.util.background;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.DrawableHelper;
import com.quadaro.meistertask.util.ImageLoadingUtils;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.DashboardBackground;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Preference;
import com.quadaro.shared.model.Preference_Table;
import com.quadaro.shared.model.ProjectBackground;
import com.quadaro.shared.model.ProjectBackground_Table;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.ProjectSetting_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Base for every background kind; the default getDrawable does nothing and the default
 * toJsonString returns null, which makes setDashboardBackground skip saving.
 */
public class Background {
    /**
     * Font flag set by subclass constructors or from the stored "dark" value; useLightFont returns
     * it unchanged.
     */
    boolean mUseDarkFont = true;

    /**
     * Selects the full-screen image or the small preview used in pickers.
     */
    public enum DrawableSize {
        full,
        thumb;
    }

    /**
     * Subclasses report a rendered drawable or a failure through this; most call back
     * synchronously, while the custom-image one calls back when Picasso finishes.
     */
    public interface FetchBackgroundCallback {
        void onBackgroundImageLoaded(final Drawable drawable);
        void onBackgroundImageLoadFail();
    }

    /**
     * Returns dashboard sections keyed by localized title; the LinkedHashMap keeps insertion
     * order, so pickers see Gradients, then Custom Images, then built-in images.
     */
    public static Map<String, List<Background>> getAvailableBackgrounds(Context context) {
        Map<String, List<Background>> result = new LinkedHashMap<>();

        // Gradient backgrounds
        List<Background> gradients = new ArrayList<>();
        // Nine gradients, all with the dark-font flag on; the first string is the from colour and
        // the second the to colour.
        gradients.add(new GradientBackground("#A3BECC", "#7A8F99", true));
        gradients.add(new GradientBackground("#7A8F99", "#3D474D", true));
        gradients.add(new GradientBackground("#3D474D", "#1A0900", true));
        gradients.add(new GradientBackground("#FFAA00", "#FF4019", true));
        gradients.add(new GradientBackground("#FF66CC", "#E62E4D", true));
        gradients.add(new GradientBackground("#E65CE6", "#7A52CC", true));
        gradients.add(new GradientBackground("#A17EE6", "#00AAFF", true));
        gradients.add(new GradientBackground("#00AAFF", "#24F2E1", true));
        gradients.add(new GradientBackground("#55F289", "#00BFE6", true));

        result.put(context.getString(R.string.Gradients), gradients);

        // Custom backgrounds
        List<Background> customImages = new ArrayList<>();
        // Every stored DashboardBackground becomes a custom entry, in the order
        // findAllModelsOfClass returns them.
        for (DashboardBackground dashboardBackground : BaseMeisterModel.findAllModelsOfClass(DashboardBackground.class)) {
            customImages.add(new CustomImageBackground(dashboardBackground));
        }

        // The Custom Images section is left out when there are no rows, so the map then has two
        // keys.
        if (customImages.size() > 0) {
            result.put(context.getString(R.string.Custom_Images), customImages);
        }

        // Built-in image backgrounds
        List<Background> meisterBackgrounds = new ArrayList<>();
        // RandomBackground leads the built-in list, ahead of the 20 fixed images.
        meisterBackgrounds.add(new RandomBackground());
        meisterBackgrounds.addAll(LocalImageBackground.getUserPickableLocalImageBackgrounds());
        result.put(context.getString(R.string.MeisterTask_Images), meisterBackgrounds);

        return result;
    }

    /**
     * Project variant with the same section layout: the gradients start with a light pair whose
     * dark-font flag is off and end with a section-colour entry, custom images come only from
     * ProjectBackground rows of this project id, and there is no random entry.
     */
    public static Map<String, List<Background>> getAvailableBackgroundsForProjectID(Context context, long projectID) {
        Map<String, List<Background>> result = new LinkedHashMap<>();

        // Gradient backgrounds
        List<Background> gradients = new ArrayList<>();
        gradients.add(new GradientBackground("#F5F7F8", "#EDF1F2", false));
        gradients.add(new GradientBackground("#A3BECC", "#7A8F99", true));
        gradients.add(new GradientBackground("#3D474D", "#1A0900", true));
        gradients.add(new GradientBackground("#FF66CC", "#E62E4D", true));
        gradients.add(new GradientBackground("#E65CE6", "#7A52CC", true));
        gradients.add(new GradientBackground("#A17EE6", "#00AAFF", true));
        gradients.add(new GradientBackground("#00AAFF", "#24F2E1", true));
        gradients.add(new GradientBackground("#55F289", "#00BFE6", true));
        gradients.add(new SectionColorBackground());
        result.put(context.getString(R.string.Gradients), gradients);

        // Custom backgrounds
        List<Background> customImages = new ArrayList<>();
        for (ProjectBackground pb : SQLite.select().from(ProjectBackground.class).where(ProjectBackground_Table.projectID_remoteId.eq(projectID)).queryList()) {
            customImages.add(new CustomImageBackground(pb));
        }

        if (customImages.size() > 0) {
            result.put(context.getString(R.string.Custom_Images), customImages);
        }

        // Built-in image backgrounds
        result.put(context.getString(R.string.MeisterTask_Images), new ArrayList<Background>(LocalImageBackground.getUserPickableLocalImageBackgrounds()));

        return result;
    }

    public static Background getDashboardBackground() {
        // Reads the single preference row named dashboard_background; no row means no saved
        // choice, and the result is null.
        Preference dashboardBackgroundPreference = SQLite.select().from(Preference.class).where(Preference_Table.name.eq("dashboard_background")).querySingle();
        if (dashboardBackgroundPreference != null)
            try {
                // Stored text may have backslash-escaped quotes, as several toJsonString methods
                // produce them; replacing these yields parseable JSON. A parse error is logged and
                // gives null.
                return parseBackgroundFromJSON(DashboardBackground.class, new JSONObject(dashboardBackgroundPreference.value.replace("\\\"", "\"")));
            } catch (Exception e) {
                Timber.e("DashboardParsing: Error parsing %s! Reason: %s", dashboardBackgroundPreference.value, e);
                return null;
            }

        return null;
    }

    public static Background getBackgroundForProjectWithID(long projectID) {
        // Looks up this project's setting named background; any parse failure is swallowed and
        // null is returned.
        ProjectSetting projectSetting = SQLite.select().from(ProjectSetting.class).where(ProjectSetting_Table.projectID_remoteId.eq(projectID)).and(ProjectSetting_Table.name.eq("background")).querySingle();
        if (projectSetting != null)
            try {
                return parseBackgroundFromJSON(ProjectBackground.class, new JSONObject(projectSetting.value.replace("\\\"", "\"")));
            } catch (Exception e) { }

        return null;
    }

    /**
     * Saves the dashboard choice as two preference rows: the serialised background and a
     * true/false flag telling whether it was the random option.
     */
    public static void setDashboardBackground(Background background) {
        // Save preference in database
        Preference preference = SQLite.select().from(Preference.class).where(Preference_Table.name.eq("dashboard_background")).querySingle();
        // Rows are created on first save and tagged with the current user's id.
        if (preference == null) {
            preference = BaseMeisterModel.createEntity(Preference.class);
            preference.name = "dashboard_background";
            preference.personId = Person.getCurrentUserId();
        }

        Preference randomPreference = SQLite.select().from(Preference.class).where(Preference_Table.name.eq("dashboard_random_image")).querySingle();
        if (randomPreference == null) {
            randomPreference = BaseMeisterModel.createEntity(Preference.class);
            randomPreference.name = "dashboard_random_image";
            randomPreference.personId = Person.getCurrentUserId();
        }

        if (preference == null) {
            return;
        }
        if (randomPreference == null) {
            return;
        }

        // A null string, as the base class returns, leaves both rows untouched. For
        // RandomBackground this string describes a freshly chosen bundled image, so the stored
        // background is a concrete image while the flag below records the random pick.
        String jsonString = background.toJsonString();
        if (jsonString == null) {
            return;
        }

        preference.value = jsonString;
        preference.save();

        if (background instanceof RandomBackground) {
            randomPreference.value = "true";
        } else {
            randomPreference.value = "false";
        }
        randomPreference.save();
    }

    public void getDrawable(Context context, DrawableSize size, FetchBackgroundCallback fetchBackgroundCallback) {

    }

    /**
     * Decodes a bundled image sampled to 40% of the screen's height and width; for a 1080 by 1920
     * screen the requested sizes are 768 and 432.
     */
    public static Drawable getFallbackDrawable(Context context) {
        Point size = DrawableHelper.getScreenSize(context);

        int width = size.x;
        int height = size.y;

        Resources resources = context.getResources();
        Bitmap bitmap = ImageLoadingUtils.decodeSampledBitmapFromResource(resources, R.drawable.bg_66189385, (int)((float)height * 0.4), (int)((float)width * 0.4));

        return new BitmapDrawable(resources, bitmap);
    }

    public boolean useLightFont() {
        return mUseDarkFont;
    }

    /**
     * Maps a stored JSON object to a subclass by its type value: gradient, mt_image,
     * custom_background or sections-backgrounds; any other type gives null. A missing type key
     * makes getString throw, which the callers catch.
     */
    private static Background parseBackgroundFromJSON(Class<? extends com.quadaro.shared.model.Background> modelType, JSONObject dashboardbackgroundJSON) throws Exception {
        String backgroundType = dashboardbackgroundJSON.getString("type");
        if (backgroundType == null) {
            return null;
        }

        boolean darkFont = true;
        Timber.d("JSONObject %s", dashboardbackgroundJSON.toString());
        Timber.d("parseBackgroundFromJSON %s", backgroundType);
        try {
            // dark is a string flag; only the exact text true gives dark font, and a missing key
            // falls back to true.
            String fontValue = dashboardbackgroundJSON.getString("dark");
            darkFont = fontValue != null && fontValue.equals("true");
        } catch (Exception e) {
            darkFont = true;
        }

        if (backgroundType.equals("gradient")) {
            // value here is a nested object; getString hands its JSON text to fromJson, and
            // fromJson's own font default is then replaced by the stored flag.
            GradientBackground result = GradientBackground.fromJson(dashboardbackgroundJSON.getString("value"));
            result.mUseDarkFont = darkFont;
            return result;
        } else if (backgroundType.equals("mt_image")) {
            Background result = new LocalImageBackground(dashboardbackgroundJSON);
            result.mUseDarkFont = darkFont;
            return result;
        } else if (backgroundType.equals("custom_background")) {
            // modelType picks the table used to look up the custom image: DashboardBackground or
            // ProjectBackground, depending on the caller.
            Background result = new CustomImageBackground(modelType, dashboardbackgroundJSON);
            result.mUseDarkFont = darkFont;
            return result;
        } else if (backgroundType.equals("sections-backgrounds")) {
            Background result = new SectionColorBackground();
            result.mUseDarkFont = darkFont;
            return result;
        }

        return null;
    }

    /**
     * Base default; each override shown also returns true.
     */
    public boolean isPro() {
        return true;
    }

    public String toJsonString() {
        return null;
    }
}
