/*
 * Fills the search screen's list with a hint row, then a header naming recent tasks or results,
 * then the tasks. mData mixes Hint, Header and Task objects. getItemViewType maps each object's
 * class to one of three types, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts by the same class test. setTasks rebuilds the whole list and redraws it.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterHeaderTaskDarkTextBinding;
import com.quadaro.meistertask.databinding.AdapterMultilineHeaderBinding;
import com.quadaro.meistertask.databinding.AdapterTaskBinding;
import com.quadaro.meistertask.util.TaskAdapterAssets;
import com.quadaro.meistertask.view.interfaces.OnTaskClickListener;
import com.quadaro.meistertask.viewholders.MultilineHeaderBindingHolder;
import com.quadaro.meistertask.viewholders.TaskBindingHolder;
import com.quadaro.meistertask.viewholders.TaskDarkTextHeaderBindingHolder;
import com.quadaro.meistertask.viewmodel.adapter.MultilineHeaderViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskAdapterViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskHeaderAdapterViewModel;
import com.quadaro.shared.model.Task;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum TaskType {
        Recent, SearchResult;
    }

    private OnTaskClickListener mOnTaskClickListener;

    private Context mContext;
    private TaskAdapterAssets mTaskAdapterAssets;
    /**
     * Holds the rows in display order, with the Hint first, then the Header when there is one,
     * then the tasks.
     */
    private List<Object> mData = new ArrayList<>();

    /**
     * Any object that is neither a Hint nor a Header maps to TYPE_TASK.
     */
    private static int TYPE_HINT = 0;
    private static int TYPE_HEADER = 1;
    private static int TYPE_TASK = 2;

    public SearchListAdapter(Context context, OnTaskClickListener onTaskClickListener) {
        super();

        this.mContext = context;
        this.mTaskAdapterAssets = new TaskAdapterAssets(mContext.getResources());
        this.mOnTaskClickListener = onTaskClickListener;
    }

    public void setTasks(List<Task> tasks, TaskType taskType) {

        // Clearing first stops repeated calls from stacking up hints and headers.
        mData.clear();

        mData.add(new Hint("\n" + mContext.getString(R.string.You_can_search_for_task_titles__notes__users_using___and_tags_using__)));

        // A null taskType adds no header. For example, 3 recent tasks give 5 rows: the hint, the
        // Recent Tasks header and the 3 tasks.
        if (taskType == TaskType.Recent) {
            mData.add(new Header(mContext.getString(R.string.Recent_Tasks)));
        } else if (taskType == TaskType.SearchResult) {
            mData.add(new Header(mContext.getString(R.string.Results)));
        }

        // tasks must not be null, because addAll would throw.
        this.mData.addAll(tasks);

        notifyDataSetChanged();

    }

    /**
     * Returns the adapter's own backing list, so changes made through it skip any notify.
     */
    public List<Object> getList() {
        return mData;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_HINT) {
            AdapterMultilineHeaderBinding multilineHeaderBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.adapter_multiline_header,
                    parent,
                    false);

            return new MultilineHeaderBindingHolder(multilineHeaderBinding);

        } else if (viewType == TYPE_HEADER) {
            AdapterHeaderTaskDarkTextBinding taskDarkTextHeaderBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.adapter_header_task_dark_text,
                    parent,
                    false);

            return new TaskDarkTextHeaderBindingHolder(taskDarkTextHeaderBinding);

            // our tasks in the search
        } else {
            AdapterTaskBinding taskBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.adapter_task,
                    parent,
                    false);

            return new TaskBindingHolder(taskBinding);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The class test here has to match getItemViewType, or the cast to the holder type fails.
        Object object = mData.get(position);

        if (object instanceof Hint) {

            Hint hint = (Hint) object;
            MultilineHeaderBindingHolder multilineHeaderBindingHolder = (MultilineHeaderBindingHolder) holder;
            // The hint is drawn in the light font colour, which sets it apart from the headers.
            multilineHeaderBindingHolder.mBinding.setViewModel(
                    new MultilineHeaderViewModel(null, hint.text, mContext.getResources().getColor(R.color.MT_font_color_light)));

        } else if (object instanceof Header) {

            Header header = (Header) object;
            TaskDarkTextHeaderBindingHolder headerBindingHolder = (TaskDarkTextHeaderBindingHolder) holder;
            headerBindingHolder.mBinding.setViewModel(
                    new TaskHeaderAdapterViewModel(null, null, header.text));

        } else if (object instanceof Task) {

            Task task = (Task) object;
            TaskBindingHolder taskBindingHolder = (TaskBindingHolder) holder;
            taskBindingHolder.mAdapterTaskBinding.setViewModel(
                    new TaskAdapterViewModel(null, task, mContext, mTaskAdapterAssets, true, mOnTaskClickListener));

        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {

        Object object = mData.get(position);

        if (object instanceof Hint) {
            return TYPE_HINT;
        } else if (object instanceof Header) {
            return TYPE_HEADER;
        } else {
            return TYPE_TASK;
        }
    }

    /**
     * Hint and Header exist only so that the class test can tell rows apart. Their constructors
     * are package-private, so instances are made inside this package.
     */
    public class Hint {
        String text;

        Hint(String text) {
            this.text = text;
        }
    }

    public class Header {
        String text;

        Header(String text) {
            this.text = text;
        }
    }
}
