/*
 * Opens the invite screen for one project and binds its layout to an AddMemberViewModel. start
 * packs the project id into the intent, createViewModel reads it back and keeps the model in a
 * field, and onCreate hands that field to the data binding.
 */
package com.quadaro.meistertask.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.ActivityAddMemberBinding;
import com.quadaro.meistertask.viewmodel.AddMemberViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

/**
 * Invites people to a project (the project edit rows open it).
 */
public class AddMemberActivity extends BaseViewActivity
{
    private final static String KEY_PROJECTID = "com.quadaro.shared.AddMemberActivity.KEY_PROJECTID";
    AddMemberViewModel mAddMemberViewModel;

    public static void start(Context context, long projectId)
    {
        Intent intent = new Intent(context, AddMemberActivity.class);
        intent.putExtra(KEY_PROJECTID, projectId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ActivityAddMemberBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_add_member);
        // Relies on createViewModel having already filled the field; if it has not run yet, the
        // layout is bound to a null view model.
        binding.setViewModel(mAddMemberViewModel);
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState)
    {
        // Without the extra, the project id falls back to -1.
        mAddMemberViewModel = new AddMemberViewModel(savedInstanceState, this, getIntent().getLongExtra(KEY_PROJECTID, -1));
        return mAddMemberViewModel;
    }
}
