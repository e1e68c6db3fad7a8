/*
 * Backs one section row for Android data binding. It wraps a Section, exposes its name and two
 * integers computed by section extension helpers, and forwards row clicks to the selection
 * listener. The static loadImage adapter receives those two integers from the layout. It tints the
 * ImageView background with the color and loads the other value through Picasso as the image.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import com.quadaro.meistertask.util.extension.SectionExtensionsKt;
import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import com.quadaro.meistertask.view.adapter.SectionAdapterView;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;
import com.squareup.picasso.Picasso;

public class SectionAdapterViewModel extends ViewModel {

    private Section mSection;
    private Context mContext;
    private SectionAdapterView.OnSectionSelectedListener mOnSectionSelectedListener;

    public SectionAdapterViewModel(@Nullable Bundle savedInstanceState, Section section, Context context, SectionAdapterView.OnSectionSelectedListener onSectionSelectedListener) {
        super(savedInstanceState);
        mSection = section;
        mContext = context;
        mOnSectionSelectedListener = onSectionSelectedListener;
    }

    /**
     * A missing section name binds as an empty string, so the text view never receives null.
     */
    public String getName() {
        return mSection.name != null ? mSection.name : "";
    }

    @Bindable
    public int getImageId() {
        return SectionExtensionsKt.indicatorColor(mSection);
    }

    @Bindable
    public int getSectionColor() {
        return SectionExtensionsKt.colorValue(mSection);
    }

    @BindingAdapter({"bind:sectionImageUrl", "bind:bgColor"})
    public static void loadImage(ImageView view, int imageId, int color) {
        Drawable bg = view.getBackground();

        // SRC_ATOP paints the section color only over the background's opaque pixels, keeping the
        // background's shape.
        bg.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        // Clearing first makes the view take the same, now tinted, drawable again instead of
        // treating the assignment as unchanged.
        view.setBackground(null);
        view.setBackground(bg);
        ViewCompat.setElevation(view, 5f);
        // SRC_IN tints the loaded image white inside its own shape, so it stands out on the
        // colored background.
        view.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
        Picasso.get().load(imageId).into(view);
    }

    public void onItemSelected(@NonNull View view) {
        mOnSectionSelectedListener.sectionSelected(mSection);
    }
}
