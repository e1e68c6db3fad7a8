/*
 * Runs the task detail screen: onAttach injects the factory, the view model is then obtained from
 * the host with the builder from the nav arguments, onCreateView binds it and builds the
 * TaskDetailAdapter, and onViewCreated feeds the adapter from adapterContentLiveData. The
 * adapter's row callbacks either call a view model method or navigate to a sub-screen with that
 * same builder, so every sub-screen works on this task's state. Picked files come back through the
 * FilePicker callbacks and end in the view model's attachment creation. The options menu differs
 * between a new draft and a stored task, and its save action follows isTaskValidLiveData.
 */
package com.quadaro.meistertask.features.task.detail.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.TaskDetailBinding
import app.di.FragmentSubcomponent
import app.registry.InstanceRegistry
import com.quadaro.meisterkit.filepicker.FilePicker
import com.quadaro.meisterkit.utils.KeyboardUtils
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapter
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.extensions.taskDetailViewModels
import com.quadaro.meistertask.model.ActivityModel
import com.quadaro.meistertask.model.Reaction
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.setTitle
import com.quadaro.meistertask.util.filepicker.FilePickerSheetFragment
import com.quadaro.meistertask.view.MeisterSocialEditText
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.onboarding.OnboardingPopoverType
import com.quadaro.shared.onboarding.usecase.ShowOnboardingPopovers
import com.quadaro.shared.util.ActivitiesManager
import com.quadaro.shared.util.LocalAttachmentFile
import com.quadaro.shared.util.MeistertaskLoginManager
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import picker.ClearableDatePickerDialog
import picker.TimePickerDialogWrapper
import subscription.SubscriptionManager
import taskdetail.callbacks.TaskDetailScreenListener

/**
 * The task detail screen: the rows of the task (TaskDetailAdapter over the view model's content)
 * and what tapping them does. The host activity owns the shared TaskDetailViewModel.
 */
class TaskDetailFragment : Fragment(), TaskDetailScreenListener, MenuProvider {

    /**
     * Set in onAttach by the fragment subcomponent; reading this or the other injected fields
     * earlier throws, as they are lateinit.
     */
    @Inject
    lateinit var viewModelFactory: TaskDetailViewModel.Factory

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    @Inject
    lateinit var showOnboardingPopoversUseCase: ShowOnboardingPopovers

    /**
     * Its viewModelBuilder is passed to every sub-screen's directions below, so they address the
     * same task.
     */
    private val navArgs: TaskDetailFragmentArgs by navArgs()

    /**
     * Delegated and lazy: the factory and builder lambdas run on first access, not at
     * construction.
     */
    val viewModel: TaskDetailViewModel by taskDetailViewModels({ viewModelFactory }, { navArgs.viewModelBuilder })

    /**
     * The binding and the adapter live only from onCreateView to onDestroyView, so callbacks that
     * can arrive later reach them through null-safe calls.
     */
    private var binding: TaskDetailBinding? = null
    private var adapter: TaskDetailAdapter? = null
    /**
     * Created in onCreate and released in onDestroy, spanning the fragment rather than its view.
     */
    private var filePicker: FilePicker? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish before viewModel is first read, because its factory lambda
        // returns the injected field.
        InstanceRegistry.instances.filterIsInstance<FragmentSubcomponent.FactoryProvider>().first()
            .fragmentSubcomponentFactory().create().injectTaskDetailFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers its result launchers, so it must exist before the fragment is started.
        filePicker = FilePicker(this, FilePicker.Source.getAllSources(), R.string.task_detail_add_attachment, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TaskDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        // The binding's own click listener opens the attachment picker.
        binding.setOnClickListener { onAddAttachment() }

        val adapter = TaskDetailAdapter(requireContext(), viewModel.isNewTask, viewModel, this, viewLifecycleOwner)
        // Restores what saveState wrote in onSaveInstanceState; on a first show savedInstanceState
        // is null.
        adapter.restoreState(savedInstanceState)
        this.adapter = adapter
        binding.itemsList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemsList.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each content emission replaces the adapter's rows; observing with the view's lifecycle
        // stops updates once the view is destroyed.
        viewModel.adapterContentLiveData.observe(viewLifecycleOwner) { content ->
            adapter?.setContent(content)
        }
        // A file shared into the app as a new task is attached to it once, as the task is first shown.
        viewModel.taskDataLiveData.observe(viewLifecycleOwner) {
            // The uri is cleared before attaching, so later task emissions, or a view recreated
            // over the same view model, do not attach the file again.
            viewModel.builder.attachmentUri?.let { uri -> viewModel.builder.attachmentUri = null; createAttachment(uri) }
        }
        // A draft's save action is enabled by a valid title.
        if (viewModel.isNewTask) viewModel.isTaskValidLiveData.observe(viewLifecycleOwner) { activity?.invalidateMenu() }
        // Registered for the view's lifetime and active only while RESUMED, so the menu exists
        // only on a resumed screen and goes away with the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()
        // Set on each return from a sub-screen, whose title it replaces: "New task" for a draft, none for a stored task.
        setTitle(if (viewModel.isNewTask) getString(R.string.New_Task) else null)
        // Also refreshed on every resume, as a sub-screen may have changed it.
        enableHomeAsUp()
    }

