/*
 * Detects the soft keyboard by measuring the activity window's visible height after every layout
 * pass, and reports shown or hidden transitions to a listener. A static helper dismisses the
 * keyboard for any view.
 */
package com.quadaro.meisterkit.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeybaordUtil {

    /**
     * Height changes no larger than this many pixels are ignored, so only larger jumps count as
     * the keyboard opening or closing.
     */
    final int MIN_KEYBOARD_HEIGHT_PX = 150;
    final View decorView;

    public interface OnKeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    public static void closeKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public KeybaordUtil(final Activity activity, final OnKeyboardListener listener) {

        decorView = activity.getWindow().getDecorView();
        // The anonymous listener keeps the last measured height between layout passes and compares
        // each new measurement against it.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastVisibleDecorViewHeight;
            private final Rect windowVisibleDisplayFrame = new Rect();

            @Override
            public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                // The first pass has no earlier height to compare with, so it only records a
                // baseline.
                if (lastVisibleDecorViewHeight != 0) {
                    // Example: the last height was 1800 and the new one is 1000. Since 1800 > 1000
                    // + 150, the keyboard counts as shown, and its height is the decor view height
                    // minus the visible frame bottom, for example 1920 - 1000 = 920.
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX) {
                        final int currentDecorViewHeight = decorView.getHeight();
                        final int keyboardHeight = currentDecorViewHeight - windowVisibleDisplayFrame.bottom;
                        listener.onKeyboardShown(keyboardHeight);
                    } else if (lastVisibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX < visibleDecorViewHeight) {
                        listener.onKeyboardHidden();
                    }
                }

                // The height is updated on every pass, so each transition fires once rather than
                // on every later layout.
                lastVisibleDecorViewHeight = visibleDecorViewHeight;
            }
        });
    }
}
