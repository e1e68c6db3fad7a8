/*
 * An EditText that reports its text to an EditTextBackListener when it loses focus or when the
 * back key arrives before the keyboard handles it. It also keeps its own list of text watchers.
 * setOnFocusChangeListener registers this view as the real focus listener and stores the caller's
 * listener, so onFocusChange runs the back listener first and then forwards to the caller's
 * listener.
 */
package com.quadaro.meistertask.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

public class FocusControlEditText extends AppCompatEditText implements View.OnFocusChangeListener {
    private EditTextBackListener backListener;

    private OnFocusChangeListener focusChangeListener;

    /**
     * Records watchers added through addTextChangedListener; the list is created on the first add.
     */
    private ArrayList<TextWatcher> watchers = null;

    /**
     * Only stored by setDigitsOnlyTextWatcher, which does not register it; it is active only if it
     * was also added through addTextChangedListener.
     */
    private TextWatcher digitsOnlyWatcher;

    public FocusControlEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (watchers == null) {
            watchers = new ArrayList<>();
        }
        watchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    public void removeDigitsOnlyWatcher() {
        if (digitsOnlyWatcher != null) {
            // Unregisters through the superclass directly, so both the watchers list and this
            // field still hold it afterwards.
            super.removeTextChangedListener(digitsOnlyWatcher);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (backListener != null) {
            if (!hasFocus) {
                backListener.onTextCommitted(getText().toString());
            } else {
                backListener.onFocusGained();
            }
        }

        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The event action is not checked, so this runs for both the down and the up back-key
        // events. clearFocus can also reach onFocusChange, so the listener may receive
        // onTextCommitted more than once. Returning false lets the keyboard still handle back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus();

            if (backListener != null) {
                backListener.onTextCommitted(getText().toString());
            }
        }
        return false;
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (watchers != null) {
            // Removes only the first occurrence when the same watcher was added twice.
            int position = watchers.indexOf(watcher);
            if (position >= 0) {
                watchers.remove(position);
            }
        }
        super.removeTextChangedListener(watcher);
    }

    public void setDigitsOnlyTextWatcher(TextWatcher textWatcher) {
        digitsOnlyWatcher = textWatcher;
    }

    public void setOnEditTextBackClickListener(EditTextBackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // This is the only place the view's own onFocusChange is registered, so the back
        // listener's focus callbacks depend on this method having been called, even with null.
        super.setOnFocusChangeListener(this);

        focusChangeListener = l;
    }

    public interface EditTextBackListener {
        void onFocusGained();

        void onTextCommitted(String text);
    }
}
