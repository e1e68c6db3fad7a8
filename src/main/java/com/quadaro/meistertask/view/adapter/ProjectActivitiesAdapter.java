/*
 * Lists a project's activity entries using the task-detail activity row, building a new
 * TaskDetailAdapterActivityViewModel around an ActivityModel on every bind. Whether rows can be
 * edited is decided once, in the constructor, from the current user's role in the project.
 * setActivities replaces the list. The adapter is also the vote listener: a vote click toggles the
 * vote on the model and does not notify the adapter.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterTaskDetailActivityBinding;
import com.quadaro.meistertask.model.ActivityModel;
import com.quadaro.meistertask.viewholders.ActivityBindingHolder;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterActivityViewModel;
import com.quadaro.shared.model.Activity;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Role;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class   ProjectActivitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TaskDetailAdapterActivityViewModel.OnVoteButtonClickListener {

    /**
     * setActivities replaces this with the caller's list.
     */
    List<Activity> mActivities = new ArrayList<>();
    Context mContext;
    Resources mResources;
    boolean mIsEditable;

    public ProjectActivitiesAdapter(Context context, long projectId) {
        super();
        mContext = context;
        mResources = mContext.getResources();
        setHasStableIds(true);
        // If no project is found, mIsEditable keeps its default of false.
        Project project = Project.findModelWithId(Project.class, projectId);

        if (project != null) {
            // Admin and member roles can edit; any other role sees rows read-only.
            this.mIsEditable = project.getCurrentUserRoleType().isType(Role.Type.ADMIN.INSTANCE, Role.Type.MEMBER.INSTANCE);
        }
    }

    public void setActivities(List<Activity> activities) {
        this.mActivities = activities;
        Timber.d("Reload Project Activities from setActivities");
        notifyDataSetChanged();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AdapterTaskDetailActivityBinding binding = DataBindingUtil.inflate(inflater, R.layout.adapter_task_detail_activity, parent, false);
        return new ActivityBindingHolder(binding);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityBindingHolder activityHolder = (ActivityBindingHolder) holder;

        // A fresh model is built on each bind, so a recycled row keeps nothing from the activity
        // it showed before.
        TaskDetailAdapterActivityViewModel activityViewModel = new TaskDetailAdapterActivityViewModel(null, new ActivityModel(mContext, mActivities.get(position), mResources), mContext, this, null, true);
        activityViewModel.setEditable(mIsEditable);
        activityHolder.mBinding.setViewModel(activityViewModel);
    }

    @Override public int getItemCount() {
        return mActivities.size();
    }

    /**
     * The remote id serves as the stable id set up in the constructor.
     */
    @Override public long getItemId(int position) {
        return mActivities.get(position).getRemoteId();
    }

    /**
     * The view type is the activity's remote id narrowed to int. onCreateViewHolder ignores it and
     * inflates the same layout for every type.
     */
    @Override public int getItemViewType(int position) {
        return (int) mActivities.get(position).getRemoteId();
    }

    @Override
    public void onVoteButtonClick(View view, ActivityModel activityModel) {
        // The vote is toggled on the model only; this method makes no notify call.
        activityModel.toggleVote();
        Timber.d("Reload Project Activities from onVoteButtonClick");
    }
}
