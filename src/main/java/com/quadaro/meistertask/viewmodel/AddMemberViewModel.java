/*
 * Drives a screen that adds people to an existing project, chosen either from autocomplete
 * suggestions or as typed email addresses. Suggestions come from two chained async queries started
 * in getAdapter: first the project's current rights, then every Person outside that set, appended
 * to the adapter that setAutocompleteAdapter installs. Picked people and accepted emails collect
 * in mSelectedUsers and mSelectedEmails and are shown in mMemberAdapter. The save menu item calls
 * inviteMembers, which writes new email Persons and one ProjectRight per person in a single
 * transaction, and then closes the activity.
 */
package com.quadaro.meistertask.viewmodel;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.EmailValidator;
import com.quadaro.meistertask.view.adapter.MemberAdapter;
import com.quadaro.meistertask.viewmodel.adapter.PersonArrayAdapter;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Person_Table;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectRight;
import com.quadaro.shared.model.ProjectRight_Table;
import com.quadaro.shared.model.Project_Table;
import com.quadaro.shared.model.Role;
import watcher.SimpleTextWatcher;
import com.quadaro.shared.util.TransactionHandler;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller used to manage project team members.
 */
public class AddMemberViewModel extends BaseRecyclerViewViewModel {
    /**
     * Latest description text, replaced on every edit by the watcher from
     * getTextWatcherDescription.
     */
    String mDescription;

    /**
     * Addresses accepted by EmailValidator; inviteMembers turns each one into a new Person.
     */
    List<String> mSelectedEmails = new ArrayList<>();
    /**
     * People picked from the suggestions; they get a ProjectRight but no new Person row.
     */
    List<Person> mSelectedUsers = new ArrayList<>();

    /**
     * Message copied onto every ProjectRight; starts as the localized default set in the
     * constructor and is replaced, trimmed, on each edit.
     */
    private String mInviteText = "";
    /**
     * Raw autocomplete text not yet turned into a member; inviteMembers still adds it if it is a
     * valid email, so a typed address counts even without the editor action.
     */
    private String mPendingUserInput = "";

    AppCompatActivity mActivity;
    private PersonArrayAdapter mAutoCompleteAdapter;

    MemberAdapter mMemberAdapter;
    long mProjectId;

    public AddMemberViewModel(@Nullable Bundle savedInstanceState, AppCompatActivity activity, long projectId) {
        super(savedInstanceState);
        mActivity = activity;
        mProjectId = projectId;

        mInviteText = mActivity.getString(R.string.Hey_guys__let_s_use_Meistertask_for_our_awesome_new_project);
    }

