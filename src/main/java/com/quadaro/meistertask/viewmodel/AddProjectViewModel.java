/*
 * Builds a new project from a name, notes and a member list, and saves it with its default
 * sections. Members come from three places: up to five recent people ranked by how many project
 * rights they hold, results of an async name/email search, and typed email addresses.
 * projectMemberAdapter shows chosen members with delete, searchedMemberAdapter shows search hits
 * to select, and getAdapter hands each to its RecyclerView by id. Choosing or removing a member
 * re-runs the search so results always exclude current members. createProject queues the project,
 * its dashboard order, new email Persons, a right per member including the current user and three
 * sections in one transaction, then opens the project and closes this screen.
 */
package com.quadaro.meistertask.viewmodel;

import com.quadaro.shared.util.MeistertaskLoginManager;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.common.primitives.Longs;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.ShortcutHelper;
import com.quadaro.meistertask.view.ProjectDetailActivity;
import com.quadaro.meistertask.view.adapter.ListBindingAdapters;
import com.quadaro.meistertask.view.adapter.MemberAdapter;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.DashboardOrder;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Person_Table;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectRight;
import com.quadaro.shared.model.ProjectRight_Table;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.util.TransactionHandler;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import com.quadaro.shared.repository.DashboardOrderRepositoryImplFactory;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.util.ArrayList;
import java.util.List;

/**
 * View model for creating a new project with its members
 */
public class AddProjectViewModel extends BaseRecyclerViewViewModel {
    /**
     * Both hold trimmed text from their watchers; createProject trims again before use.
     */
    private String projectName = "";
    private String projectNotes = "";
    private AppCompatActivity mActivity;

    /**
     * Filled once from loadRecentMembers; a tapped entry is removed from it whether or not it was
     * added.
     */
    public final ObservableList<Person> recentMembers = new ObservableArrayList<>();

    /**
     * Assigned in onStart, so callbacks that read it expect onStart to have run.
     */
    private EditText mSearchEditText;
    private MemberAdapter projectMemberAdapter;
    private MemberAdapter searchedMemberAdapter;
    private List<Person> projectMembers = new ArrayList<>();
    private List<String> projectEmails = new ArrayList<>();

    /**
     * Search in flight; cancelled before a new one starts and cleared when results arrive.
     */
    private AsyncQuery<Person> query;

    public AddProjectViewModel(@Nullable Bundle savedInstanceState, AppCompatActivity activity) {
        super(savedInstanceState);

        mActivity = activity;

        // Removing a person re-runs the search so that person can appear in results again;
        // removing an email needs no search because emails are never searched.
        projectMemberAdapter = new MemberAdapter(mActivity, true, new MemberAdapter.Callback() {
            @Override
            public void onMemberDelete(Object item) {
                if (item instanceof Person) {
                    projectMemberAdapter.removePerson((Person) item);
                    projectMembers.remove(item);

                    autocompleteMembers(mSearchEditText.getText().toString());
                } else if (item instanceof String) {
                    projectMemberAdapter.removeEmail((String) item);
                    projectEmails.remove(item);
                }
            }

            @Override
            public void onMemberSelect(Object item) {
            }
        });

        // Clearing the field fires the search watcher with empty text, which empties the result
        // list.
        searchedMemberAdapter = new MemberAdapter(mActivity, false, new MemberAdapter.Callback() {
            @Override
            public void onMemberSelect(Object item) {
                if (item instanceof Person) {
                    projectMemberAdapter.addPerson((Person) item);
                    projectMembers.add((Person) item);
                    mSearchEditText.setText("");
                }
            }

            @Override
            public void onMemberDelete(Object item) {
            }
        });

        // Runs synchronously during construction.
        loadRecentMembers();
    }

    @Override
    public void onStart() {
        super.onStart();

        mSearchEditText = (EditText) mActivity.findViewById(R.id.search_edit_text);
    }

    @Override
    protected RecyclerView.Adapter getAdapter(RecyclerView view) {
        // Only the project_members list gets the removable adapter; every other RecyclerView gets
        // the search results.
        if (view.getId() == R.id.project_members) {
            return projectMemberAdapter;
        } else {
            return searchedMemberAdapter;
        }
    }

