/*
 * Backs a project list screen whose rows are folders (groups) and projects, wiring an expandable,
 * draggable RecyclerView and reacting to database changes. The constructor stacks adapters: the
 * folder list adapter is wrapped by the expandable manager, then by the drag-drop manager, then by
 * a header adapter, and that outermost adapter is the one the base class attaches. A long-press
 * drag (only when edit mode is on) may open a contextual action bar for renaming or removing the
 * highlighted row. The drag listener, the action-mode callback and batch change events share
 * mActionMode, mIsEditModeActive and mReloadAfterEditFinish, so reloads wait until editing ends.
 * Rename and remove write through a TransactionHandler, and onDestroy releases the managers,
 * adapters and listeners.
 */
package com.quadaro.meistertask.viewmodel;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.Bindable;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.ShortcutHelper;
import com.quadaro.meistertask.util.ProjectFolderListDataProvider;
import com.quadaro.meistertask.util.UnitConverter;
import com.quadaro.meistertask.view.ProjectDetailActivity;
import com.quadaro.meistertask.view.adapter.ProjectAdapter;
import com.quadaro.meistertask.view.adapter.ProjectFolderHeaderAdapter;
import com.quadaro.meistertask.view.adapter.ProjectFolderListAdapter;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.DashboardOrder;
import com.quadaro.shared.model.DashboardOrder_Table;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectGroup;
import com.quadaro.shared.model.ProjectGroupOrder;
import com.quadaro.shared.model.Role;
import com.quadaro.shared.util.ModelChangeNotifier;
import com.quadaro.shared.util.TransactionHandler;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Acts as its own project-selection, batch-change and group expand/collapse listener; the fields
 * below hold the adapter chain, the managers attached in setupRecyclerView and the edit-state
 * flags through which the drag listener and the action mode coordinate.
 */
public class ProjectListViewModel extends BaseRecyclerViewViewModel implements ProjectAdapter.OnProjectSelectedListener, ModelChangeNotifier.BatchChangeListener, RecyclerViewExpandableItemManager.OnGroupExpandListener, RecyclerViewExpandableItemManager.OnGroupCollapseListener {
    /**
     * Innermost adapter holding the data provider; onDestroy clears it, which is why the reload
     * paths check it for null.
     */
    private ProjectFolderListAdapter mProjectAdapter;
    private FragmentActivity mActivity;
    /**
     * Search, profile and logout items, toggled as a block by editProject; set only in
     * onCreateOptionsMenuFragment when mRemoveMenu is false, so they stay null otherwise.
     */
    private MenuItem[] mMenuItemOthers;
    private MenuItem mMenuItemEdit;
    private RecyclerViewExpandableItemManager mRecyclerViewExpandableItemManager;
    /**
     * When true, onCreateOptionsMenuFragment empties the menu and never fills the edit menu
     * fields.
     */
    private boolean mRemoveMenu;
    /**
     * Non-null while the contextual edit bar is shown; projectSelected and group expand/collapse
     * change behaviour on it, and onDestroyActionMode sets it back to null.
     */
    private ActionMode mActionMode;
    private Context mContext;
    /**
     * Outermost adapter once the constructor's wrapping is done; this is the adapter handed to the
     * RecyclerView and the root that onDestroy releases.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private ProjectFolderHeaderAdapter mHeaderAdapter;
    /**
     * Set when a project drag starts without opening the action bar (the user is not an admin, or
     * a bar is already open), so a later position change still re-enables moving.
     */
    private boolean mMoveOnlyActionMode = false;
    /**
     * True from drag start until the edit ends; while it is set, onBatchChanged only records that
     * a reload is owed.
     */
    private boolean mIsEditModeActive = false;
    /**
     * Records a change that arrived during editing; every path that ends an edit checks it and
     * calls reload, which resets it.
     */
    private boolean mReloadAfterEditFinish = false;
    private boolean mDarkText;
    /**
     * Controls long-press drag initiation, the only way a drag starts because move and touch
     * initiation are turned off.
     */
    private boolean mEditMode;

