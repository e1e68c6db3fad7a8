/*
 * Shows projects as a flat RecyclerView list of Content wrappers, each tagged as a project or
 * folder type and carrying a long id used as its stable id. setProjects wraps each project and,
 * when dark text is off, puts a folder header entry after every project whose index is divisible
 * by 3. Project rows bind a ProjectAdapterViewModel that reports to OnProjectSelectedListener;
 * header rows get no bound data. A DragAndDropHelper attached through setChecklistDragAndDrop lets
 * a long-press drag reorder rows by swapping entries in mContents, and tells the listener which
 * project is being edited while a drag is active.
 */
package com.quadaro.meistertask.view.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterProjectBinding;
import com.quadaro.meistertask.databinding.AdapterProjectHeaderBinding;
import com.quadaro.meistertask.viewmodel.adapter.ProjectAdapterViewModel;
import com.quadaro.shared.model.Project;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.BindingHolder> {

    /**
     * Row type tags. onCreateViewHolder inflates the header layout for any value other than
     * TYPE_PROJECT.
     */
    private static final int TYPE_FOLDER = 1;
    private static final int TYPE_PROJECT = 2;

    List<Content> mContents = new ArrayList<>();
    OnProjectSelectedListener mOnProjectSelectedListener;
    boolean mDarkText;

    public ProjectAdapter(OnProjectSelectedListener listener, boolean darkText) {
        mOnProjectSelectedListener = listener;
        mDarkText = darkText;
        setHasStableIds(true);
    }

    public void setProjects(List<Project> projects) {
        Timber.d("set new project list sizeChanged %s = %s", projects.size(), projects.size());

        List<Content> contents = new ArrayList<>();

        for (int i = 0; i < projects.size(); i++) {
            Content contentProject = new Content(projects.get(i));
            contents.add(contentProject);
            // Example: seven projects with dark text off give P0 H0 P1 P2 P3 H3 P4 P5 P6 H6, which
            // is 10 entries. With dark text on, only the projects are listed.
            if (i % 3 == 0 && !mDarkText) {
                // The header's id comes from its Folder.
                Content contentFolder = new Content(new Folder("Header " + i));
                contents.add(contentFolder);
            }
        }

        // The new list replaces the old one whole, followed by a full refresh.
        this.mContents = contents;
        notifyDataSetChanged();
    }

    @Override public int getItemViewType(int position) {
        return mContents.get(position).type;
    }

    @Override public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_PROJECT) {
            AdapterProjectBinding binding = DataBindingUtil.inflate(layoutInflater,
                    R.layout.adapter_project, parent, false);

            return new BindingHolder(binding);
        } else {
            AdapterProjectHeaderBinding binding = DataBindingUtil.inflate(layoutInflater,
                    R.layout.adapter_project_header, parent, false);

            return new BindingHolder(binding);
        }
    }

    @Override public void onBindViewHolder(BindingHolder holder, int position) {

        Content content = mContents.get(position);

        // The holder's binding matches content.type because both come from getItemViewType for
        // this position, so the cast that follows fits.
        if (content.type == TYPE_PROJECT) {
            Project project = (Project) content.content;
            AdapterProjectBinding binding = (AdapterProjectBinding) holder.binding;
            binding.setViewModel(new ProjectAdapterViewModel(null, project, mOnProjectSelectedListener, mDarkText, false, false));
        } else {
            Folder folder = (Folder) content.content;
            AdapterProjectHeaderBinding binding = (AdapterProjectHeaderBinding) holder.binding;
        }
    }


    /**
     * Projects give their internal-or-remote id. Folders give a random id that is drawn again
     * whenever setProjects builds new headers.
     */
    @Override public long getItemId(int position) {
        return mContents.get(position).id;
    }

    @Override public int getItemCount() {
        return mContents.size();
    }

    /**
     * Stores the generic binding; onBindViewHolder casts it according to the row type.
     */
    public static class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnProjectSelectedListener {
        void projectSelected(Project project);
        void editProject(Project project);
        void editFolder(Project project);
    }

    public class Folder {
        long id = new Random().nextLong();
        public String name;
        public boolean expanded = false;


        public Folder(String name) {
            this.name = name;
        }
    }

    /**
     * Pairs a row's payload with its type tag and stable id. The type decides both the layout and
     * how content is cast.
     */
    public class Content {
        int type;
        long id;
        Object content;

        public Content(Project content) {
            this.type = TYPE_PROJECT;
            this.id = content.getInternalOrRemoteId();
            this.content = content;
        }

        public Content(Folder content) {
            this.type = TYPE_FOLDER;
            this.id = content.id;
            this.content = content;
        }

        public Content(int type, long id, Object content) {
            this.type = type;
            this.id = id;
            this.content = content;
        }
    }

