/*
 * Lets the task name be edited in place and reports after every change whether the name is usable,
 * meaning non-null and not blank after trimming. Each change is written into the task at once.
 * When the field loses focus, the task is saved if the name differs from the baseline taken at
 * construction, at setTask without pending edits, or at the last save. setTask keeps an unsaved
 * name over a refreshed task's name.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.quadaro.shared.model.Task;
import watcher.SimpleTextWatcher;

public class TaskDetailAdapterTitleViewModel extends TaskDetailAdapterViewModel
{

  private Task mTask;
  private OnValidTaskListener mOnValidTaskListener;

  private String mInitialTitle = "";

  private boolean mHasFocus = false;


  public TaskDetailAdapterTitleViewModel(@Nullable Bundle vmBundle, Task task, OnValidTaskListener onValidTaskListener)
  {
    super(vmBundle);
    mTask = task;
    mOnValidTaskListener = onValidTaskListener;
    mInitialTitle = mTask.name;
  }

  public void setTask(Task task)
  {
    // Pending edits win: the typed name is copied onto the incoming task and the old baseline is
    // kept, so the name is still saved on the next blur.
    if (isTitleEdited())
    {
      String name = mTask.name;
      mTask = task;
      mTask.name = name;
    }
    else
    {
      mTask = task;
      mInitialTitle = mTask.name;
    }

    notifyPropertyChanged(146);
  }

  @Bindable
  public String getTaskName()
  {
    return mTask.name != null ? mTask.name : "";
  }

  public TextWatcher getTextWatcherName()
  {
    return new SimpleTextWatcher()
    {
      @Override
      public void onTextChange(String title)
      {
        // The name is stored before it is validated, so a blank name still reaches the task while
        // the listener hears false.
        setName(title);
        isTileValid(title);
      }
    };
  }

  private void isTileValid(String name)
  {
    if (name == null)
    {
      mOnValidTaskListener.isTaskValid(false);
    }
    else
    {
      String taskName = name.trim();
      // Example: "  " trims to an empty string and reports false, while " a " reports true.
      mOnValidTaskListener.isTaskValid(!taskName.isEmpty());
    }
  }

  public void setName(String name)
  {
    mTask.name = name;
  }

  public View.OnFocusChangeListener getFocusListener()
  {
    return new View.OnFocusChangeListener()
    {
      @Override
      public void onFocusChange(View v, boolean focus)
      {
        // Compares the previous focus state before updating it, so only leaving the field with an
        // edit triggers a save.
        if (mHasFocus && !v.hasFocus() && isTitleEdited())
        {
          mTask.save();
          mInitialTitle = mTask.name;
        }
        mHasFocus = v.hasFocus();
        notifyPropertyChanged(147);
      }
    };
  }

  @BindingAdapter("bind:focusListener")
  public static void bindFocusListener(EditText editText, View.OnFocusChangeListener focusChangeListener)
  {
    editText.setOnFocusChangeListener(focusChangeListener);
  }

  private boolean isTitleEdited()
  {
    // A null baseline counts as edited once the name holds text.
    if (mInitialTitle == null)
    {
      return mTask.name != null && !mTask.name.isEmpty();
    }
    // Example: baseline "Plan" with a null name counts as edited.
    return !mInitialTitle.equals(mTask.name);
  }

  public interface OnValidTaskListener
  {
    void isTaskValid(boolean valid);
  }
}
