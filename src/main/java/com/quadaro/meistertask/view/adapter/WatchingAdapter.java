/*
 * Lists people as watcher rows and marks each one as subscribed when its remote id is a key in the
 * task-subscription map. Each bind builds a WatcherAdapterViewModel from the person, that
 * subscribed flag, the adapter-wide editable flag and the selection callback. setMembers replaces
 * the list and refreshes it. The subscription map is replaced separately, without a refresh.
 */
package com.quadaro.meistertask.view.adapter;

import android.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.AdapterWatcherBinding;
import com.quadaro.meistertask.viewmodel.adapter.WatcherAdapterViewModel;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.TaskSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WatchingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Person> mMembers;
    private boolean mIsEditable;
    private WatcherAdapterViewModel.OnPersonSelected mOnPersonSelected;
    /**
     * Keyed by person remote id, and only the presence of a key is checked.
     */
    private HashMap<Long, TaskSubscription> mTaskSubscriptionHashMap;


    public WatchingAdapter(WatcherAdapterViewModel.OnPersonSelected onPersonSelected) {
        mMembers = new ArrayList<>();
        // Until setMembers says otherwise, rows are editable and the list is empty.
        mIsEditable = true;
        mOnPersonSelected = onPersonSelected;
        mTaskSubscriptionHashMap = new HashMap<>();
        setHasStableIds(true);
    }

    /**
     * Stores the caller's list reference as-is and redraws every row with the new editable flag.
     */
    public void setMembers(List<Person> members, boolean isEditable) {
        mIsEditable = isEditable;
        mMembers = members;
        notifyDataSetChanged();
    }

    /**
     * Shorthand for an editable list.
     */
    public void setMembers(List<Person> members) {
        setMembers(members, true);
    }

    /**
     * Issues no notify call, so rows already bound keep their old subscribed state until they are
     * bound again.
     */
    public void setTaskSubscriptionHashMap(HashMap<Long, TaskSubscription> taskSubscriptionHashMap) {
        mTaskSubscriptionHashMap = taskSubscriptionHashMap;
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are the people's remote ids, so the same person listed twice would give two
        // rows one id.
        return mMembers.get(position).getRemoteId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AdapterWatcherBinding watcherBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_watcher, parent, false);
        return new WatcherBinding(watcherBinding);
    }

    /**
     * The subscribed flag is recomputed on every bind with a map lookup on the person's remote id.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WatcherBinding)holder).mBinding.setViewModel(new WatcherAdapterViewModel(mMembers.get(position), mTaskSubscriptionHashMap.containsKey(mMembers.get(position).getRemoteId()), mIsEditable, mOnPersonSelected));
    }

    @Override
    public int getItemCount() {
        return mMembers.size();
    }

    /**
     * One layout serves every row, so this single holder wraps the watcher binding and its root
     * view.
     */
    public class WatcherBinding extends RecyclerView.ViewHolder {
        public AdapterWatcherBinding mBinding;
        public WatcherBinding(AdapterWatcherBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }
}
