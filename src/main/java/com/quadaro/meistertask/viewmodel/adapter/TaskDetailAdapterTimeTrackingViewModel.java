/*
 * Shows a task's total tracked time. getDuration sums every work interval, counting an open one up
 * to now, and a timer notifies bindings every ten seconds so a running total keeps moving. Clicks
 * open time tracking through the edit listener, and onDestroy cancels the timer.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.databinding.Bindable;
import android.view.View;

import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.WorkInterval;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;
import com.quadaro.shared.util.DateUtil;

import java.util.Timer;
import java.util.TimerTask;

public class TaskDetailAdapterTimeTrackingViewModel extends ViewModel
{
    private Timer mTimer;
    private Task mTask;
    private Context mContext;
    private OnTaskEditRequestListener mOnTaskEditRequestListener;

    public TaskDetailAdapterTimeTrackingViewModel(Task task, Context context, OnTaskEditRequestListener onTaskEditRequestListener)
    {
        super(null);
        mTask = task;
        mContext = context;
        mOnTaskEditRequestListener = onTaskEditRequestListener;

        // Refresh the duration every ten seconds
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {
                notifyPropertyChanged(30);
            }
        }, 0, 10 * 1000);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        mTimer.cancel();
    }

    @Bindable
    public String getDuration()
    {
        long duration = 0;
        // Example: one interval from 100 to 160 and an open one started at 200, with a current
        // timestamp of 250, add up to 60 plus 50, giving 110.
        for (WorkInterval workInterval : mTask.getWorkIntervals())
        {
            if (workInterval.finishedAt != null)
            {
                duration += workInterval.finishedAt - workInterval.startedAt;
            }
            else
            {
                duration += DateUtil.currentTs() - workInterval.startedAt;
            }
        }

        // A total of zero or less, including a task with no intervals, yields an empty string
        // rather than a formatted zero.
        if (duration > 0)
        {
            return DateUtil.getRelativeFormattedDurationString(mContext, duration, true, false);
        }

        return "";
    }

    public void onItemClicked(View view)
    {
        mOnTaskEditRequestListener.showTimeTracking();
    }
}
