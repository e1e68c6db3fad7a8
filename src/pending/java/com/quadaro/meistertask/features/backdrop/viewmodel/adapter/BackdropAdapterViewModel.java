/*
 * Adapter view model for one backdrop choice in a list. It holds a Background, a selected flag and
 * an optional listener, and exposes checks used when binding: pending upload, stored locally, and
 * locked behind pro. Two static helpers apply a selection background to a view and load a
 * thumbnail into an ImageView, either straight from a resource for local images or through an
 * asynchronous fetch callback. Taps are forwarded to the listener unless isPendingUpload holds,
 * and that check in turn depends on isStored.
 */
package com.quadaro.meistertask.features.backdrop.viewmodel.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quadaro.meistertask.features.backdrop.viewmodel.BackdropListener;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.model.background.CustomImageBackground;
import com.quadaro.meistertask.model.background.LocalImageBackground;
import com.quadaro.meistertask.util.BitmapUtils;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;
import com.quadaro.shared.util.LicenseManager;
import com.quadaro.shared.util.LocalModelStore;

public class BackdropAdapterViewModel extends BaseViewModel {

    private Background background;
    private BackdropListener listener;
    /**
     * Set only in the constructor; nothing in this class changes it afterwards.
     */
    private boolean selected;

    //region Construct

    BackdropAdapterViewModel(Bundle savedState, Background background, boolean selected, BackdropListener listener) {
        super(savedState);

        this.background = background;
        this.listener = listener;
        this.selected = selected;
    }

    //endregion

    //region Helper

    public static void setSelectedState(final View view, boolean selected) {
        if (selected) {
            // A selected item gets a fixed drawable resource as its view background; an unselected
            // one has its background cleared to null.
            view.setBackgroundResource(2131230935);
        } else {
            view.setBackground(null);
        }
    }

    public static void loadThumbnail(final ImageView imageView, final Background background) {
        // With a null background the ImageView is left untouched, including whatever image it
        // showed before.
        if (background == null) {
            return;
        }
        // All three image slots are cleared first, because the callback below sets only one of
        // them (bitmap or background) and may run later.
        imageView.setImageBitmap(null);
        imageView.setImageDrawable(null);
        imageView.setBackground(null);

        // Local images resolve to a resource id at thumbnail size and are set at once; every other
        // kind goes through the fetch callback.
        if (background instanceof LocalImageBackground) {
            imageView.setImageResource(((LocalImageBackground) background).getImageId(imageView.getContext(), Background.DrawableSize.thumb));
        } else {
            background.getDrawable(imageView.getContext(), Background.DrawableSize.thumb, new Background.FetchBackgroundCallback() {
                @Override
                public void onBackgroundImageLoaded(Drawable drawable) {
                    // Bitmap drawables are converted and set as the image bitmap; any other
                    // drawable goes to the view background instead.
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = BitmapUtils.toBitmap(drawable);
                        imageView.setImageBitmap(bitmap);
                    } else {
                        imageView.setBackground(drawable);
                    }
                }

                // On failure the view keeps the cleared state from the reset above.
                @Override
                public void onBackgroundImageLoadFail() {
                    // don't do anything!
                }
            });
        }
    }

    //endregion

    //region Getters

    public Background getBackground() {
        return background;
    }

    public boolean isPendingUpload() {
        // getClass().equals matches only the exact CustomImageBackground class, not subclasses.
        // Example: id -3 with no stored record gives true; a stored record or any non-negative id
        // gives false.
        return background.getClass().equals(CustomImageBackground.class) && ((CustomImageBackground) background).getBackgroundID() < 0 && !isStored();
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isProLocked() {
        // Locked only when the background is pro and the license check reports no pro.
        return background.isPro() && !LicenseManager.hasPro();
    }

    public boolean isStored() {
        // Only exact CustomImageBackground instances can count as stored; the lookup asks the
        // local model store for a shared-model Background with the same id.
        if (background.getClass().equals(CustomImageBackground.class)) {
            CustomImageBackground customImageBackground = (CustomImageBackground) background;
            return LocalModelStore.Companion.exists(com.quadaro.shared.model.Background.class, customImageBackground.getBackgroundID());
        }

        return false;
    }
    //endregion

    //region Listener

    public void onClick(View v) {
        // Pending uploads ignore taps entirely; the listener is also optional.
        if (isPendingUpload()) {
            return;
        }

        if (listener != null) {
            listener.onBackgroundSelected(background);
        }
    }

    public boolean onLongClick(View v) {
        if (listener != null) {
            listener.onBackgroundLongClick(background);
        }
        // Returns true whether or not a listener is set, so the long press is always reported as
        // handled.
        return true;
    }

    //endregion
}
