/*
 * Turns a folder and project data provider into a two-level RecyclerView list that can be expanded
 * and dragged. Each group is a ProjectGroup shown as a folder header, and each child is a Project
 * row. Counts, ids and items all come from mProvider. The adapter keeps each group's stored
 * expanded flag in step with the expandable item manager and saves flag changes through a
 * TransactionHandler. resetCollapseExpand copies the stored flags into the manager and redraws; it
 * runs at construction, on attach and after every reload. Drops reach the provider only while
 * isMoveAllowed is true.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableDraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterProjectBinding;
import com.quadaro.meistertask.databinding.AdapterProjectHeaderBinding;
import com.quadaro.meistertask.util.ProjectFolderListDataProvider;
import com.quadaro.meistertask.viewmodel.adapter.ProjectAdapterHeaderViewModel;
import com.quadaro.meistertask.viewmodel.adapter.ProjectAdapterViewModel;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectGroup;
import com.quadaro.shared.util.TransactionHandler;

import java.util.Collection;
import java.util.Set;

import timber.log.Timber;

public class ProjectFolderListAdapter extends AbstractExpandableItemAdapter<ProjectFolderListAdapter.FolderBindingHolder, ProjectFolderListAdapter.ProjectBindingHolder> implements ExpandableDraggableItemAdapter<ProjectFolderListAdapter.FolderBindingHolder, ProjectFolderListAdapter.ProjectBindingHolder> {

    /**
     * Every count, id, item and move goes through this provider; the adapter keeps no list of its
     * own.
     */
    private ProjectFolderListDataProvider mProvider;
    private final RecyclerViewExpandableItemManager mExpandableItemManager;
    /**
     * The same listener instance is handed to every child row's view model when it is bound.
     */
    ProjectAdapter.OnProjectSelectedListener mOnProjectSelectedListener;
    private boolean mDarkText;
    /**
     * This gates onMoveGroupItem and onMoveChildItem. While it is false, which is the default,
     * drop callbacks leave the provider unchanged.
     */
    public boolean isMoveAllowed = false;
    /**
     * Every child view model receives this flag at bind time. collapseAllForReordering sets it and
     * resetCollapseExpand clears it.
     */
    private boolean mCollapseChildsForReordering = false;
    /**
     * Holds a position in the provider's getItem space, or null when nothing is highlighted.
     * isHighlighted compares against the item at this position.
     */
    private Integer mSelectedPosition;


    public ProjectFolderListAdapter(Context context, RecyclerViewExpandableItemManager expMgr, ProjectFolderListDataProvider provider, ProjectAdapter.OnProjectSelectedListener listener, boolean darkText) {
        // Group and child ids come from the provider through getGroupId and getChildId.
        setHasStableIds(true);
        this.mExpandableItemManager = expMgr;
        this.mProvider = provider;
        this.mOnProjectSelectedListener = listener;
        this.mDarkText = darkText;

        // Runs last because it reads both mProvider and mExpandableItemManager, so both fields
        // must already be assigned.
        resetCollapseExpand();
    }

    /**
     * The expandable manager reads and writes this holder's ExpandableItemState through the three
     * overrides below.
     */
    public static class FolderBindingHolder extends AbstractDraggableItemViewHolder implements ExpandableItemViewHolder {
        private AdapterProjectHeaderBinding binding;
        private final ExpandableItemState mExpandState = new ExpandableItemState();

        public FolderBindingHolder(AdapterProjectHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public int getExpandStateFlags() {
            return mExpandState.getFlags();
        }

        @Override
        public void setExpandStateFlags(int flag) {
            mExpandState.setFlags(flag);
        }

        @Override
        public ExpandableItemState getExpandState() {
            return mExpandState;
        }
    }

    public static class ProjectBindingHolder extends AbstractDraggableItemViewHolder {
        private AdapterProjectBinding binding;

        public ProjectBindingHolder(AdapterProjectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Only sets the flag and commits it in a transaction that holds just this group. It does not
     * change the manager's state or redraw anything.
     */
    private void expandGroup(ProjectGroup group, boolean status) {
        group.expanded = status;

        TransactionHandler TH = new TransactionHandler();
        TH.addItem(group);
        TH.commit();
    }

    public void reloadData() {
        Timber.d("Reload data");
        mProvider.reloadData();
        resetCollapseExpand();
    }

    /**
     * Reloads requested projects.
     *
     * @return
     * True on success, false when a reload was not possible.
     */
    public boolean reloadProjects(Set<Long> projectsToReload) {
        // Every listed position is notified, and Project items are reloaded first. The method
        // returns false when the provider finds no positions, or as soon as it meets a non-Active
        // project. For example, with positions [3, 5, 7] and position 5 inactive, position 3 is
        // reloaded and notified, the method returns false, and position 7 is left untouched.
        Collection<Integer> positionsToRemove = mProvider.positionsOfProjects(projectsToReload);

        if (positionsToRemove != null && !positionsToRemove.isEmpty()) {
            for (Integer position : positionsToRemove) {
                Object obj = mProvider.getItem(position);
                if (obj instanceof Project) {
                    Project p = (Project)obj;

                    if (p.getStatus() != Project.ProjectStatus.Active) {
                        /**
                         * Project is no longer active.
                         */
                        return false;
                    }

                    p.load();
                }
                notifyItemChanged(position);
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Fake groups and groups with no children keep whatever expanded flag they have stored, so the
     * next resetCollapseExpand restores that flag.
     */
    public void onCollapse(int groupPosition) {
        ProjectGroup group = mProvider.getGroupItem(groupPosition);

        if (group.isFakeGroup()) {
            return;
        }

        if (mProvider.getChildCount(groupPosition) == 0) {
            return;
        }
        expandGroup(group, false);
    }

    /**
     * Unlike onCollapse, this stores true with no fake-group or empty-group check.
     */
    public void onExpand(int groupPosition) {
        ProjectGroup group = mProvider.getGroupItem(groupPosition);
        expandGroup(group, true);
    }

    /**
     * Only sets the flag; there is no notify. Rows already bound keep the old value until they are
     * rebound or the list is redrawn.
     */
    public void collapseAllForReordering() {
        mCollapseChildsForReordering = true;
    }

    public void resetCollapseExpand() {
        Timber.d("ResetCollapseExpand");

        mCollapseChildsForReordering = false;

        int count = mProvider.getGroupCount();

        // The manager is changed only where its state differs from the group's stored flag, so
        // groups that already match are not expanded or collapsed again.
        for (int i = 0; i < count; i++) {
            ProjectGroup group = mProvider.getGroupItem(i);

            if (group.expanded) {
                if (!mExpandableItemManager.isGroupExpanded(i)) {
                    mExpandableItemManager.expandGroup(i);
                }
            } else {
                if (mExpandableItemManager.isGroupExpanded(i)) {
                    mExpandableItemManager.collapseGroup(i);
                }
            }
        }
        // A full redraw is needed so headers show group.expanded again and children pick up the
        // cleared reordering flag.
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        resetCollapseExpand();
    }

    public boolean hasItemsToShow() {
        return mProvider.hasItemsToShow();
    }

    public boolean isGroupAtPosition(int position) {
        return mProvider.isPositionGroup(position);
    }

    public Object getItem(int position) {
        return mProvider.getItem(position);
    }

// region - highlight

    public void setGroupHighlightPosition(Integer groupPosition) {
        // The provider maps the group index into the same position space that getItem uses, which
        // is the space isHighlighted reads through mSelectedPosition.
        Integer childPosition = mProvider.getGroupPositionWithExpandedChilds(groupPosition);

        setHighlightPosition(childPosition);
    }

    public void setHighlightPosition(Integer childPosition) {
        mSelectedPosition = childPosition;
        // The whole list is redrawn because the row that was highlighted before is not tracked and
        // also has to be rebound.
        notifyDataSetChanged();
    }

    public Integer getHighlightPosition() {
        return mSelectedPosition;
    }

// endregion

// region ExpandableItemAdapter

    @Override
    public int getGroupCount() {
        return mProvider.getGroupCount();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return mProvider.getChildCount(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return mProvider.getGroupItemId(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return mProvider.getChildItemId(groupPosition, childPosition);
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // Each level uses a single view type, so only one holder class is created per level.
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public FolderBindingHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        AdapterProjectHeaderBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.adapter_project_header,
                parent,
                false);

        return new FolderBindingHolder(binding);
    }

    @Override
    public ProjectBindingHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        AdapterProjectBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.adapter_project,
                parent,
                false);

        return new ProjectBindingHolder(binding);
    }

    @Override
    public void onBindGroupViewHolder(FolderBindingHolder holder, int groupPosition, int viewType) {

        ProjectGroup group = mProvider.getGroupItem(groupPosition);

        // The header's expanded state comes from the stored group flag, not from the manager.
        holder.binding.setViewModel(new ProjectAdapterHeaderViewModel(group, mDarkText, group.expanded, isHighlighted(group)));

    }

    @Override
    public void onBindChildViewHolder(ProjectBindingHolder holder, int groupPosition, int childPosition, int viewType) {

        Project project = mProvider.getChildItem(groupPosition, childPosition);

        // A fresh view model is built on every bind, carrying the current reordering flag and
        // highlight state.
        holder.binding.setViewModel(new ProjectAdapterViewModel(null, project, mOnProjectSelectedListener, mDarkText, mCollapseChildsForReordering, isHighlighted(project)));

    }

    /**
     * Looks up the item at mSelectedPosition and compares it with equals. It returns false for a
     * null object or when nothing is selected, and it costs one provider lookup per bound row.
     */
    private boolean isHighlighted(Object object) {

        if (object == null) {
            return false;
        }

        if (mSelectedPosition != null) {
            Object item = mProvider.getItem(mSelectedPosition);
            if (item != null && item.equals(object)) {
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(FolderBindingHolder holder, int groupPosition, int x, int y, boolean expand) {

        ProjectGroup group = mProvider.getGroupItem(groupPosition);

        // A group with a null or empty name cannot be expanded or collapsed by the user. The same
        // test blocks dragging in onCheckGroupCanStartDrag.
        if (group.getName() == null || group.getName().length() == 0) {
            return false;
        } else {
            return true;
        }
    }

// endregion

// region ExpandableDraggableItemAdapter

    @Override
    public boolean onCheckGroupCanDrop(int fromGroupPosition, int toGroupPosition) {
        return true;
    }

    @Override
    public boolean onCheckChildCanDrop(int fromGroupPosition, int fromChildPosition, int toGroupPosition,
                                       int toChildPosition) {
        return true;
    }

    @Override
    public boolean onCheckGroupCanStartDrag(FolderBindingHolder holder, int groupPosition, int x, int y) {

        ProjectGroup group = mProvider.getGroupItem(groupPosition);

        if (group.getName() == null || group.getName().length() == 0) {
            return false;
        }

        return true;
    }

    @Override
    public boolean onCheckChildCanStartDrag(ProjectBindingHolder holder, int groupPosition, int childPosition, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetGroupItemDraggableRange(FolderBindingHolder holder, int groupPosition) {
        // The range is inclusive of both ends and leaves out the last group. For example, with 5
        // groups the range is 0 to 3, so index 4 never takes part in a move.
        return new ItemDraggableRange(0, getGroupCount() - 2); // Groups can't be moved onto the last position.
    }

    @Override
    public ItemDraggableRange onGetChildItemDraggableRange(ProjectBindingHolder holder, int groupPosition,
                                                           int childPosition) {
        return null;
    }

    @Override
    public void onMoveGroupItem(int fromGroupPosition, int toGroupPosition) {

        // A group move shifts group indices, so reloadData refreshes the provider and
        // resynchronises the expansion state for the new order.
        if (isMoveAllowed) {
            mProvider.moveGroupItem(fromGroupPosition, toGroupPosition);
            reloadData();
        }

    }

    @Override
    public void onMoveChildItem(int fromGroupPosition, int fromChildPosition, int toGroupPosition,
                                int toChildPosition) {

        // A child move is only forwarded to the provider, without reloading or re-syncing
        // expansion.
        if (isMoveAllowed) {
            mProvider.moveChildItem(fromGroupPosition, fromChildPosition, toGroupPosition, toChildPosition);
        }
    }

    // The list's view model follows drags through the drag manager's listener.

    @Override
    public void onGroupDragStarted(int groupPosition) {
    }

    @Override
    public void onChildDragStarted(int groupPosition, int childPosition) {
    }

    @Override
    public void onGroupDragFinished(int fromGroupPosition, int toGroupPosition, boolean result) {
    }

    @Override
    public void onChildDragFinished(int fromGroupPosition, int fromChildPosition, int toGroupPosition, int toChildPosition, boolean result) {
    }

// endregion
}
