/*
 * Shows a project's labels in a RecyclerView, lets the user mark labels as selected and edit their
 * names in place, and writes the changes to the DBFlow database. setLabels replaces the list and
 * rebuilds the selection from the adapter's own Label objects. Each bind builds a
 * LabelAdapterViewModel that gets this adapter as its listener, so editLabel and
 * onLabelSelectionChanged come back here. Typed text goes straight into the Label at the holder's
 * current position, so saveLabels must run after editing to store names and drop blank labels.
 * mEditMode and mCurrentEdit are shared by all rows, and every change to them redraws the whole
 * list.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterLabelBinding;
import com.quadaro.meistertask.viewmodel.adapter.LabelAdapterViewModel;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Label;
import com.quadaro.shared.model.Label_Table;
import com.quadaro.shared.model.Project;
import watcher.SimpleTextWatcher;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LabelAdapterView extends RecyclerView.Adapter<LabelAdapterView.BindingHolder>
    implements LabelAdapterViewModel.OnEditModeListener {

    private Context mContext;
    private boolean mEditMode = false;
    /**
     * Index of the one row shown in edit state, or -1 for none; addLabel sets it to 0 and
     * setEditMode(false) resets it.
     */
    private int mCurrentEdit = -1;
    private List<Label> mLabels = new ArrayList<>();
    /**
     * Starts as the caller's list, but convertCurrentSelected swaps in a new list, so after
     * setLabels getCurrentSelected returns a different list object than the constructor received.
     */
    private List<Label> mCurrentSelected;

    public LabelAdapterView(Context context, List<Label> currentSelected) {
        super();
        this.mContext = context;
        mCurrentSelected = currentSelected;
        // Stable ids come from getItemId, which uses each label's internal-or-remote id.
        setHasStableIds(true);
    }

    /**
     * Keeps the given list itself, so addLabel and saveLabels later add to and remove from the
     * caller's list.
     */
    public void setLabels(List<Label> labels) {
        mLabels = labels;
        // Must run after mLabels is assigned, because it matches the selection against the new
        // list.
        convertCurrentSelected();
        notifyDataSetChanged();
    }

    private void printLabels() {
        for (int i = 0; i < mLabels.size(); i++) {
            Timber.d(mLabels.get(i).toString());
        }
    }

    /**
     * Labels with a negative remote id first take the remote id of the stored row matched by
     * internal id or by that remote id. Named labels are then saved, while blank ones are deleted
     * from the database if stored and removed from the list. Example: names "Bug" and "  " save
     * the first and drop the second.
     */
    public void saveLabels() {
        Timber.d("saveLabels %s", mLabels.size());
        List<Label> toDelete = new ArrayList<>();

        for (int i = 0; i < mLabels.size(); i++) {
            //a label with a negative remote id takes the remote id of the stored label
            if (mLabels.get(i).getRemoteId() < 0) {
                // querySingle gives null when no row matches, and then the label keeps its
                // negative remote id.
                Label label = SQLite
                    .select()
                    .from(Label.class)
                    .where(Label_Table.internalID.is(mLabels.get(i).getInternalID()))
                    .or(Label_Table.remoteId.is(mLabels.get(i).getRemoteId()))
                    .querySingle();

                if (label != null) {
                    mLabels.get(i).setRemoteId(label.getRemoteId());
                }
            }

            Label label = mLabels.get(i);
            // trim makes a whitespace-only name count as empty.
            if (label.name == null || label.name.trim().isEmpty()) {
                //not save now for later delete
                toDelete.add(label);
            } else {
                label.save();
            }
        }

        Timber.d("toDelete %s", toDelete.size());

        // Deleting only after the loop keeps the indexed loop from running over a list that is
        // shrinking.
        if (toDelete.size() > 0) {
            for (int i = 0; i < toDelete.size(); i++) {
                Label label = toDelete.get(i);
                // A label added by addLabel and never saved has no row, so it is only removed from
                // the list.
                if (label.exists()) {
                    label.delete();
                }
            }
            mLabels.removeAll(toDelete);
            notifyDataSetChanged();
        }
    }

    @Override public long getItemId(int position) {
        return (int) mLabels.get(position).getInternalOrRemoteId();
    }

    /**
     * Rebuilds the selection from objects in mLabels whose remote id equals that of a previously
     * selected label, so later contains and remove calls find the objects the rows show. Example:
     * selected ids 5 and 9 with list ids 5 and 7 give a selection holding only list label 5. If
     * two list labels share a remote id, both are added.
     */
    private void convertCurrentSelected() {
        // A copy is needed because mCurrentSelected is replaced on the next line.
        List<Label> currentSelected = new ArrayList<>(this.mCurrentSelected);
        mCurrentSelected = new ArrayList<>();

        for (int i = 0; i < currentSelected.size(); i++) {
            for (int j = 0; j < mLabels.size(); j++) {
                if (currentSelected.get(i).getRemoteId() == mLabels.get(j).getRemoteId()) {
                    mCurrentSelected.add(mLabels.get(j));
                }
            }
        }
    }

    public void addLabel(Project project) {
        Timber.d("addLabel");
        // The mask drops the alpha byte and %06X writes the RGB part as six uppercase hex digits,
        // so 0xFF2196F3 becomes "2196F3".
        Label label = BaseMeisterModel.createEntity(Label.class);
        label.color = String.format("%06X", 0xFFFFFF & ContextCompat.getColor(mContext, R.color.picker_1));
        label.projectId = project.getRemoteId();
        mLabels.add(0, label);
        // The new label opens in edit state at the top. It is not stored until saveLabels runs.
        mCurrentEdit = 0;
        notifyDataSetChanged();
    }

    public List<Label> getCurrentSelected() {
        return mCurrentSelected;
    }

    @Override @NonNull public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        AdapterLabelBinding binding = DataBindingUtil.inflate(layoutInflater,
            R.layout.adapter_label, parent, false);

        return new BindingHolder(binding);
    }

    @Override public void onBindViewHolder(@NonNull final BindingHolder holder, final int position) {
        AdapterLabelBinding binding = holder.binding;

        // A listener is added on every bind, after the previous ones are cleared. onViewRecycled
        // and onViewDetachedFromWindow also remove them, so a reused view does not write names
        // into other rows.
        binding.labelEditext.clearTextChangedListeners();
        binding.labelEditext.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void onTextChange(String text) {
                //Because the adapter recycle the same view
                // we have to get the current adapter position for update the model
                int currentPosition = holder.getAdapterPosition();
                // The adapter position is -1 if no adapter position found
                if (currentPosition >= 0 && currentPosition < mLabels.size()) {
                    mLabels.get(currentPosition).name = text;
                }
            }
        });

        // The model gets the label, the shared edit mode, whether this row is the one being
        // edited, its bind-time position, this adapter as listener and whether the label is
        // selected.
        LabelAdapterViewModel model = new LabelAdapterViewModel(
            null,
            mContext,
            mLabels.get(position),
            mEditMode,
            mCurrentEdit == position,
            position,
            this,
            mCurrentSelected.contains(mLabels.get(position)));

        binding.setViewModel(model);
    }

    @Override public void onViewRecycled(@NonNull BindingHolder holder) {
        holder.binding.labelEditext.clearTextChangedListeners();
        super.onViewRecycled(holder);
    }

    @Override public void onViewDetachedFromWindow(@NonNull BindingHolder holder) {
        holder.binding.labelEditext.clearTextChangedListeners();
        super.onViewDetachedFromWindow(holder);
    }

    @Override public int getItemCount() {
        return mLabels.size();
    }

    /**
     * Leaving edit mode also closes the row being edited, while entering it keeps mCurrentEdit as
     * it is.
     */
    public void setEditMode(boolean editMode) {
        if (editMode == false) {
            mCurrentEdit = -1;
        }
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * A single index means only one row is in edit state at a time.
     */
    @Override public void editLabel(int position) {
        mCurrentEdit = position;
        notifyDataSetChanged();
    }

    /**
     * Adds only when absent, so the selection holds no duplicates. Removing a label that is not in
     * the selection leaves the list unchanged.
     */
    @Override public void onLabelSelectionChanged(boolean selected, Label label) {
        if (!selected) {
            mCurrentSelected.remove(label);
        } else if (!mCurrentSelected.contains(label)) {
            mCurrentSelected.add(label);
        }
    }

    /**
     * Holds the binding so onBindViewHolder and the recycle and detach hooks can reach the text
     * field.
     */
    static class BindingHolder extends RecyclerView.ViewHolder {
        private AdapterLabelBinding binding;

        BindingHolder(AdapterLabelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
