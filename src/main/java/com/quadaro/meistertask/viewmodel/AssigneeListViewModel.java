/*
 * Lists the members of a task's project so one can be chosen as the task's assignee. The
 * constructor registers for Task change notifications on taskID, reads the "Unassigned" label,
 * then queries the task; once the task is found, the members of its section's project are loaded,
 * a placeholder person meaning no assignee is put first, and the list goes to the adapter with the
 * current assignee's remote id, or 0 when there is none. Choosing a person assigns or unassigns
 * the task, saves it and goes back. onDestroy removes the listener added in the constructor.
 */
package com.quadaro.meistertask.viewmodel;

import android.content.Context;
import android.support.v4.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.adapter.AssigneeAdapter;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.Task_Table;
import com.quadaro.shared.util.ModelChangeNotifier;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class AssigneeListViewModel extends BaseRecyclerViewViewModel implements AssigneeAdapter.OnPersonSelectedListener, ModelChangeNotifier.ChangeListener {
	private long mTaskId;
	private boolean mNewTask;
	private Task mTask;
	private AssigneeAdapter mAssigneeAdapter;
	private Fragment mFragment;
	private String unassignedString;

	public AssigneeListViewModel(Fragment fragment, long taskID, boolean newTask) {
		super(null);

		this.mTaskId = taskID;
		Meistertask.Companion.getModelChangeNotificationCenter().addListener(this, Task.class, taskID);
		this.mAssigneeAdapter = new AssigneeAdapter(this);
		this.mFragment = fragment;
		this.mNewTask = newTask;

		// The label must be read before loadTask, because the member callback reads
		// unassignedString for the placeholder.
		loadAssets(mFragment.getContext());
		loadTask(taskID);
	}

	private void loadAssets(Context context) {
		unassignedString = context.getResources().getString(R.string.Unassigned);
	}



	@Override
	public boolean onCreateOptionsMenuFragment(Menu menu, MenuInflater inflater) {
		menu.clear();
		return true;
	}



	@Override
	public void onPersonSelected(Person person) {
		// The placeholder is recognised by the marker that loadList puts in avatar_thumb.
		if(person.avatar_thumb != null && person.avatar_thumb.equals("UNASSIGNED")) {
			mTask.unassign();
		} else {
			mTask.assignTo(person.getRemoteId(), false);
		}
		save();
	}

	public void save() {
		// A task marked new is saved through saveWithoutChangeEntry instead of save.
		if(mNewTask) {
			mTask.saveWithoutChangeEntry(true);
		} else {
			mTask.save();
		}
		// Every selection closes the list right after saving.
		mFragment.getActivity().onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, Task.class, mTaskId);
	}

	@Override
	protected RecyclerView.Adapter getAdapter(RecyclerView recyclerView) {
		return mAssigneeAdapter;
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager() {
		return new LinearLayoutManager(mFragment.getContext());
	}

	private void loadTask(final long taskID) {
		SQLite.select()
				.from(Task.class)
				.where(Task_Table.remoteId.is(taskID))
				.async()
				.querySingleResultCallback((transaction, task) -> {

					// If the task, its section or its project is missing, the adapter never
					// receives members and the list stays empty.
					if (task != null) {
						mTask = task;

						Section section = mTask.getSection();
						if (section != null) {
							Project project = section.getProject();
							if (project != null) {
								loadList(project.getRemoteId());
							}
						}
					}
				}).execute();
	}

	private void loadList(final long projectRemoteID) {
		Project.getMembers(projectRemoteID, (transaction, members) -> {
			// placeholder entry that represents "no assignee"
			Person unassigneFake = new Person();
			unassigneFake.firstname = unassignedString;
			unassigneFake.lastname = "";
			unassigneFake.setRemoteId(0);
			unassigneFake.avatar_thumb = "UNASSIGNED";
			// The placeholder goes first, and its remote id of 0 matches the value passed as the
			// current selection when the task has no assignee.
			members.add(0, unassigneFake);
			mAssigneeAdapter.setMembers(members, mTask.hasAssignee() ? mTask.getAssignee().getRemoteId() : 0);
		});

	}

	@Override
	public void onUpdate(Class aClass, long l) {

	}

	@Override
	public void onInsert(Class aClass, long l) {
		// An insert notification gives the id to use, which is stored before the task is queried
		// again.
		this.mTaskId = l;
		loadTask(this.mTaskId);
	}

	@Override
	public void onDelete(Class aClass, long l) {

	}

	@Override
	public boolean fragmentHasMenu() {
		return true;
	}
}