    private RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;
    private RecyclerView mRecyclerView;
    private ProjectAdapter.OnProjectSelectedListener mOnProjectSelectedListener;
    /**
     * One callback instance is reused for every action mode, so its destroyed-by-user flag set by
     * drag events is still there when the destroy call reads it.
     */
    private EditActionCallback mEditActionCallback = new EditActionCallback();

    public ProjectListViewModel(@Nullable Bundle savedInstanceState, Context context, FragmentActivity activity) {
        // Defaults: no external selection listener (this class handles selection), menu kept, no
        // dark text, edit mode off, and showFolders false passed to the provider.
        this(savedInstanceState, context, activity, null, false, false, false, false);
    }

    public ProjectListViewModel(@Nullable Bundle savedInstanceState, Context context, FragmentActivity activity,
                                ProjectAdapter.OnProjectSelectedListener onProjectSelectedListener,
                                boolean removeMenu, boolean darkText, boolean editMode, boolean showFolders) {
        super(savedInstanceState);

        this.mActivity = activity;
        this.mDarkText = darkText;
        this.mEditMode = editMode;
        this.mRemoveMenu = removeMenu;

        // A null listener falls back to this class, whose projectSelected opens the project detail
        // screen.
        if (onProjectSelectedListener != null) {
            this.mOnProjectSelectedListener = onProjectSelectedListener;
        } else {
            this.mOnProjectSelectedListener = this;
        }

        //init RecyclerView
        mRecyclerViewExpandableItemManager = new RecyclerViewExpandableItemManager(savedInstanceState);
        // The manager restores expansion state from savedInstanceState; these listeners route
        // expand and collapse events back to this class, which acts only on user ones.
        mRecyclerViewExpandableItemManager.setOnGroupExpandListener(this);
        mRecyclerViewExpandableItemManager.setOnGroupCollapseListener(this);

        mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
        // Vertical scrolling is intercepted while item animations run, and the guard is enabled
        // right away.
        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        mRecyclerViewTouchActionGuardManager.setEnabled(true);

        // The provider is shared by the adapter and the drag listener, which maps flat positions
        // to groups through it.
        final ProjectFolderListDataProvider provider = new ProjectFolderListDataProvider(showFolders);

        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        // Drags start only on long press and only when edit mode is on; touch and move initiation
        // stay off.
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        mRecyclerViewDragDropManager.setInitiateOnTouch(false);
        mRecyclerViewDragDropManager.setInitiateOnLongPress(mEditMode);

        // The drag listener drives edit mode: dragging a group collapses all groups and opens the
        // action bar, dragging a project the user administers opens it too, and moving far enough
        // or finishing the drag decides whether the bar stays (rename/remove of the dragged row)
        // or the list returns to normal.
        mRecyclerViewDragDropManager.setOnItemDragEventListener(new RecyclerViewDragDropManager.OnItemDragEventListener() {
            // Suppresses position changes right after a group drag starts, since collapsing all
            // groups shifts positions; cleared once the vertical drag offset exceeds 32 in either
            // direction.
            private boolean mIgnorePositionChange = false;

            @Override
            public void onItemDragStarted(int position) {

                Timber.d("onItemDragStarted :: " + position);
                // Marks editing active first so batch changes arriving during the drag are
                // deferred.
                mIsEditModeActive = true;
                // Title / Group moved!
                mProjectAdapter.isMoveAllowed = false;          // no expand and collapse during dragging will be allowed
                // Group rows take the branch that builds the reordering header.
                if (provider.isPositionGroup(position)) {
                    mIgnorePositionChange = true;
                    float itemY = 0;                            // Y position of the dragged group

                    // calculate Y
                    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
                    if(holder != null && holder.itemView != null) {
                        View itemView = holder.itemView;
                        int groupPosition = provider.groupPositionOfPosition(position);
                        // The header offset is the row's current Y minus one row height per group
                        // above it, e.g. Y 300 with height 100 at group position 2 gives 100; when
                        // no ViewHolder is found for the position the offset stays 0.
                        itemY = itemView.getY() - (itemView.getHeight() * groupPosition);
                    }

                    // add header item and collapse everything
                    mHeaderAdapter.addHeaderItem((int) itemY);
                    mProjectAdapter.collapseAllForReordering();
                    // show Contextbar
                    if (mActionMode == null) {
                        // The cast requires the hosting activity to be an AppCompatActivity; a
                        // group drag opens the bar without any role check.
                        mActionMode = ((AppCompatActivity) mActivity).startSupportActionMode(mEditActionCallback);
                    }
                } else {
                    // check if we need to start the actionMode
                    Project movedItem = (Project) provider.getItem(position);
                    // Only an admin of the project gets the action bar; otherwise, or if a bar is
                    // already open, the drag is treated as a plain move.
                    if (mActionMode == null && movedItem.isCurrenUserRole(Role.Type.ADMIN.INSTANCE)) {
                        mActionMode = ((AppCompatActivity) mActivity).startSupportActionMode(mEditActionCallback);
                    } else {
                        mMoveOnlyActionMode = true;
                    }
                }

            }

            @Override
            public void onItemDragPositionChanged(int fromPosition, int toPosition) {
                Timber.d("onItemDragPositionChanged :: " + fromPosition + "    to: " + toPosition + "ignore first: " + mIgnorePositionChange);
                // A counted move means the user is reordering rather than selecting: the bar is
                // closed with destroyedByUser false so onDestroyActionMode keeps the collapsed
                // state and header, and expand and collapse are allowed again.
                if ((mActionMode != null || mMoveOnlyActionMode) && !mIgnorePositionChange) {
                    mEditActionCallback.setDestroyedByUser(false);
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    mProjectAdapter.isMoveAllowed = true;
                }
            }

            @Override
            public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
                // A true result means the drop was accepted. Without an open bar the edit is over,
                // so the header, collapse state and highlight are reset and any deferred reload
                // runs; with the bar still open the dragged row becomes the highlighted
                // rename/remove target and closing the bar later restores the list.
                if (result) {
                    Timber.d("onItemDragFinished :: " + fromPosition + "    to: " + toPosition);
                    if (mActionMode == null) {
                        mHeaderAdapter.removeHeaderItem();
                        mProjectAdapter.resetCollapseExpand();
                        mProjectAdapter.setHighlightPosition(null);
                        mIsEditModeActive = false;
                        if (mReloadAfterEditFinish) {
                            reload();
                        }
                    } else {
                        Timber.d("onItemDragFinished :: Activated Edit mode");
                        mProjectAdapter.setHighlightPosition(fromPosition);
                        mEditActionCallback.setDestroyedByUser(true);
                    }
                    mMoveOnlyActionMode = false;
                } else {
                    // A cancelled drag ends the edit and restores the list.
                    mMoveOnlyActionMode = false;
                    if (mActionMode != null) {
                        // The flag is set before finish so onDestroyActionMode, which finish
                        // triggers, performs the restore.
                        mEditActionCallback.setDestroyedByUser(true);
                        mActionMode.finish();
                    } else {
                        mHeaderAdapter.removeHeaderItem();
                        mProjectAdapter.resetCollapseExpand();
                        mProjectAdapter.setHighlightPosition(null);
                        mIsEditModeActive = false;
                        if (mReloadAfterEditFinish) {
                            reload();
                        }
                    }
                }
            }

            @Override
            public void onItemDragMoveDistanceUpdated(int offsetX, int offsetY) {
                // position changes count again once the item was dragged far enough
                if (offsetY > 32 || offsetY < -32) {
                    mIgnorePositionChange = false;
                }
            }
        });