////////////////////////////
// Drag and drop section
////////////////////////////


    public void setChecklistDragAndDrop(RecyclerView recyclerView) {
        // Each call builds a new helper, and all drag state lives in that helper instance.
        ItemTouchHelper ith = new ItemTouchHelper(new DragAndDropHelper());
        ith.attachToRecyclerView(recyclerView);
    }

    /**
     * Project rows swap the two entries; positions out of range are caught and logged, and the
     * method returns without notifying. Folder rows are swapped only when moving to a higher
     * index. Example: a folder dragged from 5 to 4 leaves the list unchanged and sends no notify.
     */
    public void moveCheckListItem(int fromPosition, int toPosition, int type) {

        if (type == TYPE_PROJECT) {
            try {
                Collections.swap(mContents, fromPosition, toPosition);
            } catch (IndexOutOfBoundsException e) {
                Timber.d("Move project item out of bounds mContents %s, from %s, to %s", mContents.size(), fromPosition, toPosition);
                return;
            }
        } else {
            // true when moving toward a higher index, which is down in a vertical list.
            boolean directionRight = fromPosition < toPosition;
            if (directionRight) {
                Collections.swap(mContents, fromPosition, toPosition);
            } else {
                for (int i = fromPosition; i < mContents.size(); i++) {
                    int contentType = mContents.get(i).type;
                }
                return;
            }
        }


        // Report the move so the dragged view stays bound.
        notifyItemMoved(fromPosition, toPosition);
    }

///////////////////////////////
///   DragAndDropHelper Class
///////////////////////////////

    private class DragAndDropHelper extends ItemTouchHelper.SimpleCallback {

        /**
         * mFrom is the position where the current drag began and is set only on the first onMove;
         * mTo is the latest target. clearView resets both.
         */
        private Integer mFrom = null;
        private Integer mTo = null;
        /**
         * Id of the entry whose edit was announced; null means none, which lets clearEdit act only
         * once.
         */
        private Long mSelectedId = null;

        public DragAndDropHelper() {
            // Drags can go up or down; no swipe directions are set.
            super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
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


        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // A null holder, such as on release, returns here, so clearEdit is not called from
            // this method in that case.
            if (viewHolder == null) return;
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                // Starting a long-press drag announces the dragged row to the listener as being
                // edited.
                setEditPosition(viewHolder.getAdapterPosition());
            } else {
                clearEdit();
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // The first move clears the edit announcement, records the start position once, and
            // swaps using the dragged entry's type. It returns true for every move.
            Timber.d("onMove %s", mSelectedId);

            //if we are moving then erase current selected
            clearEdit();

            int fromPosition = viewHolder.getAdapterPosition();
            if (mFrom == null) {
                mFrom = fromPosition;
            }
            mTo = target.getAdapterPosition();

            // The type is read before the swap, while the dragged entry still sits at
            // fromPosition.
            int fromType = mContents.get(fromPosition).type;

            moveCheckListItem(fromPosition, mTo, fromType);

            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return super.getDragDirs(recyclerView, viewHolder);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (mFrom != null) {
                Integer to = mTo;
            }
            // Reset so the next drag records its own start position.
            mTo = null;
            mFrom = null;
        }

        /**
         * A project row sends that project to editProject, and a folder row sends null to
         * editFolder. Both record the entry id so clearEdit knows an edit is open.
         */
        private void setEditPosition(int position) {
            Content content = mContents.get(position);
            if (content.type == TYPE_PROJECT) {
                mOnProjectSelectedListener.editProject((Project) content.content);
            } else {
                mOnProjectSelectedListener.editFolder(null);
            }
            mSelectedId = content.id;
        }

        /**
         * Sends null to both callbacks, then ignores further calls until setEditPosition records a
         * new id.
         */
        private void clearEdit() {
            if (mSelectedId == null) return; //in the case we have already clearEdit
            mSelectedId = null;
            mOnProjectSelectedListener.editProject(null);
            mOnProjectSelectedListener.editFolder(null);
        }
    }
}