    @Override
    public AppCompatActivity getActivity() {
        return mActivity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.edit_section, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish runs right after inviteMembers returns, including when it returned early because
        // the project was not found locally.
        if (item.getItemId() == R.id.save_section) {
            inviteMembers();
            mActivity.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public TextWatcher getTextWatcherDescription() {
        return new SimpleTextWatcher() {
            @Override
            public void onTextChange(String text) {
                mDescription = text;
            }
        };
    }

    @Bindable
    public TextWatcher getInviteTextChangeListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mInviteText = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    public void inviteMembers() {
        String inviteText = mInviteText;

        if (EmailValidator.isValidEmail(mPendingUserInput)) {
            mMemberAdapter.addEmail(mPendingUserInput);
            mSelectedEmails.add(mPendingUserInput);
        }

        // Resolves the project by remote id; without a local row nothing is written at all.
        Project mProject = SQLite.select().from(Project.class).where(Project_Table.remoteId.eq(mProjectId)).querySingle();

        if (mProject == null) {
            return;
        }

        // The default role is applied only when the current user holds a role on this project;
        // otherwise rights keep whatever role createEntity gives them.
        Role role = null;
        if (mProject.getCurrentUserRole() != null) {
            role = Role.getDefaultRole();
        }

        TransactionHandler transactionHandler = new TransactionHandler();

        List<Person> users = new ArrayList<>();
        users.addAll(mSelectedUsers);

        // Each email becomes a Person whose name is also the address, queued before any
        // ProjectRight so it precedes the right pointing to it in the same transaction.
        for (String email : mSelectedEmails) {
            Person entity = BaseMeisterModel.createEntity(Person.class);
            entity.email = email;
            entity.name = email;

            users.add(entity);
            transactionHandler.addItem(entity);
        }

        for (Person person : users) {
            final ProjectRight projectRight = BaseMeisterModel.createEntity(ProjectRight.class);

            projectRight.setProjectId(mProject.getRemoteId());
            projectRight.personId = person.getRemoteId();
            projectRight.inviteText = inviteText;
            projectRight.sendEmail = true;

            // As in AddProjectViewModel, a negative remote id marks a person added by email, so
            // the right is flagged as belonging to a new person.
            if (person.getRemoteId() < 0) {
                projectRight.isNewPerson = true;
            }

            if (role != null) {
                projectRight.setRole(role);
            }

            transactionHandler.addItem(projectRight);
        }

        // All queued Persons and ProjectRights are committed together.
        transactionHandler.commit();
    }

    @Override
    protected RecyclerView.Adapter getAdapter(RecyclerView view) {
        // The adapter is created before the load starts because the load chain and the item
        // listeners write into it.
        mMemberAdapter = new MemberAdapter(mActivity);
        loadAllUsersNotPartOfProject();
        return mMemberAdapter;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @BindingAdapter("setAutocompleteAdapter")
    public static void setAutocompleteAdapter(final AutoCompleteTextView textView, final AddMemberViewModel viewModel) {
        AppCompatActivity activity = viewModel.mActivity;

        List<Person> users = new ArrayList<>();
        final PersonArrayAdapter adapter = new PersonArrayAdapter(activity, users);
        viewModel.mAutoCompleteAdapter = adapter;
        textView.setAdapter(adapter);
        // Suggestions appear after the first typed character.
        textView.setThreshold(1);
        textView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A picked person is shown, remembered for inviteMembers, and the field and
                // pending input are cleared so the pick is not also read as an email.
                Person person = adapter.getItem(position);
                viewModel.mMemberAdapter.addPerson(person);
                viewModel.mSelectedUsers.add(person);
                textView.setText("");
                viewModel.mPendingUserInput = "";
            }
        });

        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewModel.mPendingUserInput = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for any action id and always returns true, so the event is consumed;
                // invalid text simply stays in the field.
                String email = v.getText().toString();
                if (EmailValidator.isValidEmail(email)) {
                    v.setText("");
                    viewModel.mMemberAdapter.addEmail(email);
                    viewModel.mSelectedEmails.add(email);
                    viewModel.mPendingUserInput = "";
                }
                return true;
            }
        });
    }

    /**
     * Two async steps: collect member ids from the project's rights, then load every Person whose
     * id is not among them into the autocomplete adapter.
     */
    private void loadAllUsersNotPartOfProject() {
        //Collect the ids of everyone already in the project
        SQLite.select().from(ProjectRight.class)
                .where(ProjectRight_Table.projectID_remoteId.eq(mProjectId))
                .async().queryListResultCallback(new QueryTransaction.QueryResultListCallback<ProjectRight>() {
            @Override
            public void onListQueryResult(QueryTransaction transaction, @Nullable List<ProjectRight> list) {
                List<Long> projectMemberIds = new ArrayList<>();
                // Rights whose Person cannot be resolved are skipped and add no exclusion.
                for (ProjectRight right : list) {
                    Person person = right.getPerson();
                    if (person != null) {
                        projectMemberIds.add(person.getRemoteId());
                    }
                }

                //We want all users not part of the project

                OperatorGroup group = OperatorGroup.clause();

                // One "remoteId is not" term per member joined with AND; members 3 and 7 give
                // remoteId != 3 AND remoteId != 7.
                for (int i = 0; i < projectMemberIds.size(); i++) {
                    group.and(Operator.op(Person_Table.remoteId.getNameAlias()).isNot(projectMemberIds.get(i)));
                }

                SQLite.select().from(Person.class)
                        .where(group)
                        .async().queryListResultCallback(new QueryTransaction.QueryResultListCallback<Person>() {
                    @Override
                    public void onListQueryResult(QueryTransaction transaction, @Nullable List<Person> list) {
                        // Results are appended, not replacing earlier entries.
                        mAutoCompleteAdapter.addAll(list);
                        mAutoCompleteAdapter.notifyDataSetChanged();
                    }
                }).execute();
            }
        }).execute();
    }
}
