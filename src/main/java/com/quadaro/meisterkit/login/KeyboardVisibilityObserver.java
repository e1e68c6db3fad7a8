/*
 * Detects the soft keyboard appearing and disappearing by measuring the window's visible display
 * frame on each global layout of the activity's decor view. A change in visible height larger than
 * the threshold is reported to the listener as shown or hidden, and smaller changes are ignored.
 * The static hideKeyboard helper asks the input method service to close the keyboard for a given
 * view's window.
 */
package com.quadaro.meisterkit.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class KeyboardVisibilityObserver {
    final int keyboardThreshold = 150; // keyboard threshold in pixels
    final View decorView;

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    public KeyboardVisibilityObserver(final Activity activity, final KeyboardListener listener) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    private final Rect visibleFrame = new Rect();
                    // Zero means no layout has been seen yet, so the first pass only records the
                    // height and reports nothing.
                    private int previousHeight = 0;

                    @Override
                    public void onGlobalLayout() {
                        // Get visible frame height (in pixels)
                        decorView.getWindowVisibleDisplayFrame(visibleFrame);
                        int height = visibleFrame.height();

                        if (previousHeight != 0) {
                            // Example: a drop from 1800 to 1100 counts because 1800 > 1250, while
                            // a drop to 1700 stays within the 150-pixel threshold and is ignored.
                            if (previousHeight > (height + keyboardThreshold)) {
                                // If the screen shrunk, keyboard is probably shown
                                int keyboardHeight = decorView.getHeight() - visibleFrame.bottom;
                                listener.onKeyboardShown(keyboardHeight);
                            } else if ((previousHeight + keyboardThreshold) < height) {
                                // If the screen grew, keyboard is probably hidden
                                listener.onKeyboardHidden();
                            }
                        }
                        previousHeight = height;
                    }
                });
    }


    public static void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
