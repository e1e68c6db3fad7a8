/*
 * Extends AppCompatEditText in two ways. A registered listener hears about the Back key while the
 * soft keyboard still holds focus, receiving the view and its current text. Every setText leaves
 * the cursor after the last character.
 */
package com.quadaro.meistertask.features.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextBackEvent extends AppCompatEditText {

    public interface OnEditTextImeBackListener {
        void onImeBack(EditTextBackEvent v, String text);
    }

    private OnEditTextImeBackListener imeBackListener = null;

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static helper forwarding to setOnEditTextImeBackListener on the given view.
     */
    public static void bindImeBackListener(EditTextBackEvent editText, OnEditTextImeBackListener listener)  {
        editText.setOnEditTextImeBackListener(listener);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key-up half of Back triggers the listener, so one press reports once; without a
        // listener the event just passes on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (imeBackListener != null) {
                imeBackListener.onImeBack(this, getText().toString());
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setOnEditTextImeBackListener(OnEditTextImeBackListener listener) {
        imeBackListener = listener;
    }

    /*
     * This override ensures that whenever setText is used, the EditText will move its cursor to the end
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // A null Editable puts the cursor at position 0.
        setSelection(getText() == null ? 0 : getText().length());
    }
}
