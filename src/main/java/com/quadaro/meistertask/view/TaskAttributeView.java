/*
 * Shows one task attribute as an icon with optional text, inflated from its own layout. setContent
 * binds a TaskAttribute: the icon is always set, the text is hidden when empty, and a text color
 * is applied only when the attribute provides one.
 */
package com.quadaro.meistertask.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.shared.model.ui.task.TaskAttribute;

public class TaskAttributeView extends LinearLayout {

    private ImageView iconView;

    private TextView textView;

    public TaskAttributeView(Context context) {
        this(context, null);
    }

    public TaskAttributeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors lead here, so the layout is inflated and the children are cached
     * on every construction path.
     */
    public TaskAttributeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LinearLayout linearLayout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.taskAttributeView, this, true);
        iconView = (ImageView) linearLayout.findViewById(ViewIds.taskAttributeIcon);
        textView = (TextView) linearLayout.findViewById(ViewIds.taskAttributeText);
    }

    public void setContent(TaskAttribute attribute) {
        iconView.setImageResource(attribute.getIconResourceID());
        // Null or empty text hides the text view; a later call with text makes it visible again.
        if (TextUtils.isEmpty(attribute.getText())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(attribute.getText());
            // Without a color the text keeps whatever color it already had, including one set by
            // an earlier setContent call.
            if (attribute.getTextColor() != null) {
                textView.setTextColor(ContextCompat.getColor(getContext(), attribute.getTextColor()));
            }
        }
    }
}
