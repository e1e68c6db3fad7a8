/*
 * Shows one task attribute as an icon with optional text, inflated from a layout into this
 * LinearLayout. setContent copies an attribute into the two child views and can be called again to
 * rebind the view.
 */
package com.quadaro.meistertask.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.TaskAttribute;

public class TaskAttributeView extends LinearLayout {

    private ImageView iv;
    private TextView tv;

    public TaskAttributeView(Context context) {
        this(context, null);
    }

    public TaskAttributeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.view_task_attribute, this, true);

        iv = (ImageView) view.findViewById(R.id.task_attribute_iv);
        tv = (TextView) view.findViewById(R.id.task_attribute_tv);
    }

    public void setContent(TaskAttribute attr) {
        iv.setImageResource(attr.iconResourceID);

        // Empty or null text hides the text view rather than leaving a blank line; its previous
        // text stays set but is not visible.
        if (TextUtils.isEmpty(attr.text)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(attr.text);

            // textColor is a color resource id; when it is null the view keeps whatever color it
            // already had, including one set by an earlier setContent call.
            if (attr.textColor != null) {
                tv.setTextColor(ContextCompat.getColor(getContext(), attr.textColor));
            }
        }
    }

}
