/*
 * Lets the user pick a project member to take over the tasks of a person or group that is being
 * removed from a project or downgraded to guest. Callers build the Intent through the companion,
 * which stores an IntentType and the DeletedMember bundle as extras, and the properties below
 * re-read those extras on every access. createViewModel builds the view model from the project and
 * deleted person ids, onResume asks it to load members, and observers feed the list into the
 * adapter and the target into the header and footer titles. Picking an entry returns the reassign
 * data plus the chosen assignee's remote id as a RESULT_OK result and finishes.
 */
package com.quadaro.meistertask.features.project.assignee.view

import com.quadaro.meistertask.features.project.edit.members.model.DeletedMember
import addmember.InviteTarget
import app.databinding.ListToolbarBinding
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.assignee.viewmodel.AssigneeViewModel
import com.quadaro.meistertask.features.project.edit.addmember.model.ProjectMemberType
import com.quadaro.meistertask.util.extension.setupToolbar
import com.quadaro.meistertask.view.adapter.AssigneeAdapter
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.toPerson
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Activity to select a new assignee to reassign tasks to.
 *
 * To start this Activity, create an Intent with createDowngradeIntent or createRemoveIntent.
 */
class AssigneeActivity : BaseActivity<AssigneeViewModel>() {
    /**
     * start uses plain startActivity, so no result reaches its caller; callers that need the
     * chosen assignee should launch one of the create*Intent intents for a result.
     */
    companion object {

        // Open the screen to reassign the tasks of a person who is removed from the project
        fun start(context: Context, projectId: Long, personId: Long) =
            context.startActivity(createRemoveIntent(context, DeletedMember(ProjectMemberType.Person, personId, projectId)))

        // Create intent to downgrade a member
        fun createDowngradeIntent(context: Context, reassignTasksData: DeletedMember): Intent {
            val intent = createEmptyIntent(context, IntentType.DOWNGRADE)
            // Add the reassign data
            intent.putExtras(reassignTasksData.toBundle())
            return intent
        }

        // Create intent to remove from project
        fun createRemoveIntent(context: Context, reassignTasksData: DeletedMember): Intent {
            val intent = createEmptyIntent(context, IntentType.REMOVE)
            // Add the reassign data
            intent.putExtras(reassignTasksData.toBundle())
            return intent
        }

        /*
         * Create intent without the reassign data
         */
        private fun createEmptyIntent(context: Context, intentType: IntentType): Intent {
            val intent = Intent(context, AssigneeActivity::class.java)
            // Stored as a Serializable under "extraIntentType", the key the intentType property
            // reads back; if the two keys drift apart the toolbar falls back to the generic
            // reassign title.
            intent.putExtra(
                "extraIntentType",
                intentType
            )
            return intent
        }
    }

    @Keep
    enum class IntentType { DOWNGRADE, REMOVE }

    private lateinit var viewBinding: ListToolbarBinding
    private var adapter: AssigneeAdapter? = null

    // --- Properties
    private val intentType: IntentType?
        get() = intent.extras?.getSerializable("extraIntentType") as? IntentType

    /**
     * The companion itself never writes "extraMemberType"; the cast to a non-null type requires
     * the intent to carry it, otherwise reading this property throws.
     */
    private val memberType: ProjectMemberType
        get() = intent.extras?.getSerializable("extraMemberType") as ProjectMemberType

    // The reassign data is read from the intent extras
    private val reassignData: DeletedMember?
        get() = DeletedMember.fromBundle(intent.extras)

