package com.quadaro.meistertask.util;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;

import com.quadaro.meistertask.R;
import com.quadaro.shared.model.Person;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class DrawableHelper {

    /**
     * Sentinel passed as imageUrl to show the unassigned icon instead of loading an image.
     */
    public static final String UNASSIGNED = "UNASSIGNED";

    /**
     * Returns a vector drawable for the given resource.
     *
     * @param resource The resource identifier of the drawable.
     * @param resources The resource object containing the application's resources.
     * @return The vector drawable.
     */
    public static Drawable getDrawable(int resource, Resources resources) {
        return VectorDrawableCompat.create(resources, resource, null);
    }

    /**
     * Returns the Resource ID of a Drawable giving its name.
     *
     * @param context The application's environment.
     * @param name The Resource Name of the image.
     * @return Returns an integer representation of the given resource, 0 if not found.
     */
    public static int getResourceByName(Context context, String name) {
        String packageName = context.getPackageName();
        // Returns 0 when no drawable with that name exists, so callers must check the result
        // before using it.
        int resID = context.getResources().getIdentifier(name, "drawable", packageName);
        return resID;
    }

    /**
     * Creates a tinted vector drawable <b>with</b> Android XML directives.
     *
     * @param resource The resource identifier of the drawable.
     * @param resources The resource object containing the application's resources.
     * @param color The color integer for tinting.
     * @return The tinted vector drawable.
     */
    public static VectorDrawableCompat loadVecDrawableWithColor(int resource, Resources resources, int color) {
        // The resource must be a vector drawable; create returns null otherwise, and the tint call
        // then fails.
        VectorDrawableCompat drawable = (VectorDrawableCompat) getDrawable(resource, resources);
        drawable.setTint(color);
        return drawable;
    }

    /**
     * Creates a tinted drawable <b>without</b> Android XML directives.
     *
     * @param resource The resource identifier of the drawable.
     * @param resources The resource object containing the application's resources.
     * @param color The color integer for tinting.
     * @return The tinted drawable.
     */
    public static Drawable loadDrawableWithColor(int resource, Resources resources, int color) {
        Drawable d = DrawableCompat.wrap(resources.getDrawable(resource));
        DrawableCompat.setTint(d, color);
        return d;
    }

    /**
     * Applies a tint to a menu item drawable.
     *
     * @param menu The menu container for menu items.
     * @param itemId The menu item identifier.
     * @param color The color by which the Drawable should be tinted.
     */
    public static void tintMenuDrawable(Menu menu, int itemId, int color) {
        MenuItem item = menu.findItem(itemId);
        tintMenuDrawable(item, color);
    }

    /**
     * Applies a tint to a menu item drawable.
     *
     * @param item The MenuItem which icon should be tinted.
     * @param color The color by which the Drawable should be tinted.
     */
    public static void tintMenuDrawable(MenuItem item, int color) {
        // The wrapped drawable must be set back on the item, because tinting the wrapper alone
        // does not change what the menu shows.
        Drawable d = DrawableCompat.wrap(item.getIcon());
        DrawableCompat.setTint(d, color);
        item.setIcon(d);
    }

    /** Converts a value in sp to pixels using the scaled density.
     * @param context The application context.
     * @param sp The value in sp to convert.
     */
    public static float pixelsToSp(Context context, float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // For example, 16 at a scaledDensity of 2.0 gives 32.
        return sp * scaledDensity;
    }

    @BindingAdapter({"bind:imageUrl","bind:userInitial"})
    public static void loadImage(final ImageView view, String imageUrl, final String userInitial) {
        // Initials are drawn at 16 scaled units, for example 32 px at a scaledDensity of 2.
        float textSize = pixelsToSp(view.getContext(), 16);
        loadImage(view, imageUrl, userInitial, textSize);
    }

    /**
     * Loads an image using the Picasso library. <br />
     * <b>Priority:</b> HIGH <br />
     * Attributes used: fit(), centerInside() or centerCrop()
     *
     * @param view The view where the image should be added.
     * @param imageUrl The url where the image is located.
     * @param userInitial A user's initials, gathered from their name.
     */
    public static void loadImage(final ImageView view, String imageUrl, final String userInitial, float textSize) {
        // There are three cases. An empty or null URL draws the initials on a grey circle,
        // UNASSIGNED shows a fixed icon, and any other URL is loaded and cropped into a circle.
        final float fontSize = textSize;
        if (TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(R.drawable.circle_grey).fit().priority(Picasso.Priority.HIGH).placeholder(R.drawable.circle_grey).centerInside()
                    .transform(new NameAvatarTransform(userInitial, fontSize)).into(view);
        } else {
            if (imageUrl.equals(UNASSIGNED)) view.setImageResource(R.drawable.ic_unassigned);
            else {
                Picasso.get().load(imageUrl).fit().priority(Picasso.Priority.HIGH).centerCrop()
                        .placeholder(R.drawable.circle_view_blue).transform(new CircleTransform()).into(view, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed load falls back to the initials. The empty URL always takes the
                        // first branch, so this retry cannot repeat.
                        loadImage(view, "", userInitial, fontSize);
                    }
                });
            }
        }
    }

    @BindingAdapter("bind:person")
    public static void loadImage(final ImageView view, Person person) {
        float textSize = pixelsToSp(view.getContext(), 16);
        loadImage(view, person, textSize);
    }
    /**
     * Loads the avatar of a person, falling back to their initials.
     * @param view The view where the image should be added.
     * @param person The Person whose avatar should be shown; nothing happens if null.
     * @param textSize The text size used for the initials.
     */
    public static void loadImage(final ImageView view, Person person, float textSize) {
        // A null person leaves whatever image the view already shows.
        if (person == null) return;
        loadImage(view, person.avatar_thumb, com.quadaro.meistertask.util.extension.ModelExtensions.toAvatarViewEntity(person).getInitials(), textSize);
    }

    /**
     * @param context The application's environment.
     * @return Returns the dimensions of the device's screen.
     */
    public static Point getScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        int pixelHeight = displayMetrics.heightPixels;
        int pixelWidth = displayMetrics.widthPixels;
        return new Point(pixelWidth, pixelHeight);
    }
}
