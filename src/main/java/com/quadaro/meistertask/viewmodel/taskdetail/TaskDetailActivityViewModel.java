/*
 * Drives a task detail screen. It reads the launch Intent to open an existing task by id or by
 * token, or to create a new task being set up. It then swaps the visible screen by replacing
 * mCurrentFragment and raising a property change. The inner ActivityTaskEditRequestListener is the
 * callback handed to the fragments: it opens pickers and sub-screens, changes status, section and
 * work intervals, and saves the task. NewDueDateSetter writes date and time picker results into
 * the task's due date. Attachments come from the camera, the gallery or the document picker
 * through onActivityResult, are copied into the app's private files directory, checked against the
 * user's size limit and saved as Attachment models.
 */
package com.quadaro.meistertask.viewmodel.taskdetail;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.BindingAdapter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.baoyz.actionsheet.ActionSheet;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.MenuSheetView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.customview.dialog.DueDatePickerDialog;
import com.quadaro.meistertask.model.PersonWorkIntervalModel;
import com.quadaro.meisterkit.utils.KeyboardUtils;
import com.quadaro.meistertask.util.UsageTracker;
import com.quadaro.meistertask.view.adapter.ProjectAdapter;
import com.quadaro.meistertask.view.adapter.SectionAdapterView;
import com.quadaro.meistertask.view.taskdetail.AssigneeFragment;
import com.quadaro.meistertask.view.taskdetail.AttachmentOverviewFragment;
import com.quadaro.meistertask.view.taskdetail.CommentFragment;
import com.quadaro.meistertask.view.taskdetail.LabelFragment;
import com.quadaro.meistertask.view.taskdetail.ProjectListFragment;
import com.quadaro.meistertask.view.taskdetail.SectionListFragment;
import com.quadaro.meistertask.view.taskdetail.TaskDetailFragment;
import com.quadaro.meistertask.view.taskdetail.TaskDetailFragmentBaseClass;
import com.quadaro.meistertask.view.taskdetail.TimeTrackingEditWorkIntervalFragment;
import com.quadaro.meistertask.view.taskdetail.TimeTrackingFragment;
import com.quadaro.meistertask.view.taskdetail.TimeTrackingPersonFragment;
import com.quadaro.meistertask.view.taskdetail.WatchingFragment;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.PersonalChecklistItem;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.WorkInterval;
import com.quadaro.shared.mvvm.viewmodel.FragmentViewModel;
import com.quadaro.shared.util.DateUtil;
import com.quadaro.shared.util.MeistertaskLoginManager;
import com.quadaro.shared.util.ModelChangeNotifier;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import com.quadaro.shared.network.model.Change;

import kotlin.Unit;
import timber.log.Timber;

/**
 * Implements ChangeListener so that, once registered in the constructor, it receives insert and
 * update notifications for its one task. mActivity, mTaskID, mTask, isNewTask and mCurrentFragment
 * are shared with the inner classes, which read and replace them.
 */
public class TaskDetailActivityViewModel extends FragmentViewModel implements ModelChangeNotifier.ChangeListener
{
    /**
     * Request code for the document picker started in pickDocument. onActivityResult uses it to
     * tell document results apart from results that go to EasyImage.
     */
    private static final int PICK_DOCUMENT_REQUEST_CODE = 42;
    /**
     * Set the first time the detail fragment appears for a personal checklist item. The project
     * picker then opens only once, even though onFragmentDidUpdate runs on every fragment update.
     */
    private boolean openOnce;
    /**
     * Request code given to the confirmation dialog in deleteTask; showing that dialog does not
     * change the task.
     */
    public static final int DELETE_REQUEST_CODE = 78;
    /**
     * Request code of the file-too-large dialog for non-pro users, whose button reads learn more;
     * pro users get request code 0 instead.
     */
    public static final int LEARN_MORE_FILESIZE_REQUEST_CODE = 56;

    /**
     * Intent extra keys read by the constructor. A task id wins over a task token, and without
     * either a new task is created, placed in the section from KEY_SECTION_ID when that extra is
     * present. The personal checklist id is read independently of the other three.
     */
    public static final String KEY_TASK_ID = "com.quadaro.sharedTaskDetailActivityViewModel.KEY_TASK_ID";
    public static final String KEY_TASK_TOKEN = "com.quadaro.sharedTaskDetailActivityViewModel.KEY_TASK_TOKEN";
    public static final String KEY_PERSONALCHECKLIST_ID = "com.quadaro.sharedTaskDetailActivityViewModel.KEY_PERSCHECK_ID";
    public static final String KEY_SECTION_ID = "com.quadaro.sharedTaskDetailActivityViewModel.KEY_SECTION_ID";
    /**
     * Id of the task being shown. It keeps its default when the task is opened by token, until
     * onTaskLoaded supplies the loaded task's id, and onUpdate rebinds it.
     */
    private long mTaskID;
    /**
     * True for a task still being created. It switches the title to the new-task string and makes
     * edits save through saveWithoutChangeEntry instead of save.
     */
    private boolean isNewTask;
    private AppCompatActivity mActivity;
    /**
     * The fragment getFragment hands out. Each screen-changing callback replaces it and then calls
     * notifyPropertyChanged(0).
     */
    private TaskDetailFragmentBaseClass mCurrentFragment;
    /**
     * Set only when the launch Intent names an existing personal checklist item. It seeds a new
     * task's name, triggers the one-time project picker and is deleted in onInsert.
     */
    private PersonalChecklistItem mPersonalChecklistItem = null;
    /**
     * Created at construction with this view model as its listener, and passed to the fragments as
     * the callback through which they request edits.
     */
    private ActivityTaskEditRequestListener mActivityTaskEditRequestListener = new ActivityTaskEditRequestListener(this);
    /**
     * Cached task; it is null when the lookup fails, and several callbacks replace it after
     * fetching the task again by mTaskID.
     */
    private Task mTask;
    /**
     * Set only by the setBottomSheetLayout binding adapter; addAttachment needs it before it shows
     * the source sheet.
     */
    private BottomSheetLayout mBottomSheetLayout;

