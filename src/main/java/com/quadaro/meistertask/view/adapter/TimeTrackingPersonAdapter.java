/*
 * Feeds a RecyclerView with time-tracking rows for one task. reloadData queries the work intervals
 * matching the first model's task and person ids, sorts them with
 * TimeTrackingPersonAdapterReloadDataComparator and refreshes every row. The constructor runs it
 * once, and callers can run it again. Each row type is a layout id, so onCreateViewHolder inflates
 * the type directly. onBindViewHolder picks a view model by binding class, and onViewRecycled
 * calls deinit on it.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterTimetrackingChartBinding;
import com.quadaro.meistertask.databinding.AdapterTimetrackingWorkintervalBinding;
import com.quadaro.meistertask.model.PersonWorkIntervalModel;
import com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingChartViewModel;
import com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingWorkIntervalViewModel;
import com.quadaro.shared.model.WorkInterval;
import com.quadaro.shared.model.WorkInterval_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One person's time tracking: the chart of the first person against the others, the add row (a
 * null interval), then the first person's intervals on the task, oldest first.
 */
public class TimeTrackingPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Index 0 is the person shown, and the rest are compared with it in the chart. The array must
     * hold at least one entry, or reloadData and the chart row fail on index 0.
     */
    private final PersonWorkIntervalModel[] mPersonWorkIntervals;
    private final TimeTrackingWorkIntervalViewModel.OnWorkIntervalSelectedListener mListener;
    private List<WorkInterval> mWorkIntervals = new ArrayList<>();

    public TimeTrackingPersonAdapter(Context context, PersonWorkIntervalModel[] personWorkIntervals,
                                     TimeTrackingWorkIntervalViewModel.OnWorkIntervalSelectedListener listener) {
        mContext = context;
        mPersonWorkIntervals = personWorkIntervals;
        mListener = listener;
        reloadData();
    }

    public void reloadData() {
        PersonWorkIntervalModel person = mPersonWorkIntervals[0];
        // Both ids come from the first person model, so only that person's intervals on that task
        // are listed.
        List<WorkInterval> workIntervals = SQLite.select().from(WorkInterval.class)
                .where(WorkInterval_Table.taskID_remoteId.is(person.getTaskId()))
                .and(WorkInterval_Table.personID_remoteId.is(person.getId()))
                .queryList();
        Collections.sort(workIntervals, new TimeTrackingPersonAdapterReloadDataComparator<WorkInterval>());
        mWorkIntervals = workIntervals;
        notifyDataSetChanged();
    }

    /**
     * With three intervals the count is 5: the chart at 0, the add row at 1 and the intervals at 2
     * to 4. With no intervals it is still 2.
     */
    @Override
    public int getItemCount() {
        // chart, add row, intervals
        return mWorkIntervals.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? R.layout.adapter_timetracking_chart : R.layout.adapter_timetracking_workinterval;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        android.databinding.ViewDataBinding binding = ((BindingHolder) holder).mBinding;
        if (binding instanceof AdapterTimetrackingChartBinding) {
            // With a single person model, others is an empty array.
            PersonWorkIntervalModel[] others = Arrays.copyOfRange(mPersonWorkIntervals, 1, mPersonWorkIntervals.length);
            ((AdapterTimetrackingChartBinding) binding).setViewModel(new TimeTrackingChartViewModel(mContext, mPersonWorkIntervals[0], others, true));
        } else {
            // Position 1 is the add row with a null interval, and later positions shift by two, so
            // position 2 shows interval 0. The last argument is false only for the final row: with
            // a count of 5, positions 1 to 3 pass true and 4 passes false. With no intervals, the
            // add row itself is last.
            WorkInterval workInterval = position == 1 ? null : mWorkIntervals.get(position - 2);
            ((AdapterTimetrackingWorkintervalBinding) binding).setViewModel(
                    new TimeTrackingWorkIntervalViewModel(mContext, workInterval, mListener, position < getItemCount() - 1));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        android.databinding.ViewDataBinding binding = ((BindingHolder) holder).mBinding;
        // Rows whose binding never received a view model are skipped.
        if (binding instanceof AdapterTimetrackingChartBinding && ((AdapterTimetrackingChartBinding) binding).getViewModel() != null) {
            ((AdapterTimetrackingChartBinding) binding).getViewModel().deinit();
        } else if (binding instanceof AdapterTimetrackingWorkintervalBinding && ((AdapterTimetrackingWorkintervalBinding) binding).getViewModel() != null) {
            ((AdapterTimetrackingWorkintervalBinding) binding).getViewModel().deinit();
        }
    }

    /**
     * Keeps the generated binding so that bind and recycle can tell the two row kinds apart by its
     * class.
     */
    static class BindingHolder extends RecyclerView.ViewHolder {
        final android.databinding.ViewDataBinding mBinding;

        BindingHolder(android.databinding.ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
