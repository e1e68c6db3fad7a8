package com.quadaro.meistertask.view.taskdetail;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.avast.android.dialogs.iface.ISimpleDialogListener;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.ActivityTaskDetailBinding;
import com.quadaro.meistertask.subscription.SubscriptionManagerImpl;
import com.quadaro.meistertask.util.BuildFlags;
import com.quadaro.meistertask.util.UsageTracker;
import com.quadaro.meistertask.features.project.addproject.ui.AddProjectActivity;
import com.quadaro.meistertask.view.BaseViewActivity;
import com.quadaro.meistertask.viewmodel.taskdetail.TaskDetailActivityViewModel;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;
import com.quadaro.shared.subscription.ConversionPoint;
import com.quadaro.shared.subscription.MeisterTaskFeature;
import com.quadaro.shared.util.MeistertaskLoginManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import timber.log.Timber;

/**
 * View for one Task
 */
public class TaskDetailActivity extends BaseViewActivity implements ISimpleDialogListener {
    /**
     * Set only by createViewModel. It stays null if building the view model threw, and every use
     * checks for that.
     */
    private TaskDetailActivityViewModel mTaskDetailActivityViewModel;
    private FrameLayout mFrameLayout;

    @Override
    protected void onResume() {
        super.onResume();
        // Counted on every resume, so returning from another screen is tracked again.
        UsageTracker.trackScreenView("Task Details");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Helper method for creating an Intent for starting this Activity
     *
     * @param context activity or app context in which you want to start the activity
     * @param taskId  the id of the task which should be shown
     * @return The Intent to start this Activity
     */
    static public Intent getIntent(Context context, long taskId) {
        Intent retIntent = new Intent(context, TaskDetailActivity.class);
        retIntent.putExtra("com.quadaro.sharedTaskDetailActivityViewModel.KEY_TASK_ID", taskId);
        return retIntent;
    }

    /**
     * Opens a task by its token when no numeric id is known, as with task/<token> links.
     */
    static public Intent getIntent(Context context, String token) {
        Intent retIntent = new Intent(context, TaskDetailActivity.class);
        retIntent.putExtra("com.quadaro.sharedTaskDetailActivityViewModel.KEY_TASK_TOKEN", token);
        return retIntent;
    }

    /**
     * Helper method for verifying if we have a Section for the new task.
     *
     * @return Returns true if we can add a new Task to an existing section. Returns false if we do not have any section.
     */
    private static boolean canCreateNewTask() {
        // We now check if we have any sections to add tasks to.
        // If yes we go ahead.
        // If not we will redirect to AddProject Activity
        List<Section> projects = Section.getValidSections();
        // A null or empty section list both mean there is nowhere to put a new task.
        return ((projects != null) && (projects.size() > 0));
    }

    /**
     * Helper to present the Activity to create a new task.
     * Routes either to TaskDetailActivity or to the Project creator (for empty MeisterTasks)
     */
    public static void startForNewTask(Context context) {
        // With no extras the activity opens for a new task in a section still to be picked.
        // Without any section the project creator opens instead.
        if (canCreateNewTask()) {
            context.startActivity(new Intent(context, TaskDetailActivity.class));
        } else {
            AddProjectActivity.Launcher.start(context);
        }
    }

    /**
     * Use this method to create a new task for a section without showing the section selection.
     *
     * @param section The section in which this task should be created in.
     */
    public static void startForNewTaskInSection(Context context, Section section) {
        // Uses the section's remoteId, not a local id.
        startForNewTaskInSection(context, section.getRemoteId());
    }

    /**
     * Use this method to create a new task from a personal checklist item.
     *
     * @param persCheckitemId the id of the personal checklist item
     */
    public static void startForNewTaskFromPersonalChecklist(Context context, long persCheckitemId) {
        // The same section check as startForNewTask. The checklist item id travels as an extra.
        if (canCreateNewTask()) {
            Intent intent = new Intent(context, TaskDetailActivity.class);
            intent.putExtra("com.quadaro.sharedTaskDetailActivityViewModel.KEY_PERSCHECK_ID", persCheckitemId);
            context.startActivity(intent);
        } else {
            AddProjectActivity.Launcher.start(context);
        }
    }

    /**
     * Use this method to create a new task for a section without showing the section selection.
     *
     * @param sectionId The section id in which this task should be created in.
     */
    public static void startForNewTaskInSection(Context context, long sectionId) {
        // This skips the canCreateNewTask check, because the given section already exists.
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("com.quadaro.sharedTaskDetailActivityViewModel.KEY_SECTION_ID", sectionId);
        context.startActivity(intent);
    }

    /**
     * @param task the task in which you want to navigate to.
     *             This method will clear "pending notifications" to this task.
     */
    public static void startWithTask(Context context, Task task) {
        // The task is opened by its remoteId. Its notifications are marked read after the activity
        // start is requested.
        context.startActivity(getIntent(context, task.getRemoteId()));
        task.markAllUserNotificationsAsRead();
    }

    //
    // Lifecycle
    //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and before the layout is inflated, or it
        // will not apply. Tablets keep their default theme.
        if (!BuildFlags.INSTANCE.isTablet()) {
            setTheme(R.style.AppTheme_Light);
        }

        super.onCreate(savedInstanceState);

        // This binds whatever createViewModel stored. The value is null if the view model could
        // not be built.
        final ActivityTaskDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_task_detail);
        binding.setViewModel(mTaskDetailActivityViewModel);
        mFrameLayout = binding.loginContainer;
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState) {
        try {
            Intent intent = getIntent();
            // URI extras must be on the intent before the view model is built from that same
            // intent.
            handleIntent(intent);
            mTaskDetailActivityViewModel = new TaskDetailActivityViewModel(this, intent);
            return mTaskDetailActivityViewModel;
        } catch (SQLiteConstraintException | NumberFormatException e) {
            Timber.e("Could not create Task-View Model: %s", e);
            finish();
            return null;
        }
    }

    //
    // Options Menu
    //

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The view model may be null when its creation failed, and then the menu item is not
        // consumed.
        if (mTaskDetailActivityViewModel != null) {
            return mTaskDetailActivityViewModel.onOptionsItemSelected(item);
        }
        return false;
    }

    //
    // Lifecycle related stuff
    //

    public void onBackPressed() {
        Timber.d("onBackPressed");
        // Focus moves to the login container before navigating back.
        if (mFrameLayout != null) {
            mFrameLayout.requestFocus();
        }
        // When we have only one fragment in the BackStack we close the Activity as well
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        // Request code 78 deletes the task and needs a view model. Code 56 shows the Pro upsell to
        // non-Pro users for larger attachments.
        if (mTaskDetailActivityViewModel != null && requestCode == 78) {
            mTaskDetailActivityViewModel.deleteTaskAndClose();
        } else if (requestCode == 56) {
            if (!MeistertaskLoginManager.INSTANCE.isUserPro()) {
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) ->
                        SubscriptionManagerImpl.Companion.getInstance().presentPro(this, null, ConversionPoint.LARGE_ATTACHMENT, null, MeisterTaskFeature.LARGER_ATTACHMENTS, continuation));
                return;
            }
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    //
    // Content looks like: mt://task_id=9876543
    //

    private void handleIntent(Intent intent) {
        // With no intent or no data URI there is nothing to add. Extras already set by getIntent
        // stay as they are.
        if (intent == null) {
            return;
        }

        Uri data = intent.getData();
        if (data == null) {
            return;
        }

        String metaTaskUriString = data.toString();

        if (Pattern.matches("^(mt|meistertask):\\/\\/task_id=.*$", metaTaskUriString)) {
            Long id = Long.valueOf(metaTaskUriString.replaceFirst("^(mt|meistertask):\\/\\/task_id=", ""));
            intent.putExtra("com.quadaro.sharedTaskDetailActivityViewModel.KEY_TASK_ID", id);
        } else {
            // Example: ".../task/abc123/comments" gives the token "abc123". find() uses the first
            // "task/" segment, and the token ends at the next slash or at the end.
            Pattern pattern = Pattern.compile("task\\/([^\\/]+)(\\/.*|$)");
            Matcher matcher = pattern.matcher(metaTaskUriString);

            if (matcher.find()) {
                if (matcher.groupCount() > 1) {
                    intent.putExtra("com.quadaro.sharedTaskDetailActivityViewModel.KEY_TASK_TOKEN", metaTaskUriString.substring(matcher.start(1), matcher.end(1)));
                }
            }
        }
    }
}