    public TaskDetailActivityViewModel(AppCompatActivity activity, Intent taskIntent)
    {
        // No model is passed to the base class; the task is looked up by id at the end of the
        // constructor.
        super(null);
        mActivity = activity;
        // Get the correct task and fragment.
        if (taskIntent.hasExtra(KEY_PERSONALCHECKLIST_ID))
        {
            // A zero id is treated as absent, so the lookup runs only for a nonzero id; an unknown
            // id leaves mPersonalChecklistItem null.
            long perschecklist_id = taskIntent.getLongExtra(KEY_PERSONALCHECKLIST_ID, 0);
            if (perschecklist_id != 0)
            {
                mPersonalChecklistItem = BaseMeisterModel.findModelWithId(PersonalChecklistItem.class, perschecklist_id);
            }
        }
        if (taskIntent.hasExtra(KEY_TASK_ID))
        {
            mTaskID = taskIntent.getLongExtra(KEY_TASK_ID, 0);
            // An explicit id of 0 still counts as a new task. For example, KEY_TASK_ID set to 0
            // gives isNewTask true and a detail fragment for id 0.
            isNewTask = mTaskID != 0 ? false : true;
            mCurrentFragment = TaskDetailFragment.getInstance(mActivityTaskEditRequestListener, mTaskID, null);
        }
        else if (taskIntent.hasExtra(KEY_TASK_TOKEN))
        {
            String taskToken = taskIntent.getStringExtra(KEY_TASK_TOKEN);
            isNewTask = false;
            // The token path passes id 0 together with the token and leaves mTaskID at its
            // default, so the lookup below also runs with that default.
            mCurrentFragment = TaskDetailFragment.getInstance(mActivityTaskEditRequestListener, 0, taskToken);
        }
        // Handle a new Task Intent
        else
        {
            // With neither an id nor a token, a task in the BeingCreated status is built and
            // stored locally before the fragment opens it.
            isNewTask = true;
            Task newTask = BaseMeisterModel.createEntity(Task.class);
            newTask.status = Task.TaskStatus.BeingCreated.getValue();
            if (taskIntent.hasExtra(KEY_SECTION_ID))
            {
                // A caller-chosen section places the task directly; a missing value would fall
                // back to 0.
                long section_id = taskIntent.getLongExtra(KEY_SECTION_ID, 0);
                newTask.setSectionId(section_id);
            }
            else
            {
                // Without a section extra, the first valid section is used. For example, if
                // getValidSections returns three sections, the task goes into the first one.
                List<Section> sections = Section.getValidSections();
                if (sections != null && sections.size() > 0)
                {
                    Section section = sections.get(0);
                    newTask.setSectionId(section.getRemoteId());
                }
                else
                {
                    // With no valid section the constructor returns early, leaving
                    // mCurrentFragment and mTask null and registering no change listener.
                    return;
                }
            }
            if (mPersonalChecklistItem != null)
            {
                // A task started from a personal checklist item takes over that item's name.
                newTask.name = mPersonalChecklistItem.getName();
            }
            newTask.saveWithoutChangeEntry(false);
            // The remote id read after saving is used both for the fragment and for every later
            // lookup by mTaskID.
            mTaskID = newTask.getRemoteId();
            mCurrentFragment = TaskDetailFragment.getInstanceNewTask(mActivityTaskEditRequestListener, mTaskID);
        }
        // Resolves the task for every path. When it is found, notifications for exactly this
        // task's class and id are routed to onInsert and onUpdate.
        mTask = Task.findModelWithId(Task.class, mTaskID);

        if (mTask != null)
        {
            Meistertask.Companion.getModelChangeNotificationCenter().addListener(this, mTask.getClass(), mTask.getRemoteId());
        }
    }

