/*
 * An EditText that reports focus gained, focus lost and back-key presses made while the soft
 * keyboard is up to a listener, passing the current text on loss. It also keeps its own list of
 * text watchers so they can all be removed at once. It registers itself as its own focus listener
 * and forwards events to any listener a caller sets, so the back-click listener is always called
 * before the caller's focus listener.
 */
package com.quadaro.sharedUi.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

public class FocusControlEditText extends AppCompatEditText implements View.OnFocusChangeListener {
  private View.OnFocusChangeListener focusChangeListener;
  private OnEditTextBackClickListener backClickListener;
  /**
   * TextWatcher for digit-only entry, removable via {@link #removeDigitsOnlyTextWatcher()}
   */
  private TextWatcher digitsOnlyTextWatcher;
  /**
   * Every TextWatcher attached using {@link #addTextChangedListener(TextWatcher)} is saved in this list
   */
  private ArrayList<TextWatcher> textWatchers = null;

  public FocusControlEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void addTextChangedListener(TextWatcher watcher) {
    if (textWatchers == null)
      textWatchers = new ArrayList<>();
    textWatchers.add(watcher);
    super.addTextChangedListener(watcher);
  }

  /**
   * Detaches the stored digit-only watcher from the view without touching textWatchers or clearing
   * the stored reference, so the same watcher can be attached again later.
   */
  public void removeDigitsOnlyTextWatcher() {
    if(digitsOnlyTextWatcher != null) {
      super.removeTextChangedListener(digitsOnlyTextWatcher);
    }
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (backClickListener != null) {
      if (!hasFocus) {
        backClickListener.onFocusLost(getText().toString());
      } else {
        backClickListener.onFocusGained();
      }

    }

    if(focusChangeListener != null) {
      focusChangeListener.onFocusChange(v, hasFocus);
    }
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      this.clearFocus();
      // When this view is its own focus listener, clearFocus above already reported the loss
      // through onFocusChange, so the callback is made here only in the other case, which avoids
      // reporting the loss twice. Returning false leaves the back key unconsumed, so it still
      // reaches the keyboard and the rest of the app.
      if (backClickListener != null && getOnFocusChangeListener() != this) {
        backClickListener.onFocusLost(getText().toString());
      }

    }
    return false;
  }

  @Override
  public void removeTextChangedListener(TextWatcher watcher) {
    if (textWatchers != null) {
      int index = textWatchers.indexOf(watcher);
      if (index >= 0) {
        textWatchers.remove(index);
      }
    }
    super.removeTextChangedListener(watcher);
  }

  /**
   * Removes every TextWatcher attached using {@link #addTextChangedListener(TextWatcher)}
   */
  public void clearTextChangedListeners() {
    if (textWatchers != null) {
      for (TextWatcher watcher : textWatchers) {
        super.removeTextChangedListener(watcher);
      }
      textWatchers.clear();
    }
  }

  /**
   * Stores the TextWatcher for digit-only entry
   *
   * @param watcher the digit-only TextWatcher
   */
  public void setDigitsOnlyTextWatcher(TextWatcher watcher) {
    digitsOnlyTextWatcher = watcher;
  }

  public void setOnEditTextBackClickListener(OnEditTextBackClickListener listener) {
    backClickListener = listener;
  }

  @Override
  public void setOnFocusChangeListener(OnFocusChangeListener listener) {
    // This view stays the registered listener and forwards events to the given one
    super.setOnFocusChangeListener(this);
    focusChangeListener = listener;
  }

  public interface OnEditTextBackClickListener {
    void onFocusGained();

    void onFocusLost(String inputData);
  }
}
