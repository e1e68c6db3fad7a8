/*
 * Backs a screen for creating a task. onStart loads all projects asynchronously, makes the first
 * one current and publishes the project names through a bindable list. Choosing a project clears
 * the chosen section and reloads that project's active sections. The name watcher and the two
 * spinner listeners write the shared fields taskName, mProject and mSection, which createTask
 * reads to store a new Task in the chosen section and close the activity. A task is created only
 * once a non-empty trimmed name and a section have been chosen.
 */
package com.quadaro.meistertask.viewmodel;

import android.databinding.Bindable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;
import com.quadaro.shared.util.TransactionHandler;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.util.ArrayList;
import java.util.List;

public class AddTaskViewModel extends ViewModel {
	AppCompatActivity mActivity;

	private List<Project> mAvailableProjects = new ArrayList<>();
	private List<Section> mAvailableSections = new ArrayList<>();
	/**
	 * Kept trimmed by the text watcher, so a name of only spaces stays empty and blocks
	 * createTask.
	 */
	private String taskName = "";

	private Project mProject;
	private Section mSection;



	/**
	 * Constructor to create the viewmodel
	 *
	 * @param savedInstanceState if it is restored from saveInstanceState
	 * @param activity the container of the view
	 */
	public AddTaskViewModel(@Nullable Bundle savedInstanceState, AppCompatActivity activity) {
		super(savedInstanceState);
		mActivity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();

		SQLite.select()
				.from(Project.class)
				.async()
				.queryListResultCallback(new QueryTransaction.QueryResultListCallback<Project>() {
					@Override
					public void onListQueryResult(QueryTransaction transaction, @Nullable List<Project> tResult) {
						// Making the first project current starts its section load before the user
						// touches the project spinner.
						if(tResult.size() > 0) {
							setProject(tResult.get(0));
						}
						mAvailableProjects = tResult;

						// binding id of the project list
						notifyPropertyChanged(113);
					}
				}).execute();
	}

	/**
	 * The section choice and list are cleared and announced at once, so the old project's sections
	 * are not shown while the asynchronous section query runs; its callback then replaces the list
	 * and notifies again.
	 */
	private void setProject(Project project) {
		mProject = project;
		mSection = null;

		mAvailableSections.clear();
		// binding id of the section list
		notifyPropertyChanged(122);

		Project.getActiveSections(mProject.getRemoteId(), new QueryTransaction.QueryResultListCallback<Section>() {
			@Override
			public void onListQueryResult(QueryTransaction transaction, @Nullable List<Section> tResult) {
				// The result is stored as given; getSections tolerates a null list by returning no
				// names.
				mAvailableSections = tResult;

				notifyPropertyChanged(122);
			}
		});
	}

	private void setSection(Section section) {
		mSection = section;
	}

	/**
	 * Action when the create button is tapped
	 */
	public void createTask(View view) {
		// Without a name or a section nothing is saved and the activity stays open.
		if(taskName.length() == 0 || mSection == null) {
			return;
		}

		TransactionHandler transactionHandler = new TransactionHandler();

		Task task = BaseMeisterModel.createEntity(Task.class);
		task.name = taskName;
		// mSection is set by the section list's selection listener and cleared when the project changes.
		task.setSectionId(mSection.getRemoteId());
		// The task is only queued here; commit writes the queued items.
		transactionHandler.addItem(task);

		transactionHandler.commit();

		mActivity.finish();
	}

	@Bindable
	public TextWatcher getNameTextChangeListener() {
		// A new watcher is built on each call; only onTextChanged does anything, copying the
		// trimmed text into taskName.
		return new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				taskName = s.toString().trim();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
	}

	@Bindable
	public ArrayList<String> getProjects() {
		ArrayList<String> projects = new ArrayList<>();
		// Projects without a name are skipped, so a spinner position need not equal an index in
		// mAvailableProjects; the project listener maps positions back in the same way.
		for (Project project : mAvailableProjects) {
			if(project.name != null) {
				projects.add(project.name);
			}
		}

		return projects;
	}

	@Bindable
	public ArrayList<String> getSections() {
		ArrayList<String> sections = new ArrayList<>();
		if(mAvailableSections != null) {
			for (Section section : mAvailableSections) {
				if(section.name != null) {
					sections.add(section.name);
				}
			}
		}

		return sections;
	}

	@Bindable
	public AdapterView.OnItemSelectedListener getProjectClickListener() {
		return new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The position counts only the projects with a name, as in the displayed list.
				int index = -1;
				// Example: projects [A, unnamed, B] are shown as [A, B]; position 1 raises index
				// to 0 at A, skips the unnamed one, and reaches 1 at B, so B becomes current.
				for (Project project : mAvailableProjects) {
					if(project.name != null && ++index == position) {
						setProject(project);
						return;
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		};
	}

	@Bindable
	public AdapterView.OnItemSelectedListener getSectionClickListener() {
		return new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				int index = -1;
				// Uses the same position mapping as the project listener, counting only named
				// sections, to match the list from getSections.
				for (Section section : mAvailableSections) {
					if(section.name != null && ++index == position) {
						setSection(section);
						return;
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		};
	}
}
