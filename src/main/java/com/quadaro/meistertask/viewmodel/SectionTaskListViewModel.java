/*
 * Shows one section's tasks in a list, driven entirely by asynchronous database callbacks: the
 * section is looked up by id, its header properties are refreshed, and then its tasks are fetched
 * into the adapter. Any insert, update or delete reported for the section id repeats that chain.
 * Touches on the bound header pass through a gesture detector first, where a confirmed single tap
 * opens the section editor; anything the detector does not handle goes to the caller's listener.
 * Long-press drags reorder rows in the adapter, and the new order is stored once the dragged row
 * is released.
 */
package com.quadaro.meistertask.viewmodel;

import com.quadaro.meistertask.util.extension.SectionExtensionsKt;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.features.project.editsection.view.EditSectionActivity;
import com.quadaro.meistertask.view.adapter.TaskInSectionAdapter;
import com.quadaro.meistertask.view.interfaces.OnTaskClickListener;
import com.quadaro.meistertask.view.taskdetail.TaskDetailActivity;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.util.ModelChangeNotifier;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The Viewmodel is responsible for providing the list of tasks for a section.
 * <p>
 * Tasks with the status Actionable and Completed are listed.
 * The ModelChangeNotifier is used to synchronise the data.
 * </p>
 */
public class SectionTaskListViewModel extends BaseRecyclerViewViewModel implements OnTaskClickListener, ModelChangeNotifier.ChangeListener, View.OnTouchListener {

    /**
     * Stays true until the first task query returns, so isListVisible does not hide the list while
     * data is still loading.
     */
    private boolean mInitLoading = true;
    private AppCompatActivity mContext;

    private View.OnTouchListener mOnTouchListener;
    private GestureDetectorCompat mDetector;

    private TaskInSectionAdapter mTaskAdapter;
    private long mSectionID;
    private Section mSection;

    private ItemTouchHelper mItemTouchHelper;

