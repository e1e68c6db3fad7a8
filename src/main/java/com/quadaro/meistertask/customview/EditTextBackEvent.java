package com.quadaro.meistertask.customview;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * EditText that reports the Back key while the soft keyboard is open.
 */
public class EditTextBackEvent extends AppCompatEditText {

    private BackListener mOnImeBack;

    public EditTextBackEvent(Context context) {
        super(context);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // set the cursor to the end of the edited text, so the cursor never remains at the beginning
        setSelection(length());
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme sees Back before the IME handles it, so the key is caught while the keyboard
        // is still shown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the key release is reported, so one press fires the listener once.
            if (event.getAction() == KeyEvent.ACTION_UP && mOnImeBack != null) {
                mOnImeBack.onImeBack(this, this.getText().toString());
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Passing null stops the notifications.
     */
    public void setOnEditTextImeBackListener(BackListener mOnImeBack) {
        this.mOnImeBack = mOnImeBack;
    }

    /**
     * Listens to Back key event
     */
    public interface BackListener {
        void onImeBack(EditTextBackEvent editTextBackEvent, String text);
    }

    /**
     * Sets the callback for IME events
     * @param editTextBackEvent The TextView that will receive the events
     * @param backListener The listener
     */
    @BindingAdapter("bind:onImeBackListener")
    public static void setOnImeBackListener(EditTextBackEvent editTextBackEvent, BackListener backListener) {
        // Lets data-binding layouts set the listener through the onImeBackListener attribute.
        editTextBackEvent.setOnEditTextImeBackListener(backListener);
    }

}
