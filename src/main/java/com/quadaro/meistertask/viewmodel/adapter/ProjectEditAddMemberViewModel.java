/*
 * Backs the add-member entry of a project edit screen: a click starts AddMemberActivity for the
 * stored project's remote id, using the context given at construction.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quadaro.meistertask.view.AddMemberActivity;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class ProjectEditAddMemberViewModel extends ViewModel {

    private Project mProject;
    private Context mContext;

    public ProjectEditAddMemberViewModel(@Nullable Bundle savedInstanceState, Project project, Context context) {
        super(savedInstanceState);
        mProject = project;
        mContext = context;
    }

    public void onClick(View v) {
        // The project must be non-null by the time of a click.
        AddMemberActivity.start(mContext, mProject.getRemoteId());
    }
}