    /**
     * The section query callback writes into mTaskAdapter, so the adapter has to exist by the time
     * that callback runs. Change notifications are registered for the section id passed in here.
     */
    public SectionTaskListViewModel(@Nullable Bundle savedInstanceState, AppCompatActivity context, long sectionID, View.OnTouchListener onTouchListener) {
        super(savedInstanceState);
        Timber.d("SectionTaskListViewModel created %s", sectionID);
        mContext = context;
        mSectionID = sectionID;
        mOnTouchListener = onTouchListener;

        mDetector = new GestureDetectorCompat(mContext, new ClickListener());

        loadSection();

        mTaskAdapter = new TaskInSectionAdapter(this, mContext);
        mTaskAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                Timber.d("onChanged");
            }
        });

        Meistertask.Companion.getModelChangeNotificationCenter().addListener(this, Section.class, mSectionID);
    }

    /**
     * Looks up the section with the current mSectionID. A null result clears the adapter through
     * updateTasksForSection rather than leaving old rows visible.
     */
    private void loadSection() {
        BaseMeisterModel.findModelWithId(Section.class, mSectionID, new QueryTransaction.QueryResultSingleCallback<Section>() {
            @Override
            public void onSingleQueryResult(QueryTransaction transaction, @Nullable Section modelClass) {
                mSection = modelClass;
                // refresh the bound section properties (generated binding ids)
                notifyPropertyChanged(120);
                notifyPropertyChanged(119);
                notifyPropertyChanged(121);

                updateTasksForSection(mSection);
            }
        });
    }

    /**
     * With a null section the adapter gets an empty list and mInitLoading is not cleared, so
     * isListVisible keeps returning true. Otherwise only tasks whose status is in the two-entry
     * filter are loaded.
     */
    private void updateTasksForSection(Section section) {
        if (section == null) {
            mTaskAdapter.setTasksInSection(new ArrayList<Task>());
        } else {
            List<Task.TaskStatus> states = new ArrayList<>();
            states.add(Task.TaskStatus.Actionable);
            states.add(Task.TaskStatus.Completed);

            section.getTasks(new QueryTransaction.QueryResultListCallback<Task>() {
                @Override
                public void onListQueryResult(QueryTransaction transaction, @Nullable List<Task> tResult) {
                    // The flag is cleared before the visibility notification, so the re-read of
                    // isListVisible is based on the adapter's row count.
                    mInitLoading = false;
                    mTaskAdapter.setTasksInSection(tResult);
                    // binding id of listVisible
                    notifyPropertyChanged(77);
                }
            }, states);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, Section.class, mSectionID);
    }

    @Override
    protected RecyclerView.Adapter getAdapter(RecyclerView view) {
        return mTaskAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /**
     * True while the first load is pending; after that, true only when the adapter holds at least
     * one row. For example, a query returning zero tasks makes this false.
     */
    @Bindable
    public boolean isListVisible() {
        if (mInitLoading) {
            return true;
        }

        return mTaskAdapter != null && mTaskAdapter.getItemCount() > 0;
    }

    @Bindable
    public String getSectionName() {
        return mSection == null ? null : mSection.name;
    }

    @Bindable
    public int getSectionColor() {
        // 0 is returned when no section is loaded yet.
        return mSection == null ? 0 : SectionExtensionsKt.colorValue(mSection);
    }

    /**
     * A resource of 0 means there is nothing to show, which is what getSectionIconRecourceID
     * returns without a section, so the view is left untouched. noFade makes the image appear
     * without Picasso's fade-in.
     */
    @BindingAdapter("bind:imageResource")
    public static void loadImage(ImageView view, int resource) {
        if (resource == 0) {
            return;
        }

        Picasso.get()
                .load(resource)
                .noFade()
                .into(view);
    }

    @BindingAdapter("bind:setOnDragListener")
    public static void setOnDragListener(View view, View.OnTouchListener dragListener) {
        view.setOnTouchListener(dragListener);
    }


    /**
     * The gesture detector sees every event first. When it reports the event handled, the outer
     * listener does not get it; otherwise the outer listener decides whether the touch is
     * consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mDetector.onTouchEvent(event)) {
            return true;
        } else {
            return mOnTouchListener.onTouch(v, event);
        }
    }


    //OnTaskClickListener
    @Override
    public void taskSelected(Task task) {
        if (task != null) {
            presentTask(task);
        }
    }

    @Bindable
    public int getSectionIconRecourceID() {
        // Takes its value from indicatorColor, and returns 0 when there is no section so loadImage
        // skips loading.
        return mSection == null ? 0 : SectionExtensionsKt.indicatorColor(mSection);
    }

    void presentTask(Task task) {
        TaskDetailActivity.startWithTask(mContext, task);
    }

    @Override
    public void onInsert(Class modelClass, long modelId) {
        loadSection();
    }

    /**
     * Switches to newModelId before reloading, so this load and every later one query the new id.
     */
    @Override
    public void onUpdate(Class modelClass, long newModelId) {
        Timber.d("onUpdate %s, %s => %s", modelClass.getSimpleName(), mSectionID, newModelId);
        mSectionID = newModelId;
        loadSection();
    }

    @Override
    public void onDelete(Class modelClass, long modelId) {
        loadSection();
    }

    @Bindable
    public View.OnTouchListener getOnTouchListener() {
        // Returning this makes bound views send their touches through onTouch and its gesture
        // detector.
        return this;
    }

    @Override
    public void getRecyclerView(RecyclerView recyclerView) {
        // Each call builds a new drag helper and attaches it to the given list.
        mItemTouchHelper = new ItemTouchHelper(new DragAndDropHelper());
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Only vertical drags are allowed (swipe directions are 0), and isItemViewSwipeEnabled turns
     * swiping off as well.
     */
    private class DragAndDropHelper extends ItemTouchHelper.SimpleCallback {

        public DragAndDropHelper() {
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        /**
         * Called once for each step the row passes over, so the adapter order changes step by
         * step. Returning true tells ItemTouchHelper the move was applied; storing the order waits
         * for clearView.
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int currentPosition = viewHolder.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();
            Timber.d("swarp %s, %s", currentPosition, targetPosition);
            mTaskAdapter.moveCheckListItem(currentPosition, targetPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        /**
         * Runs when the dragged row is released, so saveSequence writes the final order once
         * rather than on every intermediate move.
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            mTaskAdapter.saveSequence();
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }
    }

    /**
     * Waits for a confirmed single tap, so the first tap of a double tap does not open the editor.
     * Without a loaded section the host activity is finished and the tap is reported unhandled.
     */
    public class ClickListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (mSection == null) {
                getActivity().finish();
                return false;
            }

            Timber.d("onSingleTapUp");

            EditSectionActivity.Companion.startForSection(mContext, mSection.getRemoteId());

            return true;
        }
    }
}
