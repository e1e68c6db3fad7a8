package com.quadaro.meistertask.features.project.info.edit.viewmodel;

import com.quadaro.shared.util.MeistertaskLoginManager;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meisterkit.dialog.OkDialog;
import com.quadaro.meisterkit.dialog.YesNoDialog;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.backdrop.view.BackdropPickerActivity;
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity;
import com.quadaro.meistertask.features.project.assignee.view.AssigneeActivity;
import com.quadaro.meistertask.features.project.customfieldtypes.ui.CustomFieldTypesActivity;
import com.quadaro.meistertask.features.project.info.avatar.view.ProjectIconActivity;
import com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditAdapter;
import com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter.ProjectEditDetailViewModel.ProjectEditActions;
import com.quadaro.meistertask.view.ArchivedTasksActivity;
import com.quadaro.meistertask.view.ProjectActivitiesActivity;
import com.quadaro.meistertask.view.dialogs.MemberRightsDialog;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectRight;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.Role;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Section_Table;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.Task_Table;
import com.quadaro.shared.mvvm.viewmodel.RecyclerViewViewModel2;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.List;

import app.common.util.members.ProjectMembers;
import kotlin.Unit;

/**
 * View model for displaying and editing a Project.
 */
public class EditProjectViewModel extends RecyclerViewViewModel2<Project> implements ProjectEditActions {
    private AppCompatActivity activity;
    private ProjectEditAdapter adapter;

    /**
     * Registered in setRecyclerView and removed in onDestroy. It reaches the activity through this
     * view model, so it must not outlive it.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            super.onScrollStateChanged(recyclerView, newState);
            // Hide keyboard and clear the focus when the user starts dragging
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // The service lookup may return null, and then only the focus is cleared.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
                }

                View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
            }
        }
    };

    /**
     * Constructor to create updated EditProjectViewModel
     *
     * @param savedInstanceState saved state to restore view model too.
     * @param androidActivity    Activity the ViewModel is executed in.
     * @param projectId          id of the project that is edited
     */
    public EditProjectViewModel(Bundle savedInstanceState, AppCompatActivity androidActivity, long projectId) {

        super(savedInstanceState, projectId, true);
        this.activity = androidActivity;
        // The adapter is created once and handed out by createAdapter. It has no project until
        // onModelLoaded runs.
        adapter = new ProjectEditAdapter(activity, this);
    }

    private boolean isRolesAndPermissionsEnabled() {

        // Returns false until the model has loaded.
        Project project = getModel();
        if (project == null) {
            return false;
        }

        return project.isProjectSettingEnabled(ProjectSetting.Name.RolesAndPermissions);
    }

    /**
     * Checks whether the given person is the last admin of the project.
     * If this is true, block the change of his project right and show a dialog.
     *
     * @param person    which person to check for
     * @param role      the current project right of the person
     * @return true if it was blocked, false otherwise
     */
    private boolean blockIfLastAdmin(Person person, ProjectRight role) {
        // A null role never blocks. Only a person whose current role is ADMIN is checked. The
        // person is skipped by remoteId, and the change is allowed as soon as any other member is
        // an admin. Example: with admins A and B, changing A finds B and is allowed. With A as the
        // only admin, the dialog is shown and true is returned. A project whose only member is the
        // person is also blocked. This requires the model to be loaded.
        Role role1 = role.getRole();
        if (role1 == null) {
            return false;
        }

        if (role1.getType() == Role.Type.ADMIN.INSTANCE) {
            boolean adminFound = false;
            for (Person p : getModel().getMembers()) {
                if (p.getRemoteId() == person.getRemoteId()) {
                    continue;
                }

                ProjectRight rightToCheck = getModel().getProjectRight(p.getRemoteId());
                Role roleToCheck = rightToCheck == null ? null : rightToCheck.getRole();
                if (roleToCheck != null && roleToCheck.isType(Role.Type.ADMIN.INSTANCE)) {
                    adminFound = true;
                    break;
                }
            }

            if (!adminFound) {
                OkDialog.OkDialogBuilder builder = OkDialog.builder();
                builder.setMessage(R.string.dialog_edit_last_admin);
                builder.setTitle(R.string.last_admin);
                builder.show(activity.getSupportFragmentManager(), "lastAdmin");
                return true;
            }
        }
        return false;
    }

    private void loadAssignedTasks(Person person) {
        // Looks for a Task assigned to the person in any section of this project. It filters on
        // Section_Table.projectID_remoteId and Task_Table.assigneeID_remoteId. The result goes to
        // TaskQueryListener, which is given the person as well.
        From<Task> query = SQLite.select()
                .from(Task.class);
        query.as("T");
        Join<Section, Task> join =
                query.join(Section.class, Join.JoinType.INNER);

        join.as("S");

        Where<Task> where = join.on(
                Section_Table.remoteId.withTable(NameAlias.of("S"))
                        .eq(Task_Table.sectionID_remoteId))
                .where(Section_Table.projectID_remoteId
                        .eq(Long.valueOf(getModel().getRemoteId())));
        where.and(Task_Table.assigneeID_remoteId.eq(Long.valueOf(person.getRemoteId())));
        com.raizlabs.android.dbflow.sql.queriable.AsyncQuery<Task> query2 = where.async();
        query2.querySingleResultCallback(new TaskQueryListener(this, person));
        query2.execute();
    }

