/*
 * Shows the user's notifications by binding a UserNotificationListViewModel to its layout. The
 * view model is created from the saved state and the fragment's context. onCreateView binds the
 * field that createViewModel sets, so that method must run first. getInstance sets no arguments,
 * so nothing extra is needed to rebuild the fragment.
 */
package com.quadaro.meistertask.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.FragmentUserNotificationListBinding;
import com.quadaro.meistertask.viewmodel.UserNotificationListViewModel;
import com.quadaro.shared.mvvm.view.ViewModelFragment;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class UserNotificationsListFragment extends ViewModelFragment
{
    UserNotificationListViewModel mUserNotificationListViewModel;

    public static UserNotificationsListFragment getInstance()
    {
        return new UserNotificationsListFragment();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FragmentUserNotificationListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_notification_list, container, false);
        binding.setViewModel(mUserNotificationListViewModel);
        return binding.getRoot();
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState)
    {
        // getContext is null while the fragment is detached, so this call has to happen after
        // attachment.
        mUserNotificationListViewModel = new UserNotificationListViewModel(savedInstanceState, getContext());
        return mUserNotificationListViewModel;
    }
}
