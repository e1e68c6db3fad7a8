/*
 * Shows the current user's profile through a UserProfileViewModel and records a screen view on
 * each resume. The activity also serves as the listener for list dialogs from the dialog library.
 * It forwards the position of the chosen item to the view model as the due date time.
 */
package com.quadaro.meistertask.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.avast.android.dialogs.iface.IListDialogListener;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.ActivityUserProfileBinding;
import com.quadaro.meistertask.util.UsageTracker;
import com.quadaro.meistertask.viewmodel.UserProfileViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class UserProfileActivity extends BaseViewActivity implements IListDialogListener
{
    UserProfileViewModel mUserProfileViewModel;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, UserProfileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ActivityUserProfileBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_user_profile);
        binding.setViewModel(mUserProfileViewModel);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        UsageTracker.trackScreenView("User-Profile");
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState)
    {
        mUserProfileViewModel = new UserProfileViewModel(savedInstanceState, this);
        return mUserProfileViewModel;
    }

    @Override
    public void onListItemSelected(CharSequence value, int number, int requestCode)
    {
        // Only the position is used, while the value text and request code are ignored. Any list
        // dialog reporting to this activity is therefore treated as the due date time choice.
        mUserProfileViewModel.setDueDateTime(number);
    }
}