        mProjectAdapter = new ProjectFolderListAdapter(context, mRecyclerViewExpandableItemManager, provider, mOnProjectSelectedListener, mDarkText);
        mWrappedAdapter = mRecyclerViewExpandableItemManager.createWrappedAdapter(mProjectAdapter);
        mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mWrappedAdapter);

        mHeaderAdapter = new ProjectFolderHeaderAdapter(mWrappedAdapter);
        mWrappedAdapter = mHeaderAdapter;

        mContext = context;
        mRemoveMenu = removeMenu;

        Meistertask.Companion.getModelChangeNotificationCenter().addBatchListener(this, Project.class);
        Meistertask.Companion.getModelChangeNotificationCenter().addBatchListener(this, DashboardOrder.class);
        Meistertask.Companion.getModelChangeNotificationCenter().addBatchListener(this, ProjectGroup.class);
        Meistertask.Companion.getModelChangeNotificationCenter().addBatchListener(this, ProjectGroupOrder.class);
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // Kept for the drag listener's view-holder lookup and for onDestroy; the item animator
        // must be non-null since its move duration is set without a check.
        this.mRecyclerView = recyclerView;
        // Keep ItemAnimator from responding to move changes
        // and dispatching them as changes
        mRecyclerView.getItemAnimator().setMoveDuration(0);

        try {
            // Attach order is touch guard, drag-drop, then expandable; an IllegalStateException
            // from any attach is ignored, and the managers after the failing one in this block are
            // then not attached.
            mRecyclerViewTouchActionGuardManager.attachRecyclerView(mRecyclerView);
            mRecyclerViewDragDropManager.attachRecyclerView(mRecyclerView);
            mRecyclerViewExpandableItemManager.attachRecyclerView(mRecyclerView);
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter(RecyclerView recyclerView) {
        // Returns the outermost wrapper, not mProjectAdapter, so header, drag and expand behaviour
        // all apply to the list.
        return mWrappedAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // The decorator shares the inner adapter to know which positions are groups.
        return new ProjectFolderDecorator(mContext, mProjectAdapter);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Uses the nested manager, which turns predictive item animations off.
        ProjectListLinearLayoutManager layoutManager = new ProjectListLinearLayoutManager(mContext);
        return layoutManager;
    }


    @Override
    public boolean fragmentHasMenu() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenuFragment(Menu menu, MenuInflater menuInflater) {
        // In this mode the menu fields stay null.
        if (mRemoveMenu) {
            menu.clear();
            return true;
        }

        mMenuItemEdit = menu.findItem(R.id.edit);
        // The three items are toggled together by editProject; findItem returns null for any id
        // not in the inflated menu.
        mMenuItemOthers = new MenuItem[3];
        mMenuItemOthers[0] = menu.findItem(R.id.search);
        mMenuItemOthers[1] = menu.findItem(R.id.profile);
        mMenuItemOthers[2] = menu.findItem(R.id.logout);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each manager is released and nulled, and the null checks make each release happen only
        // once.
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.release();
            mRecyclerViewDragDropManager = null;
        }

        if (mRecyclerViewTouchActionGuardManager != null) {
            mRecyclerViewTouchActionGuardManager.release();
            mRecyclerViewTouchActionGuardManager = null;
        }

        if (mRecyclerViewExpandableItemManager != null) {
            mRecyclerViewExpandableItemManager.release();
            mRecyclerViewExpandableItemManager = null;
        }

        // Animator and adapter are detached from the view before the wrapper chain is released.
        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        if (mWrappedAdapter != null) {
            // releaseAll walks the whole wrapper chain from the outermost adapter.
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }
        mProjectAdapter = null;
        mHeaderAdapter = null;

        // Removes the same four registrations the constructor added, so both lists must change
        // together.
        Meistertask.Companion.getModelChangeNotificationCenter().removeBatchListener(this, Project.class);
        Meistertask.Companion.getModelChangeNotificationCenter().removeBatchListener(this, DashboardOrder.class);
        Meistertask.Companion.getModelChangeNotificationCenter().removeBatchListener(this, ProjectGroup.class);
        Meistertask.Companion.getModelChangeNotificationCenter().removeBatchListener(this, ProjectGroupOrder.class);
    }

    @Bindable
    public boolean isListVisible() {
        // True only while the adapter exists and reports items to show.
        return mProjectAdapter != null && mProjectAdapter.hasItemsToShow();
    }

    @Override
    public void projectSelected(Project project) {
        // Taps are ignored while the edit bar is open, so selecting a row during editing does not
        // navigate away.
        if (project != null && mActionMode == null) {
            presentProject(project);
        }
    }

    @Override
    public void editProject(Project project) {
        // A non-null project shows the edit item and hides search, profile and logout; null
        // reverses that. Requires onCreateOptionsMenuFragment to have run with the menu kept.
        boolean visible = project != null;
        mMenuItemEdit.setVisible(visible);
        for (int i = 0; i < mMenuItemOthers.length; i++) {
            mMenuItemOthers[i].setVisible(!visible);
        }
    }

    @Override
    public void editFolder(Project folder) {

    }

    void presentProject(Project project) {
        // Projects still syncing are not opened.
        if (!project.isSyncInProgress()) {
            ProjectDetailActivity.startWithProject(mContext, project);
        }

    }

    ///
    /// MARK: ProjectListViewModel
    ///

    /**
     * Listens to Project / DashboardOrder / ProjectGroup / ProjectGroupOrder changes that
     * could reorder or change this list
     *
     * @param clazz     the changed table
     * @param inserted  Set of all inserted ids
     * @param updated   Set of all updated ids
     * @param destroyed Set of all destroyed ids
     */
    @Override
    public void onBatchChanged(Class clazz, final Set<Long> inserted, final Set<Long> updated, final Set<Long> destroyed) {
        // While editing, changes only set a flag and the reload runs when the edit ends, so the
        // list does not change under a drag or an open bar; this check runs on the calling thread.
        if (mIsEditModeActive) {
            mReloadAfterEditFinish = true;
            return;
        }

        // Events arriving while no activity is set are dropped; otherwise the reload runs on the
        // UI thread.
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Project inserts and updates with no deletions try a targeted reload of those
                    // ids; any deletion or any other table forces a full reload. E.g. inserted {1}
                    // and updated {2} give reloadProjects({1, 2}).
                    if (clazz == Project.class && destroyed.size() == 0) {
                        // if there are updated Projects we want to reload the projects only instead of dataset changed
                        Set<Long> updatedCollection = new HashSet<>();
                        updatedCollection.addAll(inserted);
                        updatedCollection.addAll(updated);
                        reloadProjects(updatedCollection);
                    } else {
                        reload();
                    }
                }
            });
        }
    }

    private void reloadProjects(Set<Long> updatedCollection) {
        // The adapter returns false when the ids cannot be refreshed in place, and a full reload
        // follows.
        if (mProjectAdapter != null && !mProjectAdapter.reloadProjects(updatedCollection)) {
            // there was a dataset change if reload failed
            reload();
        }
    }

    private void reload() {
        // Clears the deferred flag first, so a reload at edit end settles the one that was owed.
        mReloadAfterEditFinish = false;
        if (mProjectAdapter != null) {
            mProjectAdapter.reloadData();
        }
        // The property change is raised even when the adapter is already gone.
        notifyPropertyChanged(77);
    }

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        // Only user taps are handled; expansions made by code are ignored.
        if (!fromUser) {
            return;
        }

        // With the bar open, tapping a group highlights it as the rename/remove target instead of
        // recording the expansion.
        if (mActionMode == null) {
            mProjectAdapter.onExpand(groupPosition);
        } else {
            mProjectAdapter.setGroupHighlightPosition(groupPosition);
        }
    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
        if (!fromUser) {
            return;
        }

        // Same split as expansion: record the collapse normally, or retarget the highlight while
        // editing.
        if (mActionMode == null) {
            mProjectAdapter.onCollapse(groupPosition);
        } else {
            mProjectAdapter.setGroupHighlightPosition(groupPosition);
        }
    }

    // MARK: ActionMode

    private void showRenameDialog(final ActionMode mode) {
        // Returns without a dialog when nothing is highlighted.
        Integer position = mProjectAdapter.getHighlightPosition();
        if (position == null) return;

        String name = nameOfObject(position);

        // we need to find out what we change
        String hint = mActivity.getString(mProjectAdapter.isGroupAtPosition(position) ? R.string.Project_Group_Title : R.string.Project_Title);

        // The input sits in a FrameLayout so its 20dp side margins apply inside the dialog.
        final EditText input = new EditText(mActivity);
        input.setSingleLine();
        input.setText(name);
        input.setHint(hint);
        FrameLayout container = new FrameLayout(mActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.dimen20dp);
        params.rightMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.dimen20dp);
        input.setLayoutParams(params);
        container.addView(input);
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.Rename)
                .setView(container)
                .setPositiveButton(R.string.Save, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String value = input.getText().toString();
                        // Empty input renames nothing and leaves the bar open.
                        if (value != null && value.length() > 0) {
                            renameSelectedItem(value);
                            // Marked as user-closed so finishing the bar restores the list and
                            // runs any deferred reload.
                            mEditActionCallback.setDestroyedByUser(true);
                            mode.finish();
                        }
                    }
                })
                .setNegativeButton(R.string.mdtp_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancelling leaves the bar and the highlight in place.
                        dialog.cancel();
                    }
                }).show();
    }

    private void renameSelectedItem(String value) {
        Integer hightlightPosition = mProjectAdapter.getHighlightPosition();
        if (hightlightPosition == null) return;

        // Only the highlighted item is written; a group takes its name through setName, a project
        // through its name field, and any other type commits a transaction with no items.
        TransactionHandler transactionHandler = new TransactionHandler();
        Object object = mProjectAdapter.getItem(hightlightPosition);
        if (object instanceof ProjectGroup) {
            ProjectGroup group = (ProjectGroup)object;
            group.setName(value);
            transactionHandler.addItem(group);
        } else if (object instanceof Project) {
            Project project = (Project)object;
            project.name = value;
            transactionHandler.addItem(project);
        }
        transactionHandler.commit();
    }

    private void showRemoveDialog(final ActionMode mode) {
        // we need to find out what we delete
        Integer position = mProjectAdapter.getHighlightPosition();
        if (position == null) return;
        int titleRes;
        int textRes;
        // Title and message depend on whether the highlighted row is a group.
        if (mProjectAdapter.isGroupAtPosition(position)) {
            titleRes = R.string.Delete_Project_Group;
            textRes = R.string.The_projects_in_this_group_will_be_moved_to_the_bottom_of_your_project_list_;
        } else {
            titleRes = R.string.Delete_Project;
            textRes = R.string.Do_you_really_want_to_delete_this_project_;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(titleRes)
                .setMessage(textRes)
                .setPositiveButton(R.string.Delete, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        removeSelectedItem();
                        // Marked as user-closed so closing the bar after removal restores the
                        // list.
                        mEditActionCallback.setDestroyedByUser(true);
                        mode.finish();
                    }
                })
                .setNegativeButton(R.string.mdtp_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                }).show();
    }

    private void removeSelectedItem() {
        Integer hightlightPosition = mProjectAdapter.getHighlightPosition();
        if (hightlightPosition == null) return;
        // Projects are not deleted but set to Archived; groups are deleted and each of their
        // projects gets a new dashboard order after the current highest sequence.
        BaseMeisterModel object = (BaseMeisterModel) mProjectAdapter.getItem(hightlightPosition);
        if (object != null) {

            TransactionHandler transactionHandler = new TransactionHandler();
            if (object instanceof Project) {
                Project project = (Project) object;
                project.setStatus(Project.ProjectStatus.Archived);
                transactionHandler.addItem(project);
            } else if (object instanceof ProjectGroup) {
                ProjectGroup group = (ProjectGroup) object;
                transactionHandler.addDeleteItem(group);

                List<Project> projects = group.getProjects();
                if (projects.size() > 0) {
                    // push all to end
                    double sequence = SQLite
                            .select()
                            .from(DashboardOrder.class)
                            .orderBy(DashboardOrder_Table.sequence, false)
                            .querySingle().sequence;

                    // Sequences step by 15000 from the highest existing one, e.g. a maximum of
                    // 30000 with two projects gives 45000 and 60000, keeping getProjects order at
                    // the bottom; the descending sort makes querySingle return the highest row.
                    for (Project project : projects) {

                        sequence += 15000;

                        // createEntity builds a fresh DashboardOrder that is linked to the project
                        // and queued in the same transaction.
                        DashboardOrder order = BaseMeisterModel.createEntity(DashboardOrder.class);
                        order.setProject(project);
                        order.sequence = sequence;
                        transactionHandler.addItem(order);
                    }
                }
            }

            // also delete the dashboard order of the item
            DashboardOrder dashboardOrder = SQLite.select().from(DashboardOrder.class).where(DashboardOrder_Table.itemId.eq(Long.valueOf(object.getRemoteId()))).querySingle();
            // The item's own dashboard order is looked up by its remote id and deleted if present,
            // for projects and groups alike.
            if (dashboardOrder != null) {
                transactionHandler.addDeleteItem(dashboardOrder);
            }

            // Shortcuts are refreshed only in the delete-success callback; the other outcomes do
            // nothing here.
            transactionHandler.commit(new TransactionHandler.TransactionCallback() {
                @Override
                public void transactionDeleteSuccess() {
                    ShortcutHelper.INSTANCE.updateShortcuts(mActivity);
                }

                @Override
                public void transactionDeleteFailed(Throwable throwable) {

                }

                @Override
                public void transactionSaveFailed(Throwable throwable) {

                }

                @Override
                public void transactionSaveSuccess() {

                }
            });
        }
    }

    private String nameOfObject(int position) {
        // Returns the name of the highlighted group or project, or an empty string for any other
        // item.
        Object object = mProjectAdapter.getItem(mProjectAdapter.getHighlightPosition());
        if (object instanceof ProjectGroup) return ((ProjectGroup) object).getName();
        if (object instanceof Project) return ((Project) object).name;
        return "";
    }

    /**
     * Callback for the contextual bar opened by group drags and admin project drags; its flag
     * decides whether closing the bar ends the edit.
     */
    private class EditActionCallback implements ActionMode.Callback {

        /**
         * False means the bar was closed to let a drag continue, so the list stays collapsed; true
         * means the edit is over.
         */
        private boolean mDestroyedByUser = false;

        public void setDestroyedByUser(boolean destroyedByUser) {
            mDestroyedByUser = destroyedByUser;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            // The inflated menu supplies the remove and rename actions handled below.
            inflater.inflate(R.menu.edit_group_project_list, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Nothing changes on prepare, hence false.
            return false; // Return false if nothing is done
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            // Both actions open a dialog; the bar stays open until that dialog finishes it.
            switch (item.getItemId()) {
                case R.id.remove:
                    showRemoveDialog(mode);
                    return true;
                case R.id.rename:
                    showRenameDialog(mode);
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Cleared on every close, so project taps and group taps return to normal behaviour.
            mActionMode = null;
            if (mDestroyedByUser) {
                // Same restore sequence as the drag-finish paths: header removed, collapse state
                // reset, highlight cleared, editing ended, deferred reload run.
                mHeaderAdapter.removeHeaderItem();
                mProjectAdapter.resetCollapseExpand();
                mProjectAdapter.setHighlightPosition(null);
                mIsEditModeActive = false;
                if (mReloadAfterEditFinish) {
                    reload();
                }
            }
        }
    }

    /**
     * LinearLayoutManager with predictive item animations turned off.
     */
    private static class ProjectListLinearLayoutManager extends LinearLayoutManager {
        public ProjectListLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }

    /**
     * Draws a line under project rows that sit between other projects, skipping rows next to
     * groups.
     */
    public class ProjectFolderDecorator extends RecyclerView.ItemDecoration {

        private ProjectFolderListAdapter mAdapter;
        private Drawable mDivider;
        private int mPaddingLeft;
        private int mPaddingRight;

        public ProjectFolderDecorator(Context context, ProjectFolderListAdapter adapter) {
            // init DividerView
            mPaddingLeft = (int) UnitConverter.convertDpToPixel(60, context);
            // Insets are 60dp left and 16dp right, converted to pixels once here.
            mPaddingRight = (int) UnitConverter.convertDpToPixel(16, context);
            mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
            mAdapter = adapter;
        }

        /**
         * Draw item divider
         */
        @Override
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            // The loop stops before the last child, so the bottom visible row gets no line; a row
            // is also skipped if it or the next position is a group or it is shorter than 100
            // pixels.
            final int paddingLeft = mPaddingLeft;
            final int right = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(view);
                if (mAdapter.isGroupAtPosition(position) || mAdapter.isGroupAtPosition(position + 1) || view.getHeight() < 100)
                    continue;

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

                // Adding 0.5 before the cast rounds the translation so the line follows moving
                // rows, e.g. translation 12.6, bottom 400 and margin 0 give top 413.
                final int top = (int) (view.getTranslationY() + 0.5f) + view.getBottom() + params.bottomMargin;

                // The line is as tall as the drawable's intrinsic height.
                final int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(paddingLeft, top, right, bottom);
                mDivider.draw(canvas);
            }
        }
    }
}
