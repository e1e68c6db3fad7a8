/*
 * Keeps a task's notes editable in place. While the field lacks focus the notes are shown rendered
 * from Markdown; while it has focus the raw text is shown and each change is written into the
 * task. Losing focus saves the task if the notes differ from the baseline captured at
 * construction, at setTask without pending edits, or at the last save. The focus listener and the
 * text watcher share mHasFocus, which decides both the shown form and whether edits are accepted.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.quadaro.meistertask.util.LinkTouchMovementMethod;
import com.quadaro.meistertask.util.MarkdownParser;
import com.quadaro.shared.model.Task;
import watcher.SimpleTextWatcher;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

import ru.noties.markwon.Markwon;

public class TaskDetailAdapterNotesViewModel extends TaskDetailAdapterViewModel
{

  private Task mTask;
  private String mInitialNote;

  private boolean mHasFocus = false;

  public TaskDetailAdapterNotesViewModel(@Nullable Bundle vmBundle, Task task)
  {
    super(vmBundle);
    this.mTask = task;
    mInitialNote = mTask.notes;
  }

  public void setTask(Task task)
  {
    // With pending edits, the typed notes are copied onto the incoming task and the old baseline
    // is kept, so the notes still count as edited and are saved on the next blur.
    if (isNoteEdited())
    {
      String notes = mTask.notes;
      mTask = task;
      mTask.notes = notes;
    }
    else
    {
      mTask = task;
      mInitialNote = mTask.notes;
    }

    notifyPropertyChanged(147);
  }

  @Bindable
  public CharSequence getTaskNotes()
  {
    String text;
    if (mTask.notes == null)
    {
      text = "";
    }
    else
    {
      text = mTask.notes;
    }
    // Only unfocused text is rendered; the focused editor gets raw text, so the user edits the
    // Markdown source.
    if (!mHasFocus)
    {
      return MarkdownParser.toCharSequence(text);
    }

    return text;
  }

  public TextWatcher getTextWatcherNotes()
  {
    return new SimpleTextWatcher()
    {
      @Override
      public void onTextChange(String text)
      {
        setNote(text);
      }
    };
  }

  public void setNote(String note)
  {

    // Drops changes while unfocused, so text the binding itself sets, such as the rendered form,
    // is not written back into the notes.
    if (mHasFocus)
    {
      mTask.notes = note;
    }
  }

  public View.OnFocusChangeListener getFocusListener()
  {
    return new View.OnFocusChangeListener()
    {
      @Override
      public void onFocusChange(View v, boolean focus)
      {
        // Reads the old mHasFocus before updating it, so only a change from focused to unfocused
        // with an edit saves. The notify then switches between raw and rendered text.
        if (mHasFocus && !v.hasFocus() && isNoteEdited())
        {
          mTask.save();
          mInitialNote = mTask.notes;
        }
        mHasFocus = v.hasFocus();
        notifyPropertyChanged(147);
      }
    };
  }

  @BindingAdapter("setText")
  public static void setText(EditText editText, CharSequence text)
  {
    // Unschedules the Markwon drawables of the old text before replacing it, and schedules those
    // of the new text afterwards.
    Markwon.unscheduleDrawables(editText);
    editText.setText(text);
    Markwon.scheduleDrawables(editText);
  }

  @BindingAdapter("bind:movementMethod")
  public static void bindMovementMethod(EditText editText, ViewModel viewModel)
  {
    editText.setMovementMethod(LinkTouchMovementMethod.Companion.createMovementMethod());
  }

  private boolean isNoteEdited()
  {
    // With a null baseline, only non-empty current notes count as edited.
    if (mInitialNote == null)
    {
      return mTask.notes != null && !mTask.notes.isEmpty();
    }
    // Example: baseline "a" with notes null counts as edited, while baseline null with notes ""
    // does not.
    return !mInitialNote.equals(mTask.notes);
  }
}
