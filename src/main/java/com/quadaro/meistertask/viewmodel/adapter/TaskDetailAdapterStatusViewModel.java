/*
 * Drives the status section of a task detail screen: a status line, completion info and one action
 * button. The button's label and its click both depend on the task's last status, or on a running
 * work interval of the logged-in user. The view model looks up that interval once in the
 * constructor and clears it when the user finishes it, while the static button adapter looks it up
 * again from the task on every bind. A timer notifies bindings every second so the running
 * duration keeps counting, and onDestroy must be called to cancel it.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import com.quadaro.shared.util.MeistertaskLoginManager;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.WorkInterval;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;
import com.quadaro.shared.util.DateUtil;

import java.util.Timer;
import java.util.TimerTask;

public class TaskDetailAdapterStatusViewModel extends ViewModel
{
    private Timer mTimer;
    private Task mTask;
    private Context mContext;
    /**
     * Format resource that getCompleteInfo applies to the first name of the person who last
     * changed the status.
     */
    private String by;
    private OnTaskEditRequestListener mOnTaskEditRequestListener;
    private WorkInterval mActiveWorkInterval;

    public TaskDetailAdapterStatusViewModel(Task task, Context context, OnTaskEditRequestListener onTaskEditRequestListener)
    {
        super(null);
        mTask = task;
        mContext = context;
        mOnTaskEditRequestListener = onTaskEditRequestListener;
        by = mContext.getResources().getString(R.string.by___);
        // Snapshot for the current user. Within this class it is only ever cleared, by
        // onActionClicked.
        mActiveWorkInterval = task.getActiveWorkInterval(MeistertaskLoginManager.INSTANCE.getUserId());

        // Refresh the status text every second
        mTimer = new Timer();
        // The first run comes after a delay of 0 and then every 1000 ms, on the Timer's own
        // thread.
        mTimer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {
                notifyPropertyChanged(148);
            }
        }, 0, 1000);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        mTimer.cancel();
    }

    @Bindable
    public String getCompleteInfo()
    {
        // Returns null when the task is not completed and an empty string when no person is
        // recorded. Otherwise it returns the formatted "by" text with the first name, a space,
        // then the date.
        if (isWithCompleteInfo())
        {
            Person person = mTask.getPersonWhoChangedStatus();
            if (person == null)
            {
                return "";
            }

            String date = getStatusUpdatedAtString(mTask);

            return String.format("%s %s", String.format(by, person.firstname), date);
        }
        else
        {
            return null;
        }
    }

    private String getStatusUpdatedAtString(Task task)
    {
        long stamp = (long) task.statusUpdatedAt;
        // DateFormat.format reads the truncated long as milliseconds since the epoch and applies
        // the pattern below.
        DateFormat dateFormat = new DateFormat();
        return dateFormat.format("MMM dd, yyyy, hh:mm", stamp).toString();
    }

    @Bindable
    public boolean isWithCompleteInfo()
    {
        return mTask.status == (Task.TaskStatus.Completed.getValue());
    }

    @Bindable
    public Task getTask()
    {
        return mTask;
    }

    @Bindable
    public String getTaskStatusString()
    {
        // A running interval takes precedence, and the text is then the elapsed time since its
        // start, refreshed by the one-second timer. Otherwise the last status picks a message, and
        // trashed or archived tasks also name who changed them.
        if (mActiveWorkInterval != null)
        {
            return DateUtil.getRelativeFormattedDurationString(mContext, (long) (DateUtil.currentTs() - mActiveWorkInterval.startedAt));
        }
        else
        {
            switch (mTask.getLastStatus())
            {
                case Actionable:
                    return mContext.getString(R.string.This_task_is_active);
                case Completed:
                    return mContext.getString(R.string.Completed);
                case Trashed:
                    return personWhoChanged() + " " + mContext.getString(R.string.trashed_the_task);
                case Archived:
                    return personWhoChanged() + " " + mContext.getString(R.string.archived_the_task);
            }
        }


        // Reached when the last status matches none of the four cases.
        return "";
    }

    @Bindable
    public boolean isTimetrackingActive()
    {
        return mActiveWorkInterval != null;
    }

    @BindingAdapter("setActionButton")
    public static void setActionButton(Button actionButton, Task task)
    {
        int colorInt = 0;
        String text = "";

        Resources resources = actionButton.getResources();
        // Looked up afresh because the adapter is static and has no view model state. While an
        // interval runs, the text stays empty and the colour stays 0.
        WorkInterval workInterval = task.getActiveWorkInterval(MeistertaskLoginManager.INSTANCE.getUserId());
        if (null == workInterval)
        {
            switch (task.getLastStatus())
            {
                case Actionable:
                    colorInt = resources.getColor(R.color.MT_font_color_blue);
                    text = resources.getString(R.string.Complete);
                    break;
                case Completed:
                    colorInt = resources.getColor(R.color.MT_font_color_light);
                    text = resources.getString(R.string.Archive);
                    break;
                case Trashed:
                case Archived:
                    colorInt = resources.getColor(R.color.MT_font_color_blue);
                    text = resources.getString(R.string.Activate_Task);
                    break;
            }
        }

        actionButton.setText(text.toUpperCase());
        actionButton.setTextColor(colorInt);
    }

    public void onActionClicked(View view)
    {
        // Same priority as the status text: finishing a running interval comes before any status
        // action.
        if (mActiveWorkInterval != null)
        {
            // Finish the current WorkInterval
            mOnTaskEditRequestListener.finishWorkInterval(mActiveWorkInterval);
            // Cleared locally, so later reads of the status text fall back to the status branches
            // without re-reading the task.
            mActiveWorkInterval = null;
            // update TimeTracking Button
            notifyPropertyChanged(0);
        }
        else
        {
            // Transitions: active goes to complete, completed goes to archive, and trashed or
            // archived goes back to active. The listener carries them out.
            switch (mTask.getLastStatus())
            {
                case Actionable:
                    mOnTaskEditRequestListener.completeTask();
                    break;
                case Completed:
                    mOnTaskEditRequestListener.archiveTask();
                    break;
                case Trashed:
                case Archived:
                    mOnTaskEditRequestListener.activateTask();
                    break;
            }
        }
    }

    private String personWhoChanged()
    {
        Person lastPersonChangedStatus = mTask.getPersonWhoChangedStatus();

        // Falls back to the localized "Someone" string when no person is recorded.
        if (lastPersonChangedStatus != null)
        {
            return lastPersonChangedStatus.getDisplayName();
        }
        return mContext.getString(R.string.Someone);
    }
}
