/*
 * Backs the subscribers row of a task detail list. The subscriber list goes through data binding
 * to a static adapter, which fills a flow layout with one avatar per person. Any click on the row
 * asks the edit listener to edit watching, and unlike the labels row it does not check the
 * editable flag first.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener;
import com.quadaro.shared.model.Person;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class TaskDetailAdapterSubscribersViewModel extends TaskDetailAdapterViewModel
{

    private List<Person> mSubscribers;
    private Context mContext;
    private OnTaskEditRequestListener mOnTaskEditRequestListener;

    public TaskDetailAdapterSubscribersViewModel(@Nullable Bundle vmBundle, List<Person> subscribedPeople,
                                                 Context context, OnTaskEditRequestListener onTaskEditRequestListener)
    {
        super(vmBundle);
        mSubscribers = subscribedPeople;
        mContext = context;
        mOnTaskEditRequestListener = onTaskEditRequestListener;
    }

    @Bindable
    public List<Person> getSubscribers()
    {
        return mSubscribers;
    }

    public void onItemClicked(View view)
    {
        mOnTaskEditRequestListener.editWatching();
    }

    @BindingAdapter("bind:taskSubscribers")
    public static void setSubscribers(FlowLayout flowLayout, List<Person> subscribers)
    {
        // Removes old avatars so that a rebind never duplicates them.
        flowLayout.removeAllViews();
        // getDimension returns pixels as a float, and the cast truncates, so for example 63.0 px
        // becomes 63 and 5.25 px becomes 5.
        int size = (int) flowLayout.getContext().getResources().getDimension(R.dimen.dimen24dp);
        int padding = (int) flowLayout.getContext().getResources().getDimension(R.dimen.dimen2dp);
        for (int i = 0, len = subscribers.size(); i < len; i++)
        {
            AvatarView avatarView = new AvatarView(flowLayout.getContext());
            // Each avatar is a square of the 24dp size with 2dp padding on all four sides, so the
            // picture spans the size minus two paddings.
            avatarView.setLayoutParams(new FlowLayout.LayoutParams(size, size));
            avatarView.setPadding(padding, padding, padding, padding);

            Person subscriber = subscribers.get(i);
            avatarView.setupWithPerson(subscriber);

            flowLayout.addView(avatarView);
        }
    }
}
