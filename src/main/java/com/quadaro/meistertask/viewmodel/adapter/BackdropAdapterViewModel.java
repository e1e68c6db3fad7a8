/*
 * Backs one tile in a backdrop chooser: it holds a Background, whether that background is
 * selected, and a listener that is told which background was tapped. The static binding adapter
 * draws the tile: it frames the parent FrameLayout with a selection drawable when selected, then
 * loads a thumbnail. Local image backgrounds load through Picasso, and all others go through the
 * background's own callback-based fetch. The pro overlay flag depends only on whether the
 * logged-in user is pro.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.DrawableConverter;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.model.background.LocalImageBackground;
import com.quadaro.meistertask.view.interfaces.OnBackdropClickListener;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;
import com.quadaro.shared.util.MeistertaskLoginManager;
import com.squareup.picasso.Picasso;

public class BackdropAdapterViewModel extends ViewModel {

    Background mBackground;
    OnBackdropClickListener mOnBackdropClickListener;
    boolean mSelected;


    public BackdropAdapterViewModel(@Nullable Bundle viewModelState, Background background, boolean mSelected, OnBackdropClickListener onBackdropClickListener) {
        super(viewModelState);

        mBackground = background;
        mOnBackdropClickListener = onBackdropClickListener;
        this.mSelected = mSelected;
    }

    @Bindable
    public boolean isSelected() {
        return mSelected;
    }

    @Bindable
    public Background getBackground() {
        return mBackground;
    }

    public void onClick(View view) {
        // With no listener, the click does nothing.
        if (mOnBackdropClickListener != null) {
            mOnBackdropClickListener.backdropSelected(mBackground);
        }
    }


    /**
     * Data binding calls this with both attributes from the layout.
     */
    @BindingAdapter(value = {"bind:background", "bind:selected"})
    public static void setBackdrop(final ImageView picasso, Background background, boolean isSelected) {
        // A null background returns before the frame or image is touched, so the tile keeps
        // whatever it showed before.
        if (background == null) return;
        // The ImageView's parent must be a FrameLayout, or this cast throws.
        if (isSelected) {
            ((FrameLayout) picasso.getParent()).setBackgroundResource(R.drawable.bd_selected);
        } else {
            ((FrameLayout) picasso.getParent()).setBackground(null);
        }

        if (background instanceof LocalImageBackground) {
            Picasso.get().load(((LocalImageBackground) background).getImageId(picasso.getContext(), Background.DrawableSize.thumb)).fit().centerCrop().noFade().into(picasso);
        } else {

            background.getDrawable(picasso.getContext(), Background.DrawableSize.thumb, new Background.FetchBackgroundCallback() {
                @Override
                public void onBackgroundImageLoaded(Drawable drawable) {
                    // A bitmap result goes into the image and clears the view background. Any
                    // other drawable kind is painted as the view background with the image
                    // cleared. This way the two never show at the same time.
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = DrawableConverter.drawableToBitmap(drawable);
                        picasso.setImageBitmap(bitmap);
                        picasso.setBackground(null);
                    } else {
                        picasso.setImageDrawable(null);
                        picasso.setBackground(drawable);
                    }
                }

                @Override
                public void onBackgroundImageLoadFail() {

                }
            });
        }
    }

    @Bindable
    public boolean isShowProBackgroundOverlay() {
        mBackground.isPro();
        return !MeistertaskLoginManager.INSTANCE.isUserPro();
    }
}
