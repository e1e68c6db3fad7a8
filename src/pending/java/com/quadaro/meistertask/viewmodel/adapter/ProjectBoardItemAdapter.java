/*
 * Feeds one board column: a drag-and-drop list of a section's tasks, together with a column header
 * showing the section's name, colour indicator and task count. Tasks with status Actionable or
 * Completed are loaded asynchronously through the section, narrowed by an optional FilterModel,
 * and each result replaces the whole list. The adapter listens for updates to its section's remote
 * id; an update re-reads the section from SQLite, and the result callback swaps in the new
 * section, reloads tasks with the current filter and refreshes the header. The header count
 * becomes an Edit link while the section overview is fully shown, and onDestroy must be called to
 * drop the listener.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import com.quadaro.meistertask.util.extension.SectionExtensionsKt;
import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterTaskBinding;
import com.quadaro.meistertask.project.filter.model.FilterModel;
import com.quadaro.meistertask.util.TaskAdapterAssets;
import com.quadaro.meistertask.view.EditSectionActivity;
import com.quadaro.meistertask.view.interfaces.OnTaskClickListener;
import com.quadaro.meistertask.viewholders.TaskBoardBindingHolder;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Section_Table;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.util.ModelChangeNotifier;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import timber.log.Timber;

public class ProjectBoardItemAdapter extends DragItemAdapter<Task, DragItemAdapter.ViewHolder> implements ModelChangeNotifier.ChangeListener, QueryTransaction.QueryResultSingleCallback<Section> {

    /**
     * Header touches and expose-button clicks are forwarded here; the touch method's return value
     * decides whether the header consumes the event.
     */
    public interface OnSectionExposeButtonClickListener {
        void onOpenSectionExposeButtonClick(View openSectionExposeButton);

        boolean onTouchListener(MotionEvent event);
    }

    private Section mSection;

    private Activity mActivity;
    private TaskAdapterAssets mTaskAdapterAssets;

    private TextView mItemCount;
    private View mHeader;
    private TextView mTvSectionName;
    private ImageView mIcon;
    private ImageButton mOpenSectionExposeButton;

    /**
     * Size of the last loaded task list, or zero when the query gave null.
     */
    private int mNumberOfTasks;

    /**
     * True while the section overview is fully visible, which switches the count text to an Edit
     * link.
     */
    private boolean mShowEdit;

    private FilterModel mFilterModel;

    private OnTaskClickListener mOnTaskClickListener;
    private OnSectionExposeButtonClickListener mOnSectionExposeButtonClickListener;
    private View mNoTaskView;

    public ProjectBoardItemAdapter(Section section, FilterModel filterModel, View header, View noTaskView, Activity activity, OnTaskClickListener onTaskClickListener, OnSectionExposeButtonClickListener onSectionExposeButtonClickListener, boolean showEdit) {
        mActivity = activity;
        mHeader = header;
        mNoTaskView = noTaskView;
        mShowEdit = showEdit;
        mTaskAdapterAssets = new TaskAdapterAssets(mActivity.getResources());
        mOnTaskClickListener = onTaskClickListener;
        mOnSectionExposeButtonClickListener = onSectionExposeButtonClickListener;
        // Stable ids come from getUniqueItemId, which uses each task's internal or remote id.
        setHasStableIds(true);
        mSection = section;
        mFilterModel = filterModel;

        // Header views must be looked up before updateHeader and setSectionOverviewVisibility use
        // them.
        bindHeaderViews();

        updateHeader();

        // Starts with an empty list so the item list is set before the async load answers.
        setItemList(new ArrayList<Task>());
        loadTasks(mSection, filterModel);

        // Listens only to this section's remote id; onDestroy removes the same registration.
        Meistertask.Companion.getModelChangeNotificationCenter().addListener(this, Section.class, mSection.getRemoteId());
    }

    private void bindHeaderViews() {
        mTvSectionName = (TextView) mHeader.findViewById(R.id.text);
        mItemCount = (TextView) mHeader.findViewById(R.id.item_count);
        mIcon = (ImageView) mHeader.findViewById(R.id.icon);
        mOpenSectionExposeButton = (ImageButton) mHeader.findViewById(R.id.open_section_expose_button);


        mHeader.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mOnSectionExposeButtonClickListener.onTouchListener(event);
            }
        });
        mOpenSectionExposeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSectionExposeButtonClickListener.onOpenSectionExposeButtonClick(v);
            }
        });
    }

    public void setSectionOverviewVisibility(float visibility, boolean visibilityChanged) {
        // Rotates the button in step with visibility, so 0.5 gives 90 degrees, with no animation
        // time.
        mOpenSectionExposeButton.animate().rotation(180 * visibility).setDuration(0).start();

        // Only an exact 1 counts as shown; 0.99 still shows the count.
        boolean newShowEdit = visibility == 1;
        if (newShowEdit != mShowEdit) {
            mShowEdit = newShowEdit;
            updateItemCountText(visibilityChanged);
        }
    }

    public void updateHeader() {
        // Posting to the main looper lets this run from any thread while the views are only
        // touched on the UI thread.
        new Handler(mActivity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mTvSectionName.setText(mSection.name);
                mIcon.setImageResource(SectionExtensionsKt.indicatorColor(mSection));
                mHeader.setBackgroundColor(SectionExtensionsKt.colorValue(mSection));
            }
        });
    }

    public void updateFilter(FilterModel filterModel) {
        // Stored so later reloads after a section update keep the same filter.
        mFilterModel = filterModel;
        loadTasks(mSection, filterModel);
    }

    private void updateItemCountText(final Boolean visibilityChanged) {
        // Edit appears only when the overview is shown and the call came from a visibility change.
        // Task loads pass false, so they put the count back, and a count of 0 hides the text.
        mItemCount.setClickable(mShowEdit);
        if (mShowEdit && visibilityChanged) {
            mItemCount.setText(mActivity.getString(R.string.Edit));
            mItemCount.setVisibility(View.VISIBLE);
            mItemCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditSectionActivity.start(mActivity, mSection.getRemoteId());
                }
            });
        } else {
            mItemCount.setText(String.valueOf(mNumberOfTasks));
            mItemCount.setVisibility(mNumberOfTasks <= 0 ? View.GONE : View.VISIBLE);
            mItemCount.setOnClickListener(null);
        }
    }

    public void onDestroy() {
        // Section reloads keep the same remote id, so this matches the registration made in the
        // constructor.
        Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, Section.class, mSection.getRemoteId());
    }

    @Override
    public long getUniqueItemId(int position) {
        return mItemList.get(position).getInternalOrRemoteId();
    }

    private void loadTasks(Section section, FilterModel filterModel) {
        // Only actionable and completed tasks are requested; each result replaces the list, the
        // count and the empty-state view together.
        List<Task.TaskStatus> taskStatusList = new ArrayList<>();
        taskStatusList.add(Task.TaskStatus.Actionable);
        taskStatusList.add(Task.TaskStatus.Completed);
        QueryTransaction.QueryResultListCallback tasksRead = new QueryTransaction.QueryResultListCallback<Task>() {
            @Override
            public void onListQueryResult(QueryTransaction transaction, @Nullable List<Task> tResult) {
                setItemList(tResult);

                mNumberOfTasks = tResult == null ? 0 : tResult.size();
                updateItemCountText(false);

                mNoTaskView.setVisibility(mNumberOfTasks > 0 ? View.GONE : View.VISIBLE);
            }
        };
        // With a filter, the person, tags and an optional due range narrow the query; a filter
        // without a due value passes a null range.
        if (filterModel != null) {
            Pair durationRange = null;
            if (filterModel.getDue() != null) {
                durationRange = filterModel.getDue().getRange();
            }
            section.getTasks(tasksRead, taskStatusList, filterModel.getPersonId(), filterModel.getTagIds(), durationRange);
        } else {
            section.getTasks(tasksRead, taskStatusList);
        }
    }

    @NonNull
    @Override
    public DragItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is not attached to the parent here; the list attaches the item view itself.
        AdapterTaskBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_task,
                parent, false);
        return new TaskBoardBindingHolder(binding);
    }

    @Override
    public void onBindViewHolder(DragItemAdapter.ViewHolder holder, int position) {
        // The drag adapter's own binding runs before the task view model is set.
        super.onBindViewHolder(holder, position);
        TaskBoardBindingHolder exposeHolder = (TaskBoardBindingHolder) holder;
        // A new view model is built on each bind for the task at this position.
        exposeHolder.mAdapterTaskBinding.setViewModel(new TaskAdapterViewModel(null, mItemList.get(position), mActivity, mTaskAdapterAssets, false, mOnTaskClickListener));
    }

    @Override
    public void onViewRecycled(DragItemAdapter.ViewHolder holder) {
        if (holder != null && holder instanceof TaskBoardBindingHolder) {
            TaskBoardBindingHolder boardHolder = (TaskBoardBindingHolder) holder;
            // Clearing the view model drops the task reference held by a recycled row.
            boardHolder.mAdapterTaskBinding.setViewModel(null);
        }
    }

    @Override
    public void onInsert(Class modelClass, final long remoteId) {

    }

    @Override
    public void onUpdate(Class modelClass, final long remoteId) {
        Timber.d("onUpdate %s", mSection.name);
        // The header is refreshed at once with the old section, and again when the async reload
        // returns.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reloadSection(remoteId);
                updateHeader();
            }
        });
    }

    private void reloadSection(long remoteId) {
        // The async result arrives in onSingleQueryResult through this adapter.
        SQLite.select().from(Section.class)
                .where(Section_Table.remoteId.is(remoteId))
                .async()
                .querySingleResultCallback(this)
                .execute();
    }

    @Override
    public void onDelete(Class modelClass, long remoteId) {
        Timber.d("on Section deleted");
    }

    @Override
    public void onSingleQueryResult(QueryTransaction transaction, @Nullable Section tResult) {
        // A missing section leaves the current section and tasks as they are.
        if (tResult != null) {
            mSection = tResult;
            // Passes the current filter, so it also applies to tasks reloaded after a
            // section update.
            loadTasks(mSection, mFilterModel);
            updateHeader();
        }
    }

    /**
     * Renumbers every task by list position 0, 1, 2 and so on, and saves each one. Only the task
     * whose new position equals draggedTaskSequenceNumber gets this section's id, so with three
     * tasks and a drop at 1 the middle task moves into this section.
     */
    public void updateSectionFromTask(int draggedTaskSequenceNumber) {
        int taskSequenceNumber = 0;
        for (Task task : mItemList) {
            task.sequence = taskSequenceNumber;
            if (taskSequenceNumber == draggedTaskSequenceNumber) {
                task.setSectionId(mSection.getRemoteId());
            }
            taskSequenceNumber += 1;
            task.save();
        }
    }
}