    // region MenuProvider

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // A draft shows only a save action; a stored task shows the full task menu, including the
        // pin action.
        menuInflater.inflate(if (viewModel.isNewTask) R.menu.menu_save_action else R.menu.menu_task_detail, menu)
        // The pin onboarding popover points at the pin action; once dismissed, it opens the pin choice.
        if (!viewModel.isNewTask) view?.post {
            // Posted so the pin action's view exists after layout, and checked against isResumed
            // because the screen may have been left before the post runs.
            if (isResumed) showOnboardingPopoversUseCase.showPopover(
                OnboardingPopoverType.PIN_EXISTING_TASK, activity?.findViewById(R.id.pin_task), viewLifecycleOwner, PinTaskPopoverCallback(this)
            )
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        // Disabled until isTaskValidLiveData holds true; a null value, before any emission, counts
        // as invalid.
        menu.findItem(R.id.actionSave)?.isEnabled = viewModel.isTaskValidLiveData.value == true
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.actionSave -> onAddTask()
            R.id.pin_task -> showPinTaskPopover()
            // The copy the server makes is opened once stored.
            R.id.clone_task -> viewModel.cloneTask { cloneId -> if (cloneId != null && isAdded) openTask(cloneId) }
            R.id.delete_task -> onDeleteTask()
            else -> return false
        }
        // Handled ids return true; any other id returns false, so other menu providers may take
        // it.
        return true
    }

    // endregion

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the adapter's row state, which onCreateView hands back through restoreState.
        adapter?.saveState(outState)
    }

    override fun onDestroyView() {
        // The adapter is released before both references are dropped, while it can still reach its
        // resources.
        adapter?.release()
        adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Undoes the launcher registration made in onCreate.
        filePicker?.release()
        filePicker = null
        super.onDestroy()
    }

    private fun navigate(directions: NavDirections) {
        findNavController().navigate(directions)
    }

    private fun showDialog(dialog: DialogFragment, tag: String) {
        dialog.show(childFragmentManager, tag)
    }

    fun showPinTaskPopover() {
        // Shown as a child dialog, so it belongs to this fragment's fragment manager.
        showDialog(TaskPinBottomSheet.newInstance(), "TaskPinBottomSheet")
    }

    // region TaskDetailListener

    override fun openSubtask(parentTaskId: Long) {
        // A subtask opens in its own TaskDetailActivity rather than within this fragment's
        // navigation.
        TaskDetailActivity.startTask(requireContext(), parentTaskId)
    }

    override fun openTask(taskId: Long) {
        TaskDetailActivity.startTask(requireContext(), taskId)
    }

    override fun openParentTask(parentTaskId: Long) {
        // Marked as opened from a subtask, unlike openTask and openSubtask.
        TaskDetailActivity.startTask(requireContext(), parentTaskId, isFromParentTask = true)
    }

    override fun onDueDateClick(dueDateClickType: TaskDetailAdapter.DueDateKind) {
        // Without a loaded task and project no picker is shown.
        val task = viewModel.task ?: return
        val project = viewModel.taskProject ?: return
        // The controller receives the picked date or time and uses the two callbacks to show
        // dialogs or start activities from this fragment.
        val controller = TaskDueDateController(
            task,
            project,
            viewModel.isNewTask,
            { dialog -> showDialog(dialog, "dueDate") },
            { intent: Intent -> startActivity(intent) },
        )
        // The picker starts at the current due date, or now for a task without one.
        val calendar = Calendar.getInstance()
        // dueDate is read as milliseconds since the epoch, and the fields below take the device's
        // default time zone.
        task.dueDate?.let { calendar.timeInMillis = it.toLong() }
        when (dueDateClickType) {
            // HOUR_OF_DAY gives 0 to 23, so a task due at 14:30 opens the time picker at 14 and
            // 30.
            TaskDetailAdapter.DueDateKind.TimeKind -> TimePickerDialogWrapper(
                requireContext(), controller, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)
            ).show()
            // Calendar.MONTH is zero-based, so a task due on 5 March opens the picker at 2024, 2,
            // 5, the form Android's date picker expects.
            TaskDetailAdapter.DueDateKind.DateKind -> ClearableDatePickerDialog(
                requireContext(), controller, controller,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
            // Runs in the view's lifecycle scope, so the lookup is cancelled with the view; no
            // object action means no schedule sheet.
            TaskDetailAdapter.DueDateKind.RecurringDateKind -> viewLifecycleOwner.lifecycleScope.launch {
                // A recurring task keeps its due date as a number of days in its object action.
                viewModel.findObjectActionForRecurringTask() ?: return@launch
                showDialog(TaskScheduleBottomSheetDialog.newInstance(), "TaskScheduleBottomSheetDialog")
            }
        }
    }

    override fun onDeleteTask() {
        // FinishHostActivity closes the host activity through this fragment once the deletion
        // completes.
        viewModel.deleteTask(FinishHostActivity(this))
    }

    override fun onEditTextFocusChanged(isFocused: Boolean, view: MeisterSocialEditText) {
        viewModel.setChecklistItemFocused(isFocused)
    }

    override fun onRefresh() {
        // Reloads the adapter content, which arrives through adapterContentLiveData.
        viewModel.reloadContentForAdapter()
    }

    override fun onAttachmentClick(v: View, attachment: Attachment, position: Int) {
        // The position indexes the task's attachment list in the attachment screen.
        navigate(TaskDetailFragmentDirections.toAttachmentFragment(navArgs.viewModelBuilder, position))
    }

    override fun onAddAssignee() {
        // Edits the main task's assignee, as taskId is left null.
        editAssignee(viewModel.task?.assigneeID)
    }

    override fun onAttachmentRemove(sender: View, attachment: Attachment) {
        viewModel.deleteAttachment(attachment)
    }

    override fun onCheckItemClick() {
        viewModel.deleteChecklist()
    }

    override fun addFragment(fragment: DialogFragment, tag: String) {
        showDialog(fragment, tag)
    }

    override fun hideKeyboard() {
        activity?.let { KeyboardUtils.hideKeyboard(it) }
    }

    override fun onFinish() {
        activity?.finish()
    }

    override fun onLoad() {
        val task = viewModel.task ?: return
        // Shows the loading row before the fetch; TaskActivitiesCallback receives the results for
        // this fragment.
        setActivitiesLoading(this, reachEnd = false)
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope, so leaving the screen cancels the fetch.
            ActivitiesManager.fetchActivities(requireContext(), task, TaskActivitiesCallback(this@TaskDetailFragment))
        }
    }

    override fun onSubtaskAdded() {
        // Scrolls to the adapter's last row; without a binding or adapter nothing happens.
        binding?.itemsList?.let { list -> adapter?.let { list.smoothScrollToPosition(it.itemCount - 1) } }
    }

    override fun onAddTask() {
        hideKeyboard()
        // The keyboard is hidden before saving; FinishHostActivity closes the host once the save
        // completes.
        viewModel.saveTask(FinishHostActivity(this))
    }

    override fun scrollBy(scrollBy: Int) {
        binding?.itemsList?.scrollBy(0, scrollBy)
    }

    override fun scrollToBottom() {
        // Nothing happens without an adapter.
        val count = adapter?.itemCount ?: return
        binding?.itemsList?.scrollToPosition(count - 1)
    }

    override fun editAssignee(assigneeId: Long?, taskId: Long?) {
        // No assignee screen without a project; a null taskId means the main task (mainModelId),
        // and a null assignee is sent as -1, so a subtask row passing task 42 and no assignee
        // opens the screen for task 42 with assignee -1.
        val projectId = viewModel.taskProject?.remoteId ?: return
        navigate(TaskDetailFragmentDirections.toAssigneeFragment(taskId ?: viewModel.mainModelId, projectId, assigneeId ?: -1L))
    }

    override fun onDetailsClick() {
        navigate(TaskDetailFragmentDirections.toLabelFragment(navArgs.viewModelBuilder))
    }

    override fun onStart2() {
        viewModel.toggleTimeTracking()
    }

    override fun onAddAttachment() {
        // The picker's menu is shown as a FilePickerSheetFragment; picks come back through the
        // callbacks below.
        filePicker?.showMenu(FilePickerSheetFragment::class.java)
    }

    override fun onWatchingClick() {
        navigate(TaskDetailFragmentDirections.toWatchingFragment(navArgs.viewModelBuilder))
    }

    override fun onProjectClick() {
        navigate(TaskDetailFragmentDirections.toProjectListFragment(navArgs.viewModelBuilder))
    }

    override fun onSectionClick() {
        // Sections belong to the project, so without a loaded project nothing opens.
        val projectId = viewModel.taskProject?.remoteId ?: return
        navigate(TaskDetailFragmentDirections.toSectionListFragment(navArgs.viewModelBuilder, projectId))
    }

    override fun onAddRelationshipClick() {
        navigate(TaskDetailFragmentDirections.toRelationsFragment(navArgs.viewModelBuilder))
    }

    override fun onAddComment() {
        navigate(TaskDetailFragmentDirections.toCommentFragment(navArgs.viewModelBuilder))
    }

    override fun completeTask() {
        // Passed a null callback, so nothing runs after completion; activateTask below does the
        // same.
        viewModel.completeTask(null)
    }

    override fun archiveTask() {
        viewModel.archiveTask()
    }

    override fun activateTask() {
        viewModel.activateTask(null)
    }

    // endregion

    // region FilePicker.Callback

    override fun onImagePicked(imageUri: Uri) {
        createAttachment(imageUri)
    }

    override fun onDocumentPicked(imageUri: Uri) {
        createAttachment(imageUri)
    }

    override fun onCameraPhotoReady(file: File) {
        // A camera photo is already a local file, so it skips the uri import and the size check of
        // createAttachment below.
        viewModel.createAttachment(LocalAttachmentFile(file, requireActivity()))
    }

    override fun onLinkAdded(linkTitle: String?, linkUrl: String) {
        viewModel.createLinkAttachment(linkUrl, linkTitle)
    }

    private fun createAttachment(uri: Uri) {
        // Imports the uri's content through the activity.
        val file = LocalAttachmentFile(uri, requireActivity())
        // A file that did not import has been reported by LocalAttachmentFile and is not attached.
        if (!file.hasFile()) return
        // Too large a file is not attached; the dialog is shown from a coroutine with the user's
        // pro status, which can change its message.
        if (!file.isWithinSizeLimit()) {
            viewLifecycleOwner.lifecycleScope.launch {
                showFileTooLargeDialog(this@TaskDetailFragment, ResourceIds.fileTooLargeMessage, MeistertaskLoginManager.isUserPro())
            }
            return
        }
        viewModel.createAttachment(file)
    }

    // endregion

    // region TaskDetailAdapter.ChecklistListener

    override fun onChecklistItemAction(view: View?, checklistItemId: Long, position: Int?) {
        // Opens the comment screen for the task; the checklist item id and position are not passed
        // on.
        navigate(TaskDetailFragmentDirections.toCommentFragment(navArgs.viewModelBuilder))
    }

    override fun onTimeTrackingClick() {
        navigate(TaskDetailFragmentDirections.toTimeTrackingOverview(navArgs.viewModelBuilder))
    }

    override fun onSubtaskAssigneeClick(assigneeId: Long?, taskId: Long) {
        editAssignee(assigneeId, taskId)
    }

    override fun showParentTaskMenu(parentTaskId: Long) {
        // Asking for the parent task menu detaches the subtask from that parent at once.
        viewModel.detachSubtask(parentTaskId)
    }

    override fun onItemRangeRemoved(position: Int, itemCount: Int) {
        // The adapter is told of changes as they happen, rather than given a full new list.
        adapter?.notifyItemRangeRemoved(position, itemCount)
    }

    override fun onItemChanged(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    override fun onItemMoved(from: Int, to: Int) {
        adapter?.notifyItemMoved(from, to)
    }

    // endregion

    // region activity rows

    override fun onRemoveRequested(activityModel: ActivityModel) {
        // Deleting goes through the view model; the rows follow from its content updates.
        viewModel.deleteComment(activityModel)
    }

    override fun onDuplicateRequested(activityModel: ActivityModel) {
        // Without furtherInfo no copy is made; otherwise its text becomes a new comment.
        viewModel.createComment(activityModel.furtherInfo?.toString() ?: return)
    }

    /**
     * An activity without a comment has commentId -1, which goes to the comment screen as is, with
     * isCommentReply false.
     */
    override fun onItemClicked(sender: View, activityModel: ActivityModel) {
        // A tapped comment is answered with a reply that quotes it; any other activity opens a new comment.
        navigate(TaskDetailFragmentDirections.toCommentFragment(navArgs.viewModelBuilder).setCommentId(activityModel.commentId).setIsCommentReply(activityModel.commentId != -1L))
    }

    override fun onEditRequested(activityModel: ActivityModel) {
        // Opens the comment screen on the comment's id for editing.
        navigate(TaskDetailFragmentDirections.toCommentFragment(navArgs.viewModelBuilder).setCommentId(activityModel.commentId))
    }

    override fun onAttachmentPreviewClicked(sender: View, attachmentId: Long?, activityModel: ActivityModel) {
        // indexOfFirst gives -1 when no attachment of the task has that id (or the id is null),
        // and then nothing opens.
        val position = viewModel.taskAttachments.indexOfFirst { it.remoteId == attachmentId }
        if (position >= 0) {
            navigate(TaskDetailFragmentDirections.toAttachmentFragment(navArgs.viewModelBuilder, position))
        }
    }

    override fun onReactionToggled(activityModel: ActivityModel, reaction: Reaction, onlyAddReaction: Boolean) {
        // onlyAddReaction is passed on for the view model to decide between adding and toggling.
        viewModel.toggleActivityReaction(activityModel, reaction, onlyAddReaction)
    }

    // endregion

    companion object {
        /** Hides the loading row at the end of the activities. */
        fun hideActivitiesLoading(fragment: TaskDetailFragment) {
            // Does nothing while the fragment has no view and so no adapter.
            fragment.adapter?.getShouldShowObservable()?.set(false)
        }

        /**
         * Shows the loading row while more activities are fetched; once the end is reached it
         * stays hidden.
         */
        fun setActivitiesLoading(fragment: TaskDetailFragment, reachEnd: Boolean) {
            // The observable is the opposite of reachEnd: onLoad passes false, which shows the
            // row, and a call with true hides it.
            fragment.adapter?.getShouldShowObservable()?.set(!reachEnd)
        }
    }
}