    @Override
    public void openCustomFieldTypes() {

        // This and the other open* methods read getModel().getRemoteId(), so they require the model to
        // be loaded.
        CustomFieldTypesActivity.Companion.start(activity, getModel().getRemoteId());
    }

    @Override
    public void openBackdropPicker() {

        BackdropPickerActivity.Launcher.startWithProject(activity, getModel().getRemoteId());
    }

    @Override
    public void openArchivedTasks() {
        ArchivedTasksActivity.Companion.start(activity, getModel().getRemoteId());
    }

    @Override
    public void confirmDeleteProject() {

        YesNoDialog.YesNoDialogBuilder builder = YesNoDialog.builder();
        builder.setTitle(R.string.delete_project);
        builder.setMessage(R.string.delete_this_project_action_cannot_be_undone);
        builder.setPositiveButtonText(R.string.yes_delete_project);
        // The project is not changed here. Only the listener acts once the user confirms.
        builder.setPositiveClickListener(new DeleteConfirmListener(this));
        builder.show(activity.getSupportFragmentManager(), "deleteProject");
    }

    @Override
    public void openActivities() {
        ProjectActivitiesActivity.start(activity, getModel().getRemoteId());
    }

    @Override
    protected AppCompatActivity getActivity() {

        return activity;
    }

    @Override
    protected void onModelLoaded() {

        super.onModelLoaded();
        // Rows can only be built once the project exists, so the adapter gets it here and not in
        // the constructor.
        adapter.setProject(getModel());
    }

    @Override
    protected boolean hasFixedSize() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {

        return new LinearLayoutManager(activity);
    }

    public void refreshMembers() {
        // Rebinds every row, not only the member rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.Adapter createAdapter(RecyclerView recyclerView) {
        return adapter;
    }

    public Unit updateMemberRole(Person person, Role role) {
        // Does nothing when the person has no ProjectRight, or when the change would remove the
        // last admin. Otherwise the role is set in memory first and then saved, with
        // MemberRoleSaveCallback told the outcome.
        ProjectRight projectRight = getModel().getProjectRight(person.getRemoteId());
        if (projectRight != null) {
            if (!blockIfLastAdmin(person, projectRight)) {
                // update the role in the ProjectRight object
                projectRight.setRole(role);
                // save the ProjectRight object in the database
                projectRight.save(new MemberRoleSaveCallback(this));
            }
        }
        return null;
    }

    public Unit onDeleteCompleted(Boolean ok) {
        // On failure the screen stays as it is. Only a successful delete clears the model and
        // leaves for the dashboard.
        if (ok) {
            // With the model cleared, null-checking paths such as isRolesAndPermissionsEnabled
            // report false.
            setModel(null);
            DashboardActivity.Companion.start(activity);
        }
        return Unit.INSTANCE;
    }