    // --- Activity lifecycle
    override fun createViewModel(savedInstanceState: Bundle?): AssigneeViewModel {
        // Check if an ID was set before. Abort if not.
        val deletedPersonID = reassignData?.deletedPersonId()
        // Both a missing id and -1 count as no id; finish only schedules closing, so a view model
        // is still built with -1 fallbacks and onCreate still runs.
        if (deletedPersonID == null || deletedPersonID == -1L) {
            finish()
        }
        return AssigneeViewModel(
            reassignData?.projectId() ?: -1L,
            deletedPersonID ?: -1L,
            0L,
            memberType
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the setup steps, which all read viewBinding.
        viewBinding = DataBindingUtil.setContentView(this, LayoutIds.listToolbar)
        setupToolbar()
        setupRecyclerView()
        observeViewModel()
    }

    override fun onDestroy() {
        // Observers use adapter?., so an emission arriving after this point is dropped instead of
        // reaching a released adapter.
        adapter = null
        super.onDestroy()
    }

    // --- Setups
    private fun setupToolbar() {
        viewBinding.toolbar.setupToolbar(this, true)
        // For example, REMOVE with a Group gives the remove-group title, DOWNGRADE with a Person
        // the downgrade-to-guest title, and an intent with no type the generic reassign-tasks
        // title.
        val toolbarTitle = when (intentType) {
            IntentType.REMOVE -> {
                when (memberType) {
                    ProjectMemberType.Person -> R.string.common_remove_member_from_project
                    ProjectMemberType.Group -> R.string.common_remove_group_from_project
                }
            }
            IntentType.DOWNGRADE -> {
                when (memberType) {
                    ProjectMemberType.Person -> R.string.common_downgrade_member_to_guest
                    ProjectMemberType.Group -> R.string.common_downgrade_group_to_guest
                }
            }
            null -> R.string.common_reassign_tasks
        }
        supportActionBar?.setTitle(toolbarTitle)
    }

    private fun setupRecyclerView() {
        adapter = AssigneeAdapter { personRole ->
            // Return to the previous screen with current reassignData and the new assigneeID
            returnPerson(personRole.toPerson())
        }

        viewBinding.recyclerView.adapter = adapter
    }

    // --- Other
    private fun observeViewModel() {
        // For persons the list is passed through the view model's filter before it is shown.
        viewModel.assignees.observe(this) { assigneeList ->
            val assigneeListFiltered =
                if (memberType == ProjectMemberType.Person) viewModel.excludeAssignee(assigneeList) else assigneeList
            // Groups get the unfiltered list; persons get the list after the view model's
            // excludeAssignee step.
            adapter?.submitList(assigneeListFiltered)
        }
        // Each emitted target refreshes both the header and the footer text.
        viewModel.inviteTarget.observe(this) { member ->
            setMemberTitle(member)
            setRemoveTitle(member)
        }
    }

    private fun setMemberTitle(member: InviteTarget) {
        // A target that is neither a person nor a group yields an empty name, and the header
        // person is left unchanged.
        val personName = when (member) {
            is InviteTarget.PersonTarget -> {
                viewBinding.personHeader.person = member.person
                member.person.displayName
            }
            is InviteTarget.GroupTarget -> {
                member.group.name
            }
            else -> ""
        }
        viewBinding.personHeader.title = resources.getString(R.string.assignee_reassign_title_text, personName)
    }

    private fun setRemoveTitle(member: InviteTarget) {
        // For DOWNGRADE the name stays empty, so the footer string is formatted with an empty
        // argument.
        var targetName: String? = ""
        if (intentType == IntentType.REMOVE) {
            when (member) {
                is InviteTarget.GroupTarget -> {
                    targetName = member.group.name
                }
                is InviteTarget.PersonTarget -> {
                    targetName = member.person.displayName
                }
                else -> {}
            }
        }
        viewBinding.footerBinding.title = resources.getString(R.string.assignee_remove_target_title_text, targetName)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the member list reloads whenever the user comes back to this
        // screen.
        viewModel.loadProjectMembersWithRole()
    }

    private fun returnPerson(person: Person?) {
        // toPerson can yield null, in which case the tap is ignored and the screen stays open.
        if (person == null) return // Abort if invalid selection
        // Get all previously send values
        val extras = reassignData?.toBundleWithAssignee(person.remoteId) ?: Bundle()
        // Set result and return
        returnToMain(extras)
    }

    private fun returnToMain(data: Bundle) {
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtras(data)
            }
        )
        finish()
    }
}
