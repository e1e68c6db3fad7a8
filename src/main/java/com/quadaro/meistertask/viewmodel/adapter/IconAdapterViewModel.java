/*
 * Backs one selectable icon tile. It carries the icon resource, its id, a selection flag and a
 * color, and reports a tap on an unselected tile to a listener by icon id. The static binding
 * adapter tints the view's existing background with the color when selected, or white otherwise.
 * It then tints the icon white or gray and loads the icon resource through Picasso.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.quadaro.shared.mvvm.viewmodel.ViewModel;
import com.squareup.picasso.Picasso;

public class IconAdapterViewModel extends ViewModel {


    private int mIconRes;
    private boolean mIsSelected;
    private int mColor, mIconID;
    private OnNewIndicatorSelectListener mOnNewIndicatorSelectListener;

    public IconAdapterViewModel(@Nullable Bundle viewModelState, int ressId, boolean isSelected, int color, int iconID, OnNewIndicatorSelectListener onNewIndicatorSelectListener) {
        super(viewModelState);
        mIconRes = ressId;
        mIconID = iconID;
        mIsSelected = isSelected;
        mColor = color;
        mOnNewIndicatorSelectListener = onNewIndicatorSelectListener;
    }

    @Bindable
    public int getIconRes() {
        return mIconRes;
    }

    @Bindable
    public int getBgColor() {
        return mColor;
    }

    @Bindable
    public boolean isSelected() {
        return mIsSelected;
    }

    public void onItemClick(View view) {
        // Tapping the tile that is already selected sends nothing.
        if (mIsSelected) return;
        if (mOnNewIndicatorSelectListener != null)
            mOnNewIndicatorSelectListener.onIconSelected(mIconID);
    }

    @BindingAdapter(value = {"bind:setIcon", "bind:selected", "bind:bgColor"})
    public static void setIcon(ImageView imageView, int iconId, boolean selected, int bgColor) {
        // The view must already have a background, because the color filter is applied to that
        // drawable.
        Drawable bg = imageView.getBackground();
        if (selected)
            bg.setColorFilter(bgColor, PorterDuff.Mode.SRC_ATOP);
        else
            bg.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        // Setting the background to null and then back again re-applies the tinted drawable to the
        // view.
        imageView.setBackground(null);
        imageView.setBackground(bg);
        // SRC_IN keeps the icon's shape and replaces its color.
        imageView.setColorFilter(new PorterDuffColorFilter(selected ? Color.WHITE : Color.GRAY, PorterDuff.Mode.SRC_IN));

        Picasso.get().load(iconId).into(imageView);
    }

    public interface OnNewIndicatorSelectListener {
        void onIconSelected(int iconID);
    }
}
