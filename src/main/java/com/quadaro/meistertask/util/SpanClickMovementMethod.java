/*
 * Movement method for TextViews that turns touches on ClickableSpans into clicks: a press selects
 * the span's text, a release calls its onClick, and all other input goes to
 * ArrowKeyMovementMethod. getInstance lazily creates one shared object that every caller reuses.
 */
package com.quadaro.meistertask.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class SpanClickMovementMethod extends ArrowKeyMovementMethod {
    private static SpanClickMovementMethod instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanClickMovementMethod();
        }
        return instance;
    }

    @Override public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converting from view to text-layout coordinates removes padding and adds scroll;
            // e.g. a touch at x 50 with 16 pixels of left padding and scrollX 0 lands at layout x
            // 34.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(offset, offset, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // Only the first span at the offset is used when several overlap.
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }

                return true;
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
