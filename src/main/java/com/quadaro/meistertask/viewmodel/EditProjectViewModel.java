/*
 * Backs the settings screen for one project, loaded by id: a vertical RecyclerView filled by
 * EditProjectAdapter, whose item clicks come back through the OnProjectDetailItemClickListener
 * methods. The navigation callbacks open other screens with the project's remote id. Archive and
 * delete ask for confirmation, save the new status, and finish with RESULT_OK and a PROJECT_ACTION
 * extra of 998 or 999. Tapping a member lets a project admin pick a new role for that member,
 * unless the member is an admin with no other admin in the project. The project is also saved, if
 * it was found, when the view model is destroyed.
 */
package com.quadaro.meistertask.viewmodel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MenuItem;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.ArchivedTasksActivity;
import com.quadaro.meistertask.features.backdrop.view.BackdropPickerActivity;
import com.quadaro.meistertask.view.ProjectActivitiesActivity;
import com.quadaro.meistertask.view.adapter.EditProjectAdapter;
import com.quadaro.meistertask.viewmodel.adapter.ProjectEditDetailViewModel;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectRight;
import com.quadaro.shared.model.Role;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import timber.log.Timber;

public class EditProjectViewModel extends BaseRecyclerViewViewModel implements ProjectEditDetailViewModel.OnProjectDetailItemClickListener {

    /**
     * Result extra key; its value is PROJECT_ACTION_ARCHIVED or PROJECT_ACTION_DELETED.
     */
    public static final String PROJECT_ACTION = "PROJECT_ACTION";
    public static final int PROJECT_ACTION_ARCHIVED = 998;
    public static final int PROJECT_ACTION_DELETED = 999;

    private AppCompatActivity mActivity;
    private EditProjectAdapter mEditProjectAdapter;
    private Project mProject;

    public EditProjectViewModel(@Nullable Bundle bundle, AppCompatActivity activity, long projectId) {
        super(bundle);

        mActivity = activity;
        mEditProjectAdapter = new EditProjectAdapter(mActivity, this);
        // The lookup can return null, which the log line records. Only onDestroy checks for null;
        // the click callbacks expect a project to have been found.
        mProject = BaseMeisterModel.findModelWithId(Project.class, projectId);
        Timber.d("Edit Project %s", (mProject != null));
        mEditProjectAdapter.setProject(mProject);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is torn down first, then the project is saved if it exists.
        mEditProjectAdapter.onDestroy();

        if (mProject != null) {
            mProject.save();
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter(RecyclerView recyclerView) {
        return mEditProjectAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Lays the settings rows out in a vertical list.
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected AppCompatActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every menu item as not handled.
        return false;
    }

    @Override
    public void onShowActivities() {
        // This and the next two callbacks pass the project's remote id, not its local id.
        ProjectActivitiesActivity.start(mActivity, mProject.getRemoteId());
    }

    @Override
    public void onShowArchivedTasks() {
        ArchivedTasksActivity.Companion.start(mActivity, mProject.getRemoteId());
    }

    @Override
    public void onShowBackgroundPicker() {
        BackdropPickerActivity.Launcher.startWithProject(mActivity, mProject.getRemoteId());
    }

    @Override
    public void onArchiveProject() {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.Archive_Project)
                .setMessage(R.string.Do_you_really_want_to_archive_this_project_)
                .setPositiveButton(R.string.Yes__archive_project_, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Marks the project archived and saves at once, then returns RESULT_OK
                        // with PROJECT_ACTION 998 before finishing.
                        mProject.setStatus(Project.ProjectStatus.Archived);
                        mProject.save();
                        Intent intent = new Intent();
                        intent.putExtra(PROJECT_ACTION, PROJECT_ACTION_ARCHIVED);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //Do nothing
                    }
                }).show();
    }

    @Override
    public void onDeleteProject() {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.Delete_Project)
                .setMessage(R.string.Do_you_really_want_to_delete_this_project_)
                .setPositiveButton(R.string.Yes__delete_project_, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Same flow as archiving, but it sets the Trashed status and returns 999.
                        mProject.setStatus(Project.ProjectStatus.Trashed);
                        mProject.save();
                        Intent intent = new Intent();
                        intent.putExtra(PROJECT_ACTION, PROJECT_ACTION_DELETED);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //Do nothing
                    }
                }).show();
    }

    @Override
    public void onSelectMember(final Person person) {
        // Checks the project's own right (the no-argument getProjectRight). Without a role, or
        // with a non-admin role, a tap on a member does nothing.
        Role role = mProject.getProjectRight().getRole();
        if (role == null || !role.isType(Role.Type.ADMIN.INSTANCE)) {
            return;
        }

        // All roles come from the database; the labels keep the query order, so the selected index
        // maps straight back into roles.
        final List<Role> roles = SQLite.select().from(Role.class).queryList();
        CharSequence[] items = new CharSequence[roles.size()];
        for (int i=0; i<items.length; i++) {
            items[i] = mActivity.getString(roles.get(i).getNameResource());
        }

        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.Permission)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selected) {
                        Role selectedRole = roles.get(selected);
                        // A member with no right in this project is left unchanged.
                        ProjectRight projectRight = mProject.getProjectRight(person.getRemoteId());
                        if (projectRight == null) {
                            return;
                        }
                        // The role is saved only when the change passes the last-admin check, and
                        // the save callback refreshes the list.
                        if (!isUserLastAdmin(person, projectRight)) {
                            projectRight.setRole(selectedRole);
                            projectRight.save(() -> {
                                mEditProjectAdapter.notifyDataSetChanged();
                                return kotlin.Unit.INSTANCE;
                            });
                        }
                    }
                }).show();
    }

    /**
     * Returns true, after showing an info dialog, only when the person's current role is admin and
     * no other member has an admin role. Example: members A (admin) and B (member); changing A is
     * blocked, changing B is not. A non-admin or role-less current role returns false at once.
     */
    private boolean isUserLastAdmin(final Person person, ProjectRight projectRight) {
        Role role = projectRight.getRole();
        if (role == null) {
            return false;
        }
        if (role.getType() == Role.Type.ADMIN.INSTANCE) {
            boolean isAdmin = false;
            // The person being changed is skipped, so only other members count as remaining
            // admins; the first other admin found ends the scan.
            for (Person m: mProject.getMembers()) {
                if (m.getRemoteId() == person.getRemoteId()) {
                    continue;
                }

                ProjectRight right = mProject.getProjectRight(m.getRemoteId());
                role = right != null ? right.getRole() : null;
                if (role != null && role.isType(Role.Type.ADMIN.INSTANCE)) {
                    isAdmin = true;
                    break;
                }
            }
            if (!isAdmin) {
                new AlertDialog.Builder(mActivity)
                        .setTitle(R.string.Information)
                        .setMessage(R.string.You_are_the_last_admin_in_this_project__You_can_t_change_your_role_)
                        .show();
                return true;
            }
        }
        return false;
    }

}
