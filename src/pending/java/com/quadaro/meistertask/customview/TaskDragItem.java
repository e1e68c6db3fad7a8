/*
 * Adjusts the floating copy of a task shown while it is dragged in a drag list. The copy is
 * measured at three quarters of the pressed item's size and drawn at 75% opacity. On non-tablet
 * devices it is also stretched vertically when the drag starts.
 */
package com.quadaro.meistertask.customview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.quadaro.meistertask.util.SizeDetector;
import com.woxthebox.draglistview.DragItem;

public class TaskDragItem extends DragItem {

    public TaskDragItem(Context context) {
        super(context);
    }

    public TaskDragItem(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onMeasureDragView(View clickedView, View dragView) {
        // The layout params and the exact measure specs use the same 75% size so the drag view's
        // layout and measurement agree; a 400×200 item gives a 300×150 drag view.
        FrameLayout.LayoutParams dragParams = new FrameLayout.LayoutParams((int) (clickedView.getMeasuredWidth() * 0.75), (int) (clickedView.getMeasuredHeight() * 0.75));
        dragView.setLayoutParams(dragParams);
        int widthSpec = View.MeasureSpec.makeMeasureSpec((int) (clickedView.getMeasuredWidth() * 0.75), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec((int) (clickedView.getMeasuredHeight() * 0.75), View.MeasureSpec.EXACTLY);
        dragView.measure(widthSpec, heightSpec);
    }

    @Override
    public void onBindDragView(View clickedView, View dragView) {
        super.onBindDragView(clickedView, dragView);
        dragView.setAlpha(0.75f);
    }

    @Override
    public void onStartDragAnimation(View dragView) {
        super.onStartDragAnimation(dragView);

        if (!SizeDetector.isTablet()) {
            // Only the height is scaled: a 150 px drag view grows to about 214 px over 300 ms and
            // moves down one pixel.
            dragView.animate().scaleY(1.4285f).translationY(1).setDuration(300).start();
        }
    }
}
