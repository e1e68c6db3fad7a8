/*
 * Lists tasks for a search screen: recent tasks while the query is empty, and ranked matches
 * otherwise. Each change to the query text reruns the search. The search fills a shared set from
 * several local database queries: title, notes, single words, #labels and @persons. Each later
 * step gets only what is left of a budget of 50 tasks. The combined set is then sorted, with title
 * matches first and multi-word matches second, and handed to the adapter. Collapsing the search
 * field finishes the activity.
 */
package com.quadaro.meistertask.viewmodel;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.DividerItemDecoration;
import com.quadaro.meistertask.util.UnitConverter;
import com.quadaro.meistertask.util.extension.Settings;
import com.quadaro.meistertask.view.adapter.SearchListAdapter;
import com.quadaro.meistertask.view.interfaces.OnTaskClickListener;
import com.quadaro.meistertask.view.taskdetail.TaskDetailActivity;
import com.quadaro.shared.model.Label;
import com.quadaro.shared.model.Label_Table;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Person_Table;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.TaskLabel;
import com.quadaro.shared.model.Task_Table;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class SearchViewModel extends BaseRecyclerViewViewModel implements OnTaskClickListener, SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener {

    private AppCompatActivity mActivity;
    private SearchListAdapter mSearchListAdapter;

    public SearchViewModel(@Nullable Bundle bundle, AppCompatActivity activity) {
        super(bundle);
        this.mActivity = activity;

        this.mSearchListAdapter = new SearchListAdapter(mActivity, this);

        // Recent tasks load at once, so the list is filled before any text is typed.
        loadList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected RecyclerView.Adapter getAdapter(RecyclerView recyclerView) {
        return mSearchListAdapter;
    }

    @Override
    protected AppCompatActivity getActivity() {
        return mActivity;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // The 60dp value is converted to pixels for this activity, then truncated to an int.
        return new DividerItemDecoration(mActivity, (int) UnitConverter.convertDpToPixel(60.0f, mActivity), null);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getActivity().getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        // The action view is expanded before the expand listener is registered, so
        // onMenuItemActionExpand returning false cannot hold this expansion back.
        item.expandActionView();
        MenuItemCompat.setOnActionExpandListener(item, this);

        // Add Search Listener and configure
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setOnQueryTextListener(this);
        SearchManager searchManager = (SearchManager) mActivity.getSystemService(Context.SEARCH_SERVICE);
        // The searchable configuration is looked up by this activity's own component name.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(mActivity.getComponentName()));
        return true;
    }

    private void loadList() {
        // Load Recent Task
        loadRecentTasks();
    }

    private void loadRecentTasks() {
        // Load Recents Tasks: those whose ids the app keeps as its recent tasks
        List<Task> recentTasks = SQLite.select().from(Task.class).where(Task_Table.remoteId.in(Settings.INSTANCE.getCompletedStepIds())).queryList();
        // The Recent type tells the adapter these rows are recent tasks, not search results.
        this.mSearchListAdapter.setTasks(recentTasks, SearchListAdapter.TaskType.Recent);
    }

    private void filterTasksWithKeyword(String text) {
        // The keyword is lower-cased and trimmed. Whitespace-only text reaches this method,
        // because onQueryTextChange only checks for length zero. It then becomes an empty keyword,
        // which makes the LIKE pattern "%%".
        final String keyword = text.toLowerCase().trim();
        Timber.d("Filter by %s", keyword);

        // Only distinct tasks
        Set<Task> allTasks = new HashSet<>();

        // Full Match in Title
        final List<Task> fullMatch = SQLite.select()
                .from(Task.class)
                .where(Task_Table.name.like("%" + keyword + "%"))
                .and(Task_Table.status.lessThanOrEq(Task.TaskStatus.Completed.getValue()))
                .orderBy(Task_Table.updatedAt, false)
                .orderBy(Task_Table.createdAt, false)
                .limit(50)
                .queryList();

        // The HashSet drops a task already added when Task's equals and hashCode treat the two as
        // equal.
        allTasks.addAll(fullMatch);
        // This is the budget left after title matches. For example, 12 title matches leave 38
        // slots for the note search.
        int tasksToCount = 50 - allTasks.size();

        // Full Match in Note when minimum of 4 characters was entered
        if(tasksToCount > 0 && keyword.length() >= 4) {
            // Notes are searched only with budget left and a keyword of at least 4 characters. A
            // query like "abc" skips this step.
            List<Task> noteMatches = SQLite.select().from(Task.class)
                    .where(Task_Table.notes.like("%" + keyword + "%"))
                    .and(Task_Table.status.lessThanOrEq(Task.TaskStatus.Completed.getValue()))
                    .orderBy(Task_Table.updatedAt, false)
                    .orderBy(Task_Table.createdAt, false)
                    .limit(tasksToCount)
                    .queryList();

            allTasks.addAll(noteMatches);
        }

        // Add search by spaces
        final String[] keywords = keyword.split(" ");
        // Holds the matches from the multi-word step only, so the comparator can rank them as a
        // second tier.
        final List<Task> finalTasksForKeywords = new ArrayList<>();

        // The budget is recomputed after note matches, so a full set skips the word search.
        tasksToCount = 50 - allTasks.size();
        // Only a query containing a space splits into more than one token. Empty tokens from
        // doubled spaces fail the length check below.
        if(keywords.length > 1 && tasksToCount > 0) {
            OperatorGroup spaceOperatorGroup = OperatorGroup.clause();

            for (String text1 : keywords) {
                String newText = text1;

                // Only consider words of at least 4 characters for single word matches since it would add too many false positives otherwise
                if (!newText.startsWith("#") && !newText.startsWith("@") && newText.length() >= 4) {
                    // Builds an OR over the qualifying words. For "fix login page", names
                    // containing "login" or "page" match, and "fix" is ignored.
                    spaceOperatorGroup = spaceOperatorGroup.or(Task_Table.name.like("%" + newText + "%"));
                }
            }

            // If no word qualified, the group is empty and the query is skipped.
            if(spaceOperatorGroup.size() > 0) {
                List<Task> spaceMatches = SQLite.select().from(Task.class)
                        .where(spaceOperatorGroup)
                        .and(Task_Table.status.lessThanOrEq(Task.TaskStatus.Completed.getValue()))
                        .orderBy(Task_Table.updatedAt, false)
                        .limit(tasksToCount)
                        .queryList();

                allTasks.addAll(spaceMatches);
                finalTasksForKeywords.addAll(spaceMatches);
            }
        }

        // Check for # prefix -> performs a search for a label
        for(String textHash: keywords) {
            // A lone "#" is ignored, since at least one character must follow it.
            if(textHash.startsWith("#") && textHash.length() >= 2) {
                // The budget is recomputed for each # token, because earlier tokens may already
                // have filled it.
                tasksToCount = 50 - allTasks.size();

                if(tasksToCount > 0) {
                    // The # is stripped, so "#bug" matches labels whose name contains "bug".
                    String newlabelKeyword = textHash.substring(1);

                    // Find all Labels matching
                    List<Label> labels = SQLite.select()
                            .from(Label.class)
                            .where(Label_Table.name.like("%" + newlabelKeyword + "%"))
                            .limit(tasksToCount)
                            .queryList();

                    // Find Tasks
                    for (Label label : labels) {
                        // The limit above counts labels, not tasks. Every task of each matched
                        // label is considered here.
                        List<TaskLabel> taskLabels = label.getTaskLabels();
                        for (TaskLabel taskLabel : taskLabels) {
                            Task task = taskLabel.getTask();

                            // Uses the same status ceiling as the SQL queries, so tasks above the
                            // Completed value are left out.
                            if (task != null && task.status <= Task.TaskStatus.Completed.getValue()) {
                                allTasks.add(task);
                            }
                        }
                    }
                }
            }
        }

        // Check for @ prefix -> performs a search for a person
        for(String textAt: keywords) {

            // Search for person matching text
            if(textAt.startsWith("@") && textAt.length() >= 2) {
                // The budget for @ tokens is also recomputed for each token, after all label
                // matches.
                tasksToCount = 50 - allTasks.size();

                if(tasksToCount > 0) {
                    String newUserKeyword = textAt.substring(1);

                    // A person matches on first name, last name or email. The limit counts
                    // persons, not tasks.
                    List<Person> persons = SQLite.select().from(Person.class)
                            .where(Person_Table.firstname.like("%" + newUserKeyword + "%"))
                            .or(Person_Table.lastname.like("%" + newUserKeyword + "%"))
                            .or(Person_Table.email.like("%" + newUserKeyword + "%"))
                            .limit(tasksToCount)
                            .queryList();

                    for(Person person : persons) {
                        // Each matched person adds the tasks returned by
                        // getAssignedActionableOrCompletedTasks.
                        allTasks.addAll(person.getAssignedActionableOrCompletedTasks());
                    }
                }
            }
        }

        // The set is copied into a list so it can be sorted. HashSet order carries no meaning.
        final List<Task> finalSearchResults = new ArrayList<>(allTasks);

        // Sort
        Collections.sort(finalSearchResults, new Comparator<Task>() {
            @Override
            public int compare(Task lhs, Task rhs) {
                // Sort by full match in name and sort if both match
                Integer matchSortResult = checkIfMatchInList(lhs, rhs, fullMatch);
                // A non-null result means at least one of the two tasks is a title match, which
                // settles the order.
                if(matchSortResult != null) return matchSortResult;

                // Sort by space matches if used and sort if both match
                matchSortResult = checkIfMatchInList(lhs, rhs, finalTasksForKeywords);
                // The same tier rule applies to multi-word matches, which come after title
                // matches.
                if(matchSortResult != null) return matchSortResult;

                // Sort by status value
                int statusSortResult = Integer.compare(lhs.getLastStatus().getValue(), rhs.getLastStatus().getValue());
                // Lower getLastStatus values sort first.
                if(statusSortResult !=0 ) return statusSortResult;

                // Sort by last modification date
                return Double.compare(lhs.getUpdatedAt(), rhs.getUpdatedAt());
            }
        });

        this.mSearchListAdapter.setTasks(finalSearchResults, SearchListAdapter.TaskType.SearchResult);
    }

    /**
     * Returns a sort result when either task is in the list: list members come first, and two
     * members sort newest-first by updatedAt. Returns null when neither is in the list, so the
     * comparator moves on to its next key. The check uses contains, which scans with equals.
     */
    private static Integer checkIfMatchInList(Task lhs, Task rhs, List<Task> list) {
        if(list.contains(lhs) && list.contains(rhs)) {
            // Both in list, sort by last modification date (latest stays on top)
            return Double.compare(rhs.getUpdatedAt(), lhs.getUpdatedAt());
        } else if(list.contains(lhs)) {
            return -1;
        } else if(list.contains(rhs)) {
            return 1;
        }

        return null;
    }

    @Override
    public void taskSelected(Task task) {
        // Opens the detail screen for the tapped task.
        TaskDetailActivity.startWithTask(mActivity, task);
    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit handling to the SearchView, since the list already updates
        // on every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filter
        if(newText.length() == 0) {
            // Clearing the field restores the recent tasks list.
            loadRecentTasks();
        } else {
            filterTasksWithKeyword(newText);
        }
        return false;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        // Collapsing the search field closes the whole screen. The false result tells the menu
        // item not to collapse.
        mActivity.finish();
        return false;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return false;
    }
}