    @Override
    protected AppCompatActivity getActivity() {
        return mActivity;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Bindable
    public TextWatcher getNameTextChangeListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                projectName = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    @Bindable
    public TextWatcher getNotesTextChangeListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                projectNotes = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    @Bindable
    public TextWatcher getSearchTextChangeListener() {
        return new TextWatcher() {
            // True when the field was empty before the change, so the add button rotates 45
            // degrees only going from "" to "a"; "a" to "ab" does nothing and "a" to "" rotates it
            // back.
            private Boolean firstCharacter = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Resets the error color the editor action sets for an invalid address.
                mSearchEditText.setTextColor(ContextCompat.getColor(mActivity, R.color.text_gray));
                firstCharacter = s.length() == 0;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                autocompleteMembers(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                ImageButton addMemberImageButton = (ImageButton) mActivity.findViewById(R.id.add_member_image_button);
                if (s.length() == 0) {
                    addMemberImageButton.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.rotate_identity));
                } else if (firstCharacter) {
                    addMemberImageButton.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.rotate_45_degrees));
                }
            }
        };
    }

    @Bindable
    public View.OnClickListener getCancelSearchClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSearchEditText.getText().length() > 0) {
                    mSearchEditText.setText("");
                }

                // Results are cleared directly as well, covering the case where the field was
                // already empty and no watcher fires.
                searchedMemberAdapter.removeAll();
            }
        };
    }

    @Bindable
    public TextView.OnEditorActionListener getEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Next and Done are handled; other actions return false and keep their
                // default behaviour.
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                    String emailAddress = v.getText().toString();
                    // Check if emailAddress is valid
                    if (Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
                        projectMemberAdapter.addEmail(emailAddress);
                        projectEmails.add(emailAddress);
                        mSearchEditText.setText("");
                    } else {
                        // Invalid text stays red until the next edit resets the color.
                        mSearchEditText.setTextColor(ContextCompat.getColor(mActivity, R.color.request_error_message));
                    }

                    return true;
                }

                return false;
            }
        };
    }

    public ListBindingAdapters.OnClickListener getRecentMemberClickListener() {
        return new ListBindingAdapters.OnClickListener<Person>() {
            @Override
            public void onClick(Person item) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Animates the layout change from removing the tapped item, on KitKat and
                    // later.
                    TransitionManager.beginDelayedTransition((ViewGroup) (mActivity.findViewById(android.R.id.content)));
                }

                recentMembers.remove(item);

                // A person already chosen is not added twice, compared by remote id.
                if (!isProjectMember(item)) {
                    projectMembers.add(item);
                    projectMemberAdapter.add(item);

                    // Re-run so the new member drops out of the current search results.
                    autocompleteMembers(mSearchEditText.getText().toString());
                }
            }
        };
    }

    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View recentMemberLayout, List<Person> list) {
        ViewGroup.LayoutParams layoutParams = recentMemberLayout.getLayoutParams();
        if (list.size() == 0) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        recentMemberLayout.setLayoutParams(layoutParams);
    }

    public void createProject(View view) {
        projectName = projectName.trim();
        // A multi-line name becomes one line, so "Team\nPlan" is saved as "Team Plan".
        projectName = projectName.replace("\n", " ");
        projectNotes = projectNotes.trim();

        // A blank name creates nothing and leaves the screen open.
        if (projectName.length() == 0) {
            return;
        }

        TransactionHandler transactionHandler = new TransactionHandler();

        final Project project = BaseMeisterModel.createEntity(Project.class);
        project.name = projectName;
        project.notes = projectNotes;
        project.setStatus(Project.ProjectStatus.Active);
        transactionHandler.addItem(project);

        DashboardOrder dashboardOrder = BaseMeisterModel.createEntity(DashboardOrder.class);
        dashboardOrder.setProject(project);
        // The project's dashboard position is the next order value for project entries.
        try {
            // runBlocking holds the calling thread until the repository's suspend lookup returns
            // the next project order value.
            dashboardOrder.sequence = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> DashboardOrderRepositoryImplFactory.create().getOrderValue(DashboardOrder.DashboardOrderType.Project, continuation));
        } catch (InterruptedException e) {
            // An interrupted lookup leaves the entry at sequence 0.
        }
        transactionHandler.addItem(dashboardOrder);

        ArrayList<Person> persons = new ArrayList<>();

        // The current user goes in first so the creator also gets a right.
        persons.add(Person.getCurrentUser());
        persons.addAll(projectMembers);

        // Typed emails become new Persons named after their address, queued before the rights that
        // point to them.
        for (String email : projectEmails) {
            Person entity = BaseMeisterModel.createEntity(Person.class);
            entity.email = email;
            entity.name = email;

            persons.add(entity);
            transactionHandler.addItem(entity);
        }

        for (Person person : persons) {
            ProjectRight projectRight = BaseMeisterModel.createEntity(ProjectRight.class);
            projectRight.setProjectId(project.getRemoteId());
            projectRight.personId = person.getRemoteId();
            projectRight.sendEmail = true;

            // check for "add by email"
            if (person.getRemoteId() < 0) {
                // they have come from "add by email", so indicate they are new
                projectRight.isNewPerson = true;
            }
            transactionHandler.addItem(projectRight);
        }

        // Three default sections, ordered by sequence 0, 1 and 2.
        Section section1 = BaseMeisterModel.createEntity(Section.class);
        section1.name = mActivity.getString(R.string.Open);
        section1.setStatus(Section.SectionStatus.Active);
        section1.sequence = 0.0;
        section1.indicator = 24;
        // The mask drops the alpha byte and %06X prints six uppercase hex digits, so 0xFF4CAF50
        // becomes "4CAF50".
        section1.colorHex = String.format("%06X", 0xFFFFFF & ContextCompat.getColor(mActivity, R.color.picker_7));
        section1.setProject(project);
        transactionHandler.addItem(section1);

        Section section2 = BaseMeisterModel.createEntity(Section.class);
        section2.name = mActivity.getString(R.string.In_Progress);
        section2.setStatus(Section.SectionStatus.Active);
        section2.sequence = 1.0;
        section2.indicator = 27;
        section2.colorHex = String.format("%06X", 0xFFFFFF & ContextCompat.getColor(mActivity, R.color.picker_8));
        section2.setProject(project);
        transactionHandler.addItem(section2);

        Section section3 = BaseMeisterModel.createEntity(Section.class);
        section3.name = mActivity.getString(R.string.Done);
        section3.setStatus(Section.SectionStatus.Active);
        section3.sequence = 2.0;
        section3.indicator = 20;
        section3.colorHex = String.format("%06X", 0xFFFFFF & ContextCompat.getColor(mActivity, R.color.picker_9));
        section3.setProject(project);
        transactionHandler.addItem(section3);

        transactionHandler.commit(new TransactionHandler.TransactionCallback() {
            @Override
            public void transactionSaveSuccess() {
                // After the save succeeds, shortcuts are refreshed, the new project is opened and
                // this screen is closed.
                ShortcutHelper.INSTANCE.updateShortcuts(mActivity);

                ProjectDetailActivity.startWithProject(mActivity, project);

                mActivity.finish();
            }

            @Override
            public void transactionSaveFailed(Throwable e) {
            }

            @Override
            public void transactionDeleteSuccess() {
            }

            @Override
            public void transactionDeleteFailed(Throwable e) {
            }
        });
    }
    @NonNull
    private String removeLeadingNumberSign(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        if (str.startsWith("#")) {
            str = str.substring(1, str.length());
        }

        return str;
    }

    /**
     * Matches by remote id rather than object identity, so separately loaded copies of one person
     * are recognised.
     */
    private boolean isProjectMember(Person person) {
        long id = person.getRemoteId();
        for (Person member : projectMembers) {
            if (member.getRemoteId() == id) {
                return true;
            }
        }
        return false;
    }

    private void autocompleteMembers(String searchText) {
        // Wrapping with % makes the LIKE match anywhere in the text; "ann" becomes "%ann%".
        searchText = "%" + searchText + "%";

        if (query != null) {
            query.cancel();
        }

        // Wrapping adds two characters, so a length of 2 or less means the input was empty:
        // results are cleared and no query runs.
        if (searchText.length() <= 2) {
            searchedMemberAdapter.removeAll();
            query = null;
            return;
        }

        // Current members' ids are excluded so a chosen person is never offered again.
        long[] ids = new long[projectMembers.size()];
        for (int i = 0; i < projectMembers.size(); i++) {
            ids[i] = projectMembers.get(i).getRemoteId();
        }

        // Excludes the logged-in user and matches when either email or name contains the text.
        Where<Person> personQuery = SQLite.select().from(Person.class).where(Person_Table.remoteId.isNot(MeistertaskLoginManager.INSTANCE.getUserId())).and(OperatorGroup.clause().and(Person_Table.email.like(searchText)).or(Person_Table.name.like(searchText)));
        if (ids.length > 0) {
            personQuery.and(Person_Table.remoteId.notIn(Longs.asList(ids)));
        }
        query = personQuery.async().queryListResultCallback(new QueryTransaction.QueryResultListCallback<Person>() {
            @Override
            public void onListQueryResult(QueryTransaction transaction, @Nullable List<Person> list) {
                // Results replace the previous list instead of being appended.
                searchedMemberAdapter.removeAll();
                searchedMemberAdapter.addPersons(list);
                query = null;
            }
        });
        query.execute();
    }

    private void loadRecentMembers() {
        // Short aliases let the join and the count refer to each table unambiguously.
        NameAlias personAlias = NameAlias.builder("P").build();
        NameAlias rightAlias = NameAlias.builder("PR").build();

        // People ranked by how many project rights they hold
        List<IProperty> properties = new ArrayList<>();

        for (IProperty property : Person_Table.ALL_COLUMN_PROPERTIES) {
            properties.add(property.withTable(personAlias));
        }

        // The count is aliased so orderBy can sort by it, descending because of the false flag.
        properties.add(Method.count(Person_Table.remoteId.withTable(personAlias)).as("count"));

        // Runs synchronously and keeps the top five people other than the current user.
        List<Person> peoples = SQLite.select(properties.toArray(new IProperty[properties.size()])).
                from(Person.class).as("P")
                .leftOuterJoin(ProjectRight.class).as("PR")
                .on(Person_Table.remoteId.withTable(personAlias).eq(ProjectRight_Table.personID_remoteId.withTable(rightAlias)))
                .where(Person_Table.remoteId.withTable(personAlias).isNot(Person.getCurrentUser().getRemoteId()))
                .groupBy(Person_Table.remoteId.withTable(personAlias))
                .orderBy(NameAlias.builder("count").build(), false)
                .limit(5)
                .queryList();

        recentMembers.addAll(peoples);
    }
}
