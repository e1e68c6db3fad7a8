/*
 * Placeholder for a section with no tasks, inflated from a layout and hidden until a caller makes
 * it visible. setBackground picks the icon and text colors from the section background. It uses
 * white when the background asks for a light font, and darker greys otherwise, including when the
 * background is null.
 */
package com.quadaro.meistertask.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.background.Background;

/**
 * This view is used in section when there is no task to display.
 */
public class NoTaskView extends LinearLayout {
    private LinearLayout mLayout;

    public NoTaskView(Context context) {
        this(context, null);
    }

    public NoTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because attachToRoot is true, the inflater returns this view itself, so mLayout is this
        // view and the lookups in setBackground search the inflated children.
        mLayout = (LinearLayout) inflater.inflate(R.layout.view_empty_section, this, true);
        setVisibility(GONE);
    }

    /**
     * This overload takes a Background model, not a Drawable, so it changes only colors and never
     * the view's own background drawable.
     */
    public void setBackground(Background background) {
        ImageView emptyImage = (ImageView) mLayout.findViewById(R.id.empty_view_image_view);
        TextView emptyTitle = (TextView) mLayout.findViewById(R.id.empty_view_title_text_view);
        TextView emptyMessage = (TextView) mLayout.findViewById(R.id.empty_view_message_text_view);

        if (background != null && background.useLightFont()) {
            emptyImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.MT_white));
            emptyTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.MT_white));
            emptyMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.MT_white));
        } else {
            emptyImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.MT_grey700));
            emptyTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.MT_font_color_dark));
            emptyMessage.setTextColor(ContextCompat.getColor(getContext(), R.color.MT_font_color_light));
        }
    }
}