    @Override
    protected boolean showBackButton()
    {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                // The home arrow is routed through the activity's back handling rather than
                // finish, like the system back button.
                mActivity.onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Click handler that closes the whole activity at once, whatever fragment is showing.
     */
    public void closeTaskDetail(View v)
    {
        mActivity.finish();
    }

    @Override
    public String getTitle()
    {
        // Existing tasks return null here; the action bar title for them comes from the fragment
        // in onFragmentDidUpdate.
        if(isNewTask)
        {
            return mActivity.getString(R.string.New_Task);
        }
        return null;
    }

    @Override
    protected boolean isFirst()
    {
        // Only the main detail fragment counts as the first screen; pickers and sub-screens do
        // not.
        return mCurrentFragment instanceof TaskDetailFragment;
    }

    @Override
    protected Fragment getFragment()
    {
        return mCurrentFragment;
    }

    @Override
    protected FragmentManager getFragmentManager()
    {
        return mActivity.getSupportFragmentManager();
    }

    @Override
    protected void onFragmentDidUpdate(Fragment f)
    {
        // Ignores updates when the activity reference is missing, and for fragments that are not
        // task detail fragments.
        if(mActivity == null || f == null || !(f instanceof TaskDetailFragmentBaseClass))
        {
            return;
        }
        TaskDetailFragmentBaseClass fragment = (TaskDetailFragmentBaseClass)f;

        // Update the action bar title
        ActionBar bar = mActivity.getSupportActionBar();
        if(bar != null)
        {
            String title = fragment.getTitle();
            // A fragment without a title sets an empty string, so the previous fragment's title
            // does not stay in the bar.
            if(title != null)
            {
                bar.setTitle(title);
            }
            else
            {
                bar.setTitle("");
            }
        }

        // For a task started from a personal checklist item, the project picker opens the first
        // time the detail fragment appears; openOnce keeps later updates from reopening it.
        if(mPersonalChecklistItem != null && fragment instanceof TaskDetailFragment && !openOnce)
        {
            openOnce = true;
            mActivityTaskEditRequestListener.editProject();
        }
    }

    /**
     * Callback through which the task detail fragments request edits. Most methods replace
     * mCurrentFragment, raise notifyPropertyChanged(0) and hide the soft keyboard. Status changes,
     * due dates and attachments act on the task or show dialogs directly.
     */
    private class ActivityTaskEditRequestListener implements OnTaskEditRequestListener
    {
        ModelChangeNotifier.ChangeListener mListener;

        ActivityTaskEditRequestListener(ModelChangeNotifier.ChangeListener listener)
        {
            // Stores the listener given at construction, which is the enclosing view model.
            mListener = listener;
        }

        @Override
        public void editLabel()
        {
            Timber.i("editLabel");
            mCurrentFragment = LabelFragment.getInstance(mTaskID, isNewTask);
            // Field id 0 signals that all bound properties changed; getFragment then returns the
            // label fragment.
            notifyPropertyChanged(0);
            KeyboardUtils.hideKeyboard(mActivity);
        }

        @Override
        public void editAssignee()
        {
            Timber.i("editAssignee");
            mCurrentFragment = AssigneeFragment.getInstance(mTaskID, isNewTask);
            notifyPropertyChanged(0);
            KeyboardUtils.hideKeyboard(mActivity);
        }

        @Override
        public void editFocus()
        {
            Timber.i("editFocus");
        }

        @Override
        public void editSection()
        {
            Timber.i("editSection");
            // Fetches the task again and uses the project of its current section, so the section
            // list shows the project the task is already in.
            Task currentTask = Task.findModelWithId(Task.class, mTaskID);
            if(currentTask == null)
            {
                return;
            }
            long projectID = currentTask.getSection().getProject().getRemoteId();
            editSection(currentTask, projectID);
        }

        /**
         * Entry used after a project is picked: the same task lookup, but with the chosen project
         * id.
         */
        private void editSection(long projectID)
        {
            Task currentTask = Task.findModelWithId(Task.class, mTaskID);
            if(currentTask == null)
            {
                return;
            }
            editSection(currentTask, projectID);
        }

        /**
         * Shows the section list for project pID. Picking a section writes its id into the task,
         * saves it and goes back. A task being created is saved with saveWithoutChangeEntry(true),
         * and a saved task with save().
         */
        private void editSection(final Task current, long pID)
        {
            mCurrentFragment = SectionListFragment.getInstance(pID, new SectionAdapterView.OnSectionSelectedListener()
            {
                @Override
                public void sectionSelected(Section section)
                {
                    current.setSectionId(section.getRemoteId());
                    if(isNewTask)
                    {
                        current.saveWithoutChangeEntry(true);
                    }
                    else
                    {
                        current.save();
                    }
                    mActivity.onBackPressed();
                }
            });
            notifyPropertyChanged(0);
            KeyboardUtils.hideKeyboard(mActivity);
        }

        @Override
        public void editProject()
        {
            Timber.i("editProject");
            // Project picker with background. Choosing a project installs the section list for it
            // and then presses back; the folder and project edit callbacks do nothing here.
            mCurrentFragment = ProjectListFragment.getInstanceWithBg(new ProjectAdapter.OnProjectSelectedListener()
            {
                @Override
                public void projectSelected(Project project)
                {
                    // By the time the back press is issued, editSection has already replaced
                    // mCurrentFragment and raised the property change.
                    editSection(project.getRemoteId());
                    mActivity.onBackPressed();
                }

                @Override
                public void editFolder(Project project)
                {

                }

                @Override
                public void editProject(Project project)
                {

                }
            }, true);
            notifyPropertyChanged(0);
            KeyboardUtils.hideKeyboard(mActivity);
        }

        @Override
        public void editDueDate(boolean date)
        {
            Timber.i("editDueDate %s", date);
            // A date value of true opens a day picker, and false opens a time picker. Both are
            // seeded from the existing due date and report to one NewDueDateSetter bound to this
            // freshly fetched task.
            final Task current = Task.findModelWithId(Task.class, mTaskID);
            if(current == null)
            {
                return;
            }
            NewDueDateSetter newDueDateSetter = new NewDueDateSetter(current);

            if(date)
            {
                DueDatePickerDialog dpd = new DueDatePickerDialog();
                // Without a due date, initialize is not called on the picker.
                if(current.dueDate != null)
                {

                    Calendar calendar = Calendar.getInstance();
                    // dueDate holds epoch milliseconds as a Double and is converted back with
                    // longValue.
                    calendar.setTimeInMillis(current.dueDate.longValue());
                    dpd.initialize(newDueDateSetter,
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH));
                }
                dpd.autoDismiss(true);
                dpd.setOnDateSetListener(newDueDateSetter);
                dpd.setOnClearListener(newDueDateSetter);
                // Both pickers are shown with the same fragment tag on the framework fragment
                // manager.
                dpd.show(mActivity.getFragmentManager(), "Datepickerdialog");
            }
            else
            {
                com.quadaro.meistertask.customview.dialog.TimePickerDialog tpd = new com.quadaro.meistertask.customview.dialog.TimePickerDialog();
                if(current.dueDate != null)
                {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(current.dueDate.longValue());

                    tpd.initialize(newDueDateSetter,
                            calendar.get(Calendar.HOUR_OF_DAY),
                            calendar.get(Calendar.MINUTE), 0, true);
                }
                tpd.setOnTimeSetListener(newDueDateSetter);
                tpd.setOnClearListener(newDueDateSetter);
                tpd.show(mActivity.getFragmentManager(), "Datepickerdialog");
            }
        }

        @Override
        public void editWatching()
        {
            Timber.i("editWatching");
            mCurrentFragment = WatchingFragment.getInstance(mTaskID, isNewTask);
            notifyPropertyChanged(0);
            KeyboardUtils.hideKeyboard(mActivity);
        }

        @Override
        public void addComment()
        {
            Timber.i("addComment %s", mTaskID);
            // Unlike the other sub-screens, the keyboard is left as it is when comments open.
            mCurrentFragment = CommentFragment.getInstance(mTaskID);
            notifyPropertyChanged(0);
        }

        @Override
        public void addChecklist(int mIncrementHeight)
        {
            Timber.i("addChecklist, %s", mIncrementHeight);
            // Only the main detail fragment scrolls; with any other fragment showing, the height
            // is ignored.
            if(mCurrentFragment instanceof TaskDetailFragment)
            {
                TaskDetailFragment detailFragment = (TaskDetailFragment)mCurrentFragment;
                detailFragment.scrollBy(mIncrementHeight);
            }
        }

        @Override
        public void onFocusChecklist(long id)
        {

        }

        @Override
        public void deleteChecklist()
        {
            if(mTask != null)
            {
                // Sends an UPDATE change for the task with no extra data, so listeners of the task
                // hear of an update after a checklist is removed.
                mTask.sendChangeNotification(Change.Type.UPDATE, null);
            }
        }

        @Override
        public void addAttachment()
        {
            Timber.i("addAttachment");
            // Bottom sheet listing the attachment_source menu. The camera and gallery items are
            // matched by id, and any other item opens the document picker. After any choice, the
            // sheet is dismissed if it is still showing.
            MenuSheetView attachmentSourceSheet = new MenuSheetView(mActivity, MenuSheetView.MenuType.LIST,
                                                                    mActivity.getString(R.string.Add_Attachment), new MenuSheetView.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                    if (item.getItemId() == R.id.camera)
                    {
                        addImageFromCamera();
                    }
                    else if (item.getItemId() == R.id.gallery)
                    {
                        addImageFromGallery();
                    }
                    else
                    {
                        addImageFromDocuments();
                    }
                    if (mBottomSheetLayout.isSheetShowing())
                    {
                        mBottomSheetLayout.dismissSheet();
                    }
                    return true;
                }
            });
            attachmentSourceSheet.inflateMenu(R.menu.attachment_source);
            mBottomSheetLayout.showWithSheetView(attachmentSourceSheet);
        }

        @Override
        public void deleteTask()
        {
            // Only asks for confirmation: the dialog carries DELETE_REQUEST_CODE, and this method
            // does not change the task.
            SimpleDialogFragment.createBuilder(mActivity, mActivity.getSupportFragmentManager())
                    .setTitle(R.string.Delete_Task)
                    .setPositiveButtonText(R.string.Delete)
                    .setRequestCode(DELETE_REQUEST_CODE)
                    .setNegativeButtonText(R.string.Cancel)
                    .show();
        }

        @Override
        public void copyTaskLink()
        {
            Task current = BaseMeisterModel.findModelWithId(Task.class, mTaskID);
            // A link is built from the task token, so without a non-empty token nothing is shared.
            if(current == null || current.token == null || current.token.isEmpty())
            {
                return;
            }

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The token is put into the shared link text, which is offered through a chooser with
            // an empty title.
            sendIntent.putExtra(Intent.EXTRA_TEXT, String.format("https://www.tasks.example/app/task/%s/", current.token));
            sendIntent.setType("text/plain");
            mActivity.startActivity(Intent.createChooser(sendIntent, ""));
        }

        @Override
        public void activateTask()
        {
            Task task = BaseMeisterModel.findModelWithId(Task.class, mTaskID);
            if (task == null)
            {
                return;
            }
            // The fetched task replaces the cached mTask before its status is changed and saved.
            mTask = task;
            mTask.status = 1;
            mTask.save();
        }

        @Override
        public void completeTask()
        {
            Task task = BaseMeisterModel.findModelWithId(Task.class, mTaskID);
            if (task == null)
            {
                return;
            }
            mTask = task;
            // Completion records when and by whom the status changed, using the current timestamp
            // and the logged-in user id; archiveTask does the same.
            mTask.setStatus(Task.TaskStatus.Completed);
            mTask.statusUpdatedAt = DateUtil.currentTs();
            mTask.statusChangeById = MeistertaskLoginManager.INSTANCE.getUserId();
            mTask.save();
        }

        @Override
        public void archiveTask()
        {
            Task task = BaseMeisterModel.findModelWithId(Task.class, mTaskID);
            if (task == null)
            {
                return;
            }
            mTask = task;
            mTask.setStatus(Task.TaskStatus.Archived);
            mTask.statusUpdatedAt = DateUtil.currentTs();
            mTask.statusChangeById = MeistertaskLoginManager.INSTANCE.getUserId();
            mTask.save();
            // Archiving also closes the screen after saving.
            mActivity.finish();
        }

        @Override
        public void showAttachmentActions(View view, final Attachment attachment)
        {
            Timber.d("showAttachment Actions, %s", attachment.contentType);

            String cancelTitle = mActivity.getString(R.string.Cancel);
            String deleteTitle = mActivity.getString(R.string.Delete);
            // The action sheet has one other button, Delete, besides Cancel, so any other-button
            // click (index 0) deletes the attachment.
            ActionSheet.createBuilder(mActivity, getFragmentManager())
                       .setCancelButtonTitle(cancelTitle)
                       .setOtherButtonTitles(deleteTitle)
                       .setCancelableOnTouchOutside(true)
                       .setListener(new ActionSheet.ActionSheetListener()
                       {
                           @Override
                           public void onDismiss(ActionSheet actionSheet, boolean isCancel)
                           {

                           }

                           @Override
                           public void onOtherButtonClick(ActionSheet actionSheet, int index)
                           {
                               deleteAttachment(attachment);
                           }
                       }).show();
        }

        private void deleteAttachment(Attachment attachment)
        {
            attachment.delete();
        }

        @Override
        public void showAttachment(View view, Attachment attachment, int idx)
        {
            Timber.d("showAttachment, %s", attachment.contentType);
            UsageTracker.trackAction("Show Attachment");
            // A negative idx means the caller has no position, so it is looked up in the task's
            // attachments. For example, idx -1 for the third attachment gives 2.
            int currentIdx = idx < 0 ? mTask.getAttachments().indexOf(attachment) : idx;
            mCurrentFragment = AttachmentOverviewFragment.getInstance(mTaskID, currentIdx);
            notifyPropertyChanged(0);
        }

        @Override
        public void startWorkInterval()
		{
			// Time tracking is switched on for the task's project before the interval is stored.
			enableTimeTracking();
			WorkInterval newInterval = BaseMeisterModel.createEntity(WorkInterval.class);
			newInterval.startedAt = DateUtil.currentTs();
			newInterval.taskId = mTask.getRemoteId();
			newInterval.personId = MeistertaskLoginManager.INSTANCE.getUserId();
			// The save callback rebuilds the options menu once the interval is stored. The lambda
			// returns Unit because the callback is a Kotlin function type.
			newInterval.save(() -> {
				getActivity().invalidateOptionsMenu();
				return Unit.INSTANCE;
			});
		}


		@Override
		public void finishWorkInterval(WorkInterval interval)
		{
			// Returns without touching the interval when the task can no longer be found;
			// otherwise the current timestamp becomes the finish time.
			Task task = BaseMeisterModel.findModelWithId(Task.class, mTaskID);
			if (task == null)
			{
				return;
			}

			interval.setFinishedAt(DateUtil.currentTs());
			interval.save(() -> {
				getActivity().invalidateOptionsMenu();
				return Unit.INSTANCE;
			});
		}


		@Override
		public void showTimeTracking()
		{
			Timber.i("show TimeTracking");
			mCurrentFragment = TimeTrackingFragment.Companion.getInstance(mTaskID, mActivityTaskEditRequestListener);
			notifyPropertyChanged(0);
			KeyboardUtils.hideKeyboard(mActivity);
		}


		@Override
		public void showWorkIntervals(PersonWorkIntervalModel summary, List<PersonWorkIntervalModel> summaries)
		{
			Timber.i("Show WorkIntervals");
			mCurrentFragment = TimeTrackingPersonFragment.Companion.getInstance(mTask, summary, summaries, mActivityTaskEditRequestListener);
			notifyPropertyChanged(0);
			KeyboardUtils.hideKeyboard(mActivity);
		}


		@Override
		public void editWorkInterval(WorkInterval interval)
		{
			// A null interval goes straight to the edit fragment; an interval whose personId is
			// not the logged-in user's id is ignored.
			if (interval != null && !interval.personId.equals(MeistertaskLoginManager.INSTANCE.getUserId()))
			{
				// only can edit own work intervals
				return;
			}
			Timber.i("Edit WorkInterval");
			mCurrentFragment = TimeTrackingEditWorkIntervalFragment.Companion.getInstance(mTaskID, interval, mActivityTaskEditRequestListener);
			notifyPropertyChanged(0);
			KeyboardUtils.hideKeyboard(mActivity);
		}


		@Override
		public void onTaskLoaded(Task task)
		{
			// Called with a loaded task. For the token path, this is where mTaskID first receives
			// the task's remote id.
			mTask = task;
			mTaskID = mTask.getRemoteId();
		}


		@Override
		public void popBackStack()
		{
			// Pops the support fragment back stack directly, without going through the activity's
			// back handling.
			mActivity.getSupportFragmentManager().popBackStack();
		}


		@Override
		public void show(DialogFragment dialog, String tag)
		{
			// Framework DialogFragments are shown on the activity's framework fragment manager,
			// not the support one.
			dialog.show(mActivity.getFragmentManager(), tag);
		}


		private void addImageFromCamera()
		{
			// From API 23, the camera and both storage permissions are requested at run time, and
			// the camera opens only if all three are granted. Older versions open it at once.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				Dexter.withContext(mActivity).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener()
				{
					@Override
					public void onPermissionsChecked(MultiplePermissionsReport report)
					{
						if (report.areAllPermissionsGranted())
						{
							EasyImage.openCamera(mActivity, 0);
						}
					}


					@Override
					public void onPermissionRationaleShouldBeShown(
							List<PermissionRequest> permissions,
							PermissionToken token
					)
					{
						// The rationale step just continues the request, so the system prompt
						// appears without an extra explanation.
						token.continuePermissionRequest();
					}
				}).check();
			}
			else
			{
				EasyImage.openCamera(mActivity, 0);
			}
		}


		private void addImageFromDocuments() {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// Only read access to storage is requested before the document picker; a denial
				// does nothing.
				Dexter.withContext(mActivity).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(
						new PermissionListener() {
							@Override
							public void onPermissionGranted(PermissionGrantedResponse response) {
								pickDocument();
							}

							@Override
							public void onPermissionDenied(PermissionDeniedResponse response) {
								// Intentionally empty.
							}

							@Override
							public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
								token.continuePermissionRequest();
							}

						}).check();
			} else {
				pickDocument();
			}
		}


		private void pickDocument() {
			// Accepts any MIME type, limited to openable content that can be read through
			// openInputStream. The result returns with PICK_DOCUMENT_REQUEST_CODE.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			getActivity().startActivityForResult(intent, PICK_DOCUMENT_REQUEST_CODE);
		}


		private void addImageFromGallery()
		{
			// Same permission flow as the document picker, ending in EasyImage's gallery; the 2
			// passed in is handed back as the type argument of the EasyImage callbacks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				Dexter.withContext(mActivity).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new PermissionListener()
				{
					@Override
					public void onPermissionGranted(PermissionGrantedResponse response)
					{
						EasyImage.openGallery(mActivity, 2);
					}


					@Override
					public void onPermissionDenied(PermissionDeniedResponse response)
					{
					}


					@Override
					public void onPermissionRationaleShouldBeShown(
							PermissionRequest permission,
							PermissionToken token
					)
					{
						token.continuePermissionRequest();
					}
				}).check();
			}
			else
			{
				EasyImage.openGallery(mActivity, 2);
			}
		}


		private void enableTimeTracking()
		{
			// Looks up the TimeTracking setting of the task's project. If none exists, it creates
			// one for that project, which is not yet saved.
			Project p = mTask.getSection().getProject();
			ProjectSetting pSetting = p.getProjectSetting(ProjectSetting.Name.TimeTracking);
			if (pSetting == null)
			{
				pSetting = BaseMeisterModel.createEntity(ProjectSetting.class);
				pSetting.projectID = p.getRemoteId();
				pSetting.name = ProjectSetting.Name.TimeTracking.toString();
			}

			// Enables and saves only a disabled setting, so a new setting is saved only through
			// this branch and an enabled one is not saved again.
			if (!pSetting.isEnabled())
			{
				pSetting.enable();
				pSetting.save();
			}
		}
    }

    /**
     * Receives date, time and clear results for the task it was built with. Every change saves a
     * task being created through saveWithoutChangeEntry(true), and other tasks through save().
     */
    public class NewDueDateSetter implements DatePickerDialog.OnDateSetListener, DueDatePickerDialog.OnClearListener
			, TimePickerDialog.OnTimeSetListener
    {
        /**
         * Task fetched when the picker opened; its dueDate is read and written as epoch
         * milliseconds in a Double.
         */
        Task mTask;
        public NewDueDateSetter(Task task)
        {
            mTask = task;
        }

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth)
        {
            // monthOfYear is zero-based, as Calendar expects it in set.
            Timber.d("onDateSet %s, %s, %s", year, monthOfYear, dayOfMonth);

            Calendar calendar = Calendar.getInstance();
            // Uses the default time zone, so the picked day is interpreted in local time.
            calendar.setTimeZone(TimeZone.getDefault());
            // With an existing due date, only the day changes and its time of day stays; for
            // example, a due date at 15:30 moved to another day stays at 15:30. Without one, the
            // time becomes 12:00:00.
            if(mTask.dueDate != null)
            {
                calendar.setTimeInMillis(mTask.dueDate.longValue());
                calendar.set(year, monthOfYear, dayOfMonth);
            }
            else
            {
                calendar.set(year, monthOfYear, dayOfMonth, 12, 0, 0);
            }

            mTask.dueDate = new Double(calendar.getTimeInMillis());
            if(isNewTask)
            {
                mTask.saveWithoutChangeEntry(true);
            }
            else
            {
                mTask.save();
            }
        }

        @Override
        public void onClearDueDate()
        {
            // Clearing stores null, so both pickers skip initialize when reopened.
            mTask.dueDate = null;
            if (isNewTask)
            {
                mTask.saveWithoutChangeEntry(true);
            }
            else
            {
                mTask.save();
            }
        }

        @Override
        public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog timePickerDialog, int hourOfDay, int minute, int second)
        {
            Timber.d("onTimeSet %s, %s", hourOfDay, minute);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getDefault());
            // Starts from the current due date, so a due date must already be set. The date is
            // kept and only hour and minute change, with seconds zeroed; for example, 09:05 chosen
            // for a due date at 17:42:30 gives 09:05:00 on the same day.
            calendar.setTimeInMillis(mTask.dueDate.longValue());
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);

            mTask.dueDate = new Double(calendar.getTime().getTime());
            if (isNewTask)
            {
                mTask.saveWithoutChangeEntry(true);
            }
            else
            {
                mTask.save();
            }
        }
    }

    @Override
    public void onBackPress()
    {
        Timber.d("onBackPress");
        // Back handling is left to the base class and is only logged here.
        super.onBackPress();

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (mTask != null)
        {
            // Unregisters with the task's class and current id, matching the registration made in
            // the constructor.
            Meistertask.Companion.getModelChangeNotificationCenter().removeListener(this, mTask.getClass(), mTask.getRemoteId());
        }
    }

    @Override
    public void onInsert(Class modelClass, long remoteId)
    {
        // On an insert notification for the watched task, the personal checklist item it was
        // started from, if any, is deleted.
        if(mPersonalChecklistItem != null)
        {
            mPersonalChecklistItem.delete();
        }
    }

    @Override
    public void onUpdate(Class modelClass, long remoteId)
    {
        // Only task updates matter here. The id from the notification becomes mTaskID and the task
        // is fetched again; if it can no longer be found, the activity closes.
        if(modelClass.equals(Task.class))
        {
            mTaskID = remoteId;
            mTask = BaseMeisterModel.findModelWithId(Task.class, mTaskID);
            if(mTask == null)
            {
                // Task deleted
                mActivity.finish();
            }
        }
    }

    @Override
    public void onDelete(Class modelClass, long remoteId)
    {

    }

    @Override
    protected AppCompatActivity getActivity()
    {
        return mActivity;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Document picker results are handled here, and every other request code is passed to
        // EasyImage.
        if (requestCode == PICK_DOCUMENT_REQUEST_CODE) {
            // Cancelled picks and results without data are ignored.
            if (resultCode == Activity.RESULT_OK && data != null) {
                onDocumentReturned(data.getData());
            }
        } else {
            EasyImage.handleActivityResult(requestCode, resultCode, data, mActivity, new DefaultCallback() {
                @Override
                public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type)
                {
                    Timber.e("Error picking image: " + e.toString());
                }


                @Override
                public void onImagesPicked(List<File> imagesFiles, EasyImage.ImageSource source, int type)
                {
                    // Only the first picked file becomes an attachment; an empty or null list does
                    // nothing.
                    if (imagesFiles != null && imagesFiles.size() > 0) {
                        onPhotoReturned(imagesFiles.get(0));
                    }
                }
            });
        }
    }


    /**
     * Copies the file into the app's private files directory under the same name in 1024-byte
     * chunks, overwriting any file already there, then deletes the source. Returns null if opening
     * or copying throws.
     */
    private File moveFile(File fileToMove) {
        File internalFile = null;
        try
        {
            internalFile = new File(mActivity.getFilesDir(), fileToMove.getName());

            try (InputStream in = new FileInputStream(fileToMove);
                 OutputStream out = new FileOutputStream(internalFile))
            {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1)
                {
                    out.write(buffer, 0, read);
                }
                in.close();

                out.flush();
                out.close();
            }


            // The source is deleted only after the copy finished, because any exception while
            // copying jumps to the catch blocks first.
            fileToMove.delete();
            return internalFile;
        }
        catch (FileNotFoundException fnfe1)
        {
            Timber.e("Move file to internal storage failed (fnfe1) %s", fnfe1.getMessage());
        }
        catch (Exception e) {
            Timber.e("Move file to internal storage failed %s", e.getMessage());
        }
        return null;
    }

    /**
     * Moves the task to the Trashed status rather than removing the record, then closes the screen
     * even if the task was already gone.
     */
    public void deleteTaskAndClose() {
        // delete task
        Task task = BaseMeisterModel.findModelWithId(Task.class, mTaskID);
        if (task != null)
        {
            task.setStatus(Task.TaskStatus.Trashed);
            task.save();
        }
        mActivity.finish();
    }


    private void onPhotoReturned(File fileToMoved) {
        // Size is checked on the original file before it is moved, so an oversized photo is
        // neither moved nor attached.
        if(!isValidAttachmentSize(fileToMoved))
        {
            return;
        }

        File internalFile = moveFile(fileToMoved);

        if (internalFile == null) {
            Timber.e("moving file failed");
            return;
        }

        // The task is fetched again by id so the attachment is linked to its current remote id.
        Task task = BaseMeisterModel.findModelWithId(Task.class, mTaskID);
        if (task == null)
        {
            return;
        }

        // create attachment
        String name = internalFile.getName();
        String localFilePath = internalFile.getAbsolutePath();
        Attachment attachment = BaseMeisterModel.createEntity(Attachment.class);
        attachment.name = name;
        attachment.localFilePath = localFilePath;
        attachment.source = 3;
        attachment.setTaskId(task.getRemoteId());
        // Camera and gallery images are always given the content type image/jpg.
        attachment.contentType = "image/jpg";
        attachment.save();

    }

    private void onDocumentReturned(Uri uri) {
        String mimeType = getMimeType(mActivity, uri);
        if (mimeType == null) {
            Toast.makeText(mActivity, R.string.error_file_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        // The content is copied into private storage before the size check. A copy that failed on
        // opening or was deleted after an IO error leaves no file, which the size check rejects.
        File fileDialog = fileFromUri(uri);

        if(!isValidAttachmentSize(fileDialog))
        {
            return;
        }

        Task task = BaseMeisterModel.findModelWithId(Task.class, mTaskID);
        if (task == null) {
            return;
        }

        // create attachment
        String name = fileDialog.getName();
        String localFilePath = fileDialog.getAbsolutePath();
        Attachment attachment = BaseMeisterModel.createEntity(Attachment.class);
        attachment.name = name;
        attachment.localFilePath = localFilePath;
        attachment.source = 3;
        attachment.contentType = mimeType;
        attachment.setTaskId(task.getRemoteId());
        attachment.save();
    }


    public static String getMimeType(Context context, Uri uri) {
        String mimeType = null;
        if (uri == null) {
            return null;
        }
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        }
        return mimeType;
    }


    /**
     * Copies the URI's content into the files directory under a name derived from its display
     * name. It returns the File object even when copying failed, after deleting the file on a read
     * or write error.
     */
    private File fileFromUri(Uri uri) {
        File outputFile = new File(mActivity.getFilesDir(), toLocalFileName(getFileName(uri)));

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = mActivity.getContentResolver().openInputStream(uri);
            outputStream = new FileOutputStream(outputFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        } catch (FileNotFoundException e) {
            Timber.e("fileFromUri failed %s", e.getLocalizedMessage());
            e.printStackTrace();
            Toast.makeText(mActivity, R.string.error_file_not_found, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            outputFile.delete();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return outputFile;
    }

    /**
     * Keeps only the last path segment, for example a/b/report.pdf becomes report.pdf. An empty
     * name, . or .. is replaced by a random UUID, so the name never refers to the directory itself
     * or its parent.
     */
    private static String toLocalFileName(String displayName) {
        if (displayName == null) {
            return null;
        }
        String name = new File(displayName).getName();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            return UUID.randomUUID().toString();
        }
        return name;
    }

    /**
     * Reads the display name column from the first row of the resolver query. When the query
     * yields no row, it builds a random UUID name with the extension MimeTypeMap gives for the
     * type, for example image/png gives a UUID ending in .png.
     */
    public String getFileName(Uri uri) {
        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null, null);

        // The type is read before the cursor is consumed, so it is ready for the fallback name.
        String mimeType = mActivity.getContentResolver().getType(uri);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            }
        } finally {
            if (cursor != null) {
                // The finally block closes the cursor also when the display name is returned from
                // inside the try.
                cursor.close();
            }
        }

        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

        String filename = UUID.randomUUID().toString();

        if (mimeType != null) {
            return String.format("%s.%s", filename, mimeTypeMap.getExtensionFromMimeType(mimeType));
        } else {
            return filename;
        }
    }

    private void showFileTooLarge()
    {
        // Pro and non-pro users see different limit messages. Non-pro users also get a learn more
        // button with LEARN_MORE_FILESIZE_REQUEST_CODE, and pro users an OK button with request
        // code 0.
        boolean isUserPro = MeistertaskLoginManager.INSTANCE.isUserPro();
        int errorTitle = isUserPro ?
                R.string.The_file_size_exceeds_the_250MB_limit_for_attachments__Please_shed_some_weight_and_upload_it_again_:
                R.string.The_file_size_exceeds_the_20MB_limit_for_attachments__Upgrade_to_Pro_to_upload_larger_files_;
        // Show the dialog on the main thread
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Posted through a main-looper Handler with a 1 ms delay, so the dialog is built on the
        // main thread whichever thread ran the size check.
        mainHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                SimpleDialogFragment.createBuilder(mActivity, mActivity.getSupportFragmentManager())
                                    .setMessage(errorTitle)
                                    .setRequestCode(isUserPro ? 0 : LEARN_MORE_FILESIZE_REQUEST_CODE)
                                    .setPositiveButtonText(isUserPro ? R.string.ok : R.string.learn_more)
                                    .show();
            }
        }, 1);
    }

    private boolean isValidAttachmentSize(File file)
    {
        // A null or missing file is rejected without a dialog.
        if(file == null || !file.exists())
        {
            return false;
        }
        long size = file.length();
        // A file larger than the user's limit is rejected and the dialog is shown. A size exactly
        // at the limit passes because the test is <=.
        boolean isValid = size <= Attachment.getMaxFileSizeForUser();

        if(!isValid)
        {
            showFileTooLarge();
        }
        return isValid;
    }

    /**
     * Data binding calls this for the setBottomSheetLayout attribute, giving the view model the
     * layout that addAttachment uses for its source sheet.
     */
    @BindingAdapter("setBottomSheetLayout")
    public static void setBottomSheetLayout(BottomSheetLayout bottomSheetLayout, TaskDetailActivityViewModel viewModel)
    {
        viewModel.mBottomSheetLayout = bottomSheetLayout;
    }
}
