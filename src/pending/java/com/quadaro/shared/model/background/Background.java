/*
 * Models a board background and converts it to and from the JSON stored in settings.
 * parseBackgroundFromJSON reads the "type" field, builds one of the subclasses in this package and
 * copies the "dark" flag onto it. Each subclass writes its own JSON with toJsonString and delivers
 * its image through FetchBackgroundCallback from getDrawable. The static helpers build the ordered
 * choice lists for the dashboard and for a single project, mixing fixed gradients, database-backed
 * custom images and bundled images, and read a project's saved background from its ProjectSetting
 * row.
 */
package com.quadaro.shared.model.background;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quadaro.shared.BackgroundTypeIds;
import com.quadaro.shared.DrawableResources;
import com.quadaro.shared.model.DashboardBackground;
import com.quadaro.shared.model.DashboardBackground_Table;
import com.quadaro.shared.model.ProjectBackground;
import com.quadaro.shared.model.ProjectBackground_Table;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.ProjectSetting_Table;
import com.quadaro.meistertask.util.BitmapUtils;
import com.quadaro.shared.util.MenuItemUtils;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Background {
    /**
     * Read by useLightFont. It is written by subclass constructors and by parseBackgroundFromJSON
     * after it creates a subclass, and starts as true for backgrounds built without an explicit
     * value.
     */
    boolean mUseDarkFont = true;

    /**
     * The base class has no JSON form and returns null. The subclasses override this with a string
     * that parseBackgroundFromJSON can read back.
     */
    public String toJsonString() {
        return null;
    }

    public static Background parseBackgroundFromJSON(Class<? extends com.quadaro.shared.model.Background> _imageClass, JSONObject jsonObject) throws JSONException {
        String type = jsonObject.getString("type");
        if (type == null) {
            return null;
        }

        // Only the exact string "true" gives true; "false" or any other text gives false. If
        // "dark" is absent, getString throws, the catch swallows the exception and the default of
        // true stands. Example: a gradient object with no "dark" key keeps true.
        boolean useDarkFont = true;
        try {
            String darkString = jsonObject.getString("dark");
            if (darkString != null && darkString.equals("true")) {
                useDarkFont = true;
            } else {
                useDarkFont = false;
            }
        } catch (Exception e) {

        }

        // Dispatches on type, and any unknown type returns null. "random" is read in the same way
        // as "mt_image", from the "value" image name, and differs only by the isRandom flag.
        if (type.equals("gradient")) {
            Background background = GradientBackground.fromJson(jsonObject.getString("value"));
            background.mUseDarkFont = useDarkFont;
            return background;
        } else if (type.equals("mt_image") || type.equals("random")) {
            // The image name is passed
            LocalImageBackground background = new LocalImageBackground(jsonObject);
            background.mUseDarkFont = useDarkFont;
            background.setIsRandom(type.equals("random"));
            return background;
        } else if (type.equals("custom_background")) {
            // The ID of a background image
            Background background = new CustomImageBackground(_imageClass, jsonObject);
            background.mUseDarkFont = useDarkFont;
            return background;
        } else if (type.equals("sections-backgrounds")) {
            Background background = new SectionColorBackground();
            background.mUseDarkFont = useDarkFont;
            return background;
        }

        return null;
    }

    /*
     * Returns all available Backgrounds to the user in an ordered format
     */
    public static Map<Integer, List<Background>> getAvailableBackgrounds() {
        // LinkedHashMap keeps insertion order, so callers that iterate see the gradient group,
        // then the custom group, then the bundled image group. The gradient group has the
        // dashboard default first and eight more entries, nine in all.
        Map<Integer, List<Background>> backgrounds = new LinkedHashMap<>();

        List<Background> gradientList = new ArrayList<>();
        gradientList.add(getDefaultDashboardBackground());
        gradientList.add(new GradientBackground("#7A8F99", "#3D474D", true));
        gradientList.add(new GradientBackground("#3D474D", "#1A0900", true));
        gradientList.add(new GradientBackground("#FFAA00", "#FF4019", true));
        gradientList.add(new GradientBackground("#FF66CC", "#E62E4D", true));

        gradientList.add(new GradientBackground("#E65CE6", "#7A52CC", true));
        gradientList.add(new GradientBackground("#A17EE6", "#00AAFF", true));
        gradientList.add(new GradientBackground("#00AAFF", "#24F2E1", true));
        gradientList.add(new GradientBackground("#55F289", "#00BFE6", true));
        backgrounds.put(BackgroundTypeIds.GRADIENT, gradientList);

        List<Background> customList = new ArrayList<>();
        // Custom images come from every DashboardBackground row, in ascending createdAt order
        // (oldest first).
        for (DashboardBackground b : SQLite.select().from(DashboardBackground.class).orderBy(DashboardBackground_Table.createdAt, true).queryList()) {
            customList.add(new CustomImageBackground(b));
        }
        backgrounds.put(BackgroundTypeIds.CUSTOM, customList);

        List<Background> localImageBackgrounds = new ArrayList<>();
        // RandomBackground leads the bundled group on the dashboard and is followed by the 20
        // pickable images.
        localImageBackgrounds.add(new RandomBackground());
        localImageBackgrounds.addAll(LocalImageBackground.getUserPickableLocalImageBackgrounds());
        backgrounds.put(BackgroundTypeIds.MEISTER, localImageBackgrounds);

        return backgrounds;
    }

    public static Background getDefaultDashboardBackground() {
        return new GradientBackground("#A3BECC", "#7A8F99", true);
    }

    public static Background getDefaultProjectBackground() {
        return new GradientBackground("#F5F7F8", "#EDF1F2", false);
    }

    public enum Category {
        Default, Gradient, Custom, Meister
    }

    public interface FetchBackgroundCallback {
        void onBackgroundImageLoaded(Drawable drawable);

        /**
         * Called when the image could not be loaded
         */
        void onBackgroundImageLoadFail();
    }

    public static Map<Integer, List<Background>> getAvailableBackgroundsForProjectID(long projectID) {
        Map<Integer, List<Background>> backgrounds = new LinkedHashMap<>();

        List<Background> gradientList = new ArrayList<>();
        // The project list differs from the dashboard list. The light project default comes first,
        // the dashboard default appears as an ordinary choice, and SectionColorBackground closes
        // the gradient group, for nine entries in all. The bundled group has no RandomBackground.
        gradientList.add(getDefaultProjectBackground());
        gradientList.add(new GradientBackground("#A3BECC", "#7A8F99", true));
        gradientList.add(new GradientBackground("#3D474D", "#1A0900", true));
        gradientList.add(new GradientBackground("#FF66CC", "#E62E4D", true));

        gradientList.add(new GradientBackground("#E65CE6", "#7A52CC", true));
        gradientList.add(new GradientBackground("#A17EE6", "#00AAFF", true));
        gradientList.add(new GradientBackground("#00AAFF", "#24F2E1", true));
        gradientList.add(new GradientBackground("#55F289", "#00BFE6", true));

        gradientList.add(new SectionColorBackground());
        backgrounds.put(BackgroundTypeIds.GRADIENT, gradientList);

        List<Background> customList = new ArrayList<>();
        // Only ProjectBackground rows for this project id are used, oldest first.
        for (ProjectBackground b : SQLite.select().from(ProjectBackground.class).where(ProjectBackground_Table.projectID_remoteId.eq(projectID)).orderBy(ProjectBackground_Table.createdAt, true).queryList()) {
            customList.add(new CustomImageBackground(b));
        }
        backgrounds.put(BackgroundTypeIds.CUSTOM, customList);

        List<Background> localImageBackgrounds = new ArrayList<>(LocalImageBackground.getUserPickableLocalImageBackgrounds());
        backgrounds.put(BackgroundTypeIds.MEISTER, localImageBackgrounds);

        return backgrounds;
    }

    public static Background getBackgroundForProjectWithID(long projectID) {
        Background b = null;
        // Looks up this project's single setting row named for the Background setting. If there is
        // no such row, nothing is parsed and null is returned.
        ProjectSetting projectSetting = SQLite.select().from(ProjectSetting.class).where(ProjectSetting_Table.projectID_remoteId.eq(projectID)).and(ProjectSetting_Table.name.eq(ProjectSetting.Name.Background.toString())).querySingle();
        if (projectSetting != null) {
            // The stored value may contain escaped quotes
            String jsonSettingString = projectSetting.value.replace("\\\"", "\"");
            // Any parse failure, including malformed JSON or a missing "type", is swallowed and
            // falls through to return null.
            try {
                return parseBackgroundFromJSON(ProjectBackground.class, new JSONObject(jsonSettingString));
            } catch (Exception e) {
                // Nothing
            }
        }

        return b;
    }

    // MARK: Drawable

    public enum DrawableSize {
        full, thumb
    }

    /*
     * Delivers the drawable through the callback
     */
    public void getDrawable(Context context, DrawableSize size, FetchBackgroundCallback callback) {
    }

    /**
     * The base value 0 means no bundled image resource; LocalImageBackground overrides this.
     */
    public int getImageId(Context context, DrawableSize size) {
        return 0;
    }

    /**
     * This method returns the appropriated fallback drawable
     *
     * @return BitmapDrawable scaled fallback image
     */
    public static Drawable getFallbackDrawable(Context context) {
        // Decodes the fallback resource sampled down to 40% of the screen, passing 40% of the
        // height and then 40% of the width; the int cast truncates. Example: a 1080 by 2340 screen
        // gives 936 and 432.
        Point screenSize = MenuItemUtils.getScreenSize(context);
        int width = screenSize.x;
        int height = screenSize.y;

        Resources resources = context.getResources();
        Bitmap img = BitmapUtils.decodeSampledBitmap(resources,
                DrawableResources.FALLBACK_BACKGROUND,
                (int) (height * 0.4), (int) (width * 0.4));

        return new BitmapDrawable(resources, img);
    }

    /*
     * Text for this Background should be colored light or dark?
     */
    public boolean useLightFont() {
        return mUseDarkFont;
    }

    /*
     * Whether this background is a pro feature
     */
    public boolean isPro() {
        // Overridden to return true by CustomImageBackground and LocalImageBackground.
        return false;
    }

    public Category getCategory() {
        return Category.Default;
    }

}
