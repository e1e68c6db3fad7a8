/*
 * Row view model for one Section that exposes its icon, color and name for binding and reports a
 * click on the row to the selection listener.
 */
package com.quadaro.meistertask.features.task.sectionlist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.quadaro.shared.model.Section;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

public class SectionAdapterViewModel extends BaseViewModel {

    private Section section;
    private SectionAdapter.SectionSelectListener listener;

    SectionAdapterViewModel(Bundle savedViewModelState, Section section, Context context, SectionAdapter.SectionSelectListener listener) {
        super(savedViewModelState);
        this.section = section;
        this.listener = listener;
    }

    public static void bindIcon(ImageView view, int drawable, int color) {
        // Tints the view's background with the section color using SRC_ATOP and draws the icon in
        // white through SRC_IN, so the icon sits on a colored spot.
        Drawable shapeDrawable = view.getBackground();
        //color spot and icon
        shapeDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        view.setBackground(null);
        view.setBackground(shapeDrawable);
        ViewCompat.z0(view, 5f);
        view.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
        view.setImageResource(drawable);
    }

    public int getIconResourceId() {
        return section.getSectionIconResourceID();
    }

    public int getColor() {
        return section.getColor();
    }

    public void onSectionClicked(View view) {
        // Passes the section held by this row, not the clicked view, to the listener.
        listener.onSectionSelected(section);
    }

    public String getName() {
        // A missing name is shown as an empty string.
        return section.name != null ? section.name : "";
    }
}