    /**
     * Called when the Archive Project action is confirmed.
     *
     * @param dialogInterface The parent dialogInterface where the action was confirmed.
     * @param i               The positive button ID.
     */
    public void onArchiveConfirmed(DialogInterface dialogInterface, int i) {
        Project project = getModel();
        if (project != null) {
            project.setStatus(Project.ProjectStatus.Archived);
            project.save();
        }

        // The result and finish happen even when no model was loaded. Action code 998 tells the
        // caller the project was archived, as opposed to 999 for trashed.
        Intent intent = new Intent();
        intent.putExtra("PROJECT_ACTION", 998);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Called when a confirmation for removing a Person from a Project is confirmed.
     *
     * @param person          The Person affected by the change.
     * @param dialogInterface The parent dialogInterface where the action was confirmed.
     * @param i               The positive button ID.
     */
    public void onRemoveMemberConfirmed(Person person, DialogInterface dialogInterface, int i) {
        // Removal does not start directly. The person's tasks in this project are looked up first,
        // and onAssigneeResult decides the next step.
        loadAssignedTasks(person);
    }

    /**
     * Called with a Task of the project that is assigned to the given Person, or null if there is none.
     *
     * @param assignedPerson The Person that is about to be removed
     * @param responseCode   The query transaction that loaded the Task
     * @param currentTask    A Task assigned to the Person, or null
     */
    public void onAssigneeResult(Person assignedPerson, QueryTransaction responseCode, Task currentTask) {
        // With no assigned task the member is removed at once. Otherwise no removal is started
        // here, and AssigneeActivity is opened with the project and person ids.
        if (currentTask == null) {
            // The person has no tasks in this project, so remove the member right away
            addJob(ProjectMembers.removeMember(assignedPerson, getModel(), new AssigneeSelectedListener(this)));
        } else {
            AssigneeActivity.Companion.start(activity, getModel().getRemoteId(), assignedPerson.getRemoteId());
        }
    }

    /**
     * Called when a Toolbar menu item has been clicked.
     *
     * @param item The Toolbar Menu item that was clicked.
     * @return always false
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Called when the Trash Project action is confirmed.
     *
     * @param dialogInterface The parent dialogInterface where the action was confirmed.
     * @param i               The positive button ID.
     */
    public void onTrashConfirmed(DialogInterface dialogInterface, int i) {
        Project project = getModel();
        if (project != null) {
            project.setStatus(Project.ProjectStatus.Trashed);
            project.save();
        }

        Intent intent = new Intent();
        // 999 marks trashing for the caller, as opposed to 998 for archiving.
        intent.putExtra("PROJECT_ACTION", 999);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        super.setRecyclerView(recyclerView);
        // listen on scrolling to not allow editing while user is scrolling
        if (recyclerView!=null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void confirmRemoveMember(Person person) {
        // check for rights of current user
        // and cancel if the user has no admin rights and does not want to remove himself
        boolean removesSelf = person.getRemoteId() == MeistertaskLoginManager.INSTANCE.getUserId();
        // This assumes the current user has a role type in this project.
        boolean isAdmin = getModel().getCurrentUserRoleType().isType(Role.Type.ADMIN.INSTANCE);

        // Non-admins may only remove themselves. Admins may remove anyone.
        if (!isAdmin && !removesSelf) {
            // if the user is neither admin nor removing himself, don't show the user option to
            // remove a member
            return;
        }

        // load the ProjectRight currently assigned to the given Person
        ProjectRight projectRight = getModel().getProjectRight(person.getRemoteId());
        // A person without a ProjectRight is ignored silently, with no dialog.
        if (projectRight == null) {
            return;
        }

        // This also applies to leaving: a sole admin cannot remove themselves.
        if (blockIfLastAdmin(person, projectRight)) {
            return;
        }

        // the member is not the last admin, so we can proceed
        String dialogDescription =
                (removesSelf)   ?   activity.getString(R.string.dialog_leave_project_description)
                                :   activity.getString(R.string.dialog_edit_member_description, person.getDisplayName());

        YesNoDialog.YesNoDialogBuilder builder = YesNoDialog.builder();
        builder.setMessage(dialogDescription);
        builder.setPositiveButtonText(R.string.remove);
        builder.setPositiveClickListener(new RemoveMemberListener(this, person));
        builder.setNegativeButtonText(R.string.cancel);
        builder.show(activity.getSupportFragmentManager(), "removeMember");
    }

    @Override
    public void editMemberRights(Person person) {
        // check for rights of current user
        // and cancel if the user has no admin rights
        Role.Type currentUserRole = getModel().getCurrentUserRoleType();
        if (!currentUserRole.isType(Role.Type.ADMIN.INSTANCE)) {
            // if the user is not admin, don't show the user option to edit what could be an admin
            return;
        }

        // can't edit a single role if the feature does not exist
        if (!isRolesAndPermissionsEnabled()) {
            return;
        }

        // All Role rows are loaded, whatever the project. The chosen role reaches updateMemberRole
        // through RoleSelectedListener, which holds the person.
        List<Role> roles = SQLite.select()
                .from(Role.class)
                .queryList();

        CharSequence[] roleNames = new CharSequence[roles.size()];
        for (int i = 0; i < roleNames.length; i++) {
            roleNames[i] = activity.getString(roles.get(i).getType().getNameResource());
        }

        // The dialog gets the application context, not the activity.
        MemberRightsDialog dialog = MemberRightsDialog.newInstance(getActivity().getApplicationContext(),
                new RoleSelectedListener(this, person));
        dialog.showDialog(activity.getSupportFragmentManager(), "memberRights");
    }

    @Override
    public void onDestroy() {
        // The adapter is released before the scroll listener is detached, and only then is the
        // base view model torn down.
        adapter.release();
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView!=null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        super.onDestroy();
    }

    @Override
    public void confirmArchiveProject() {

        YesNoDialog.YesNoDialogBuilder builder = YesNoDialog.builder();
        builder.setTitle(R.string.archive);
        builder.setMessage(R.string.header_archive_project);
        builder.setPositiveButtonText(R.string.archive_now);
        // Archiving is done by ArchiveConfirmListener after the user confirms.
        builder.setPositiveClickListener(new ArchiveConfirmListener(this));
        builder.show(activity.getSupportFragmentManager(), "archiveProject");
    }

    @Override
    public void openProjectIcon() {
        ProjectIconActivity.Companion.start(activity, getModel().getRemoteId());
    }
}
