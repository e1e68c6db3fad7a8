/*
 * Runs a task search screen: the toolbar SearchView forwards each query change to SearchViewModel,
 * whose result and loading LiveData feed SearchTaskAdapter, and an EndlessScrollListener asks for
 * further pages. The launching intent's extras pick one of four IntentType modes, and the mode
 * decides what tapping a result does: open the task, return its id and name, save a shared note,
 * or save a shared attachment. onCreate applies the theme before super, and reads extras after it
 * so that the view model already exists. Collapsing the search view closes the screen.
 */
package com.quadaro.meistertask.features.search.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.SearchBinding
import app.tasktile.current
import com.quadaro.meisterkit.dialog.OkDialog
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ResourceIdsExtra
import com.quadaro.meistertask.StringIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.search.adapter.SearchTaskAdapter
import com.quadaro.meistertask.features.search.viewmodel.SearchViewModel
import com.quadaro.meistertask.features.task.detail.adapter.EndlessScrollListener
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.subscription.SubscriptionManagerImpl
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.shared.model.ui.task.TaskTileSettings
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.util.LocalAttachmentFile
import com.quadaro.shared.util.MeistertaskLoginManager
import kotlinx.coroutines.launch

class SearchActivity : BaseActivity<SearchViewModel>(), MenuItem.OnActionExpandListener,
    SearchView.OnQueryTextListener {
    private lateinit var viewBinding: SearchBinding

    private val searchTaskAdapter: SearchTaskAdapter by lazy { SearchTaskAdapter() }
    private var intentType: IntentType = IntentType.SEARCH

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme has to run before super.onCreate so that the views are inflated with the chosen
        // theme.
        configureTheme()
        super.onCreate(savedInstanceState)
        // readIntentExtras can override the SEARCH_FOR_RESULT mode set by configureTheme; the
        // for-result theme stays in place either way.
        readIntentExtras()
        setupViews()
        observeData()
    }

    override fun createViewModel(savedInstanceState: Bundle?): SearchViewModel {
        val intent = intent
        // Header and project name are switched on for the settings returned by current, whatever
        // values they held before.
        val taskTileSettings = TaskTileSettings.current(applicationContext).apply {
            isHeaderVisible = true
            isProjectNameVisible = true
        }
        val searchViewModel = SearchViewModel(savedInstanceState, taskTileSettings)
        // createIntent always puts this key, even with a null array, so a missing array falls back
        // to an empty one and nothing is excluded.
        if (intent.hasExtra("bundleExcludedTaskIds")) {
            val excludedTaskIds = intent.extras?.getLongArray("bundleExcludedTaskIds") ?: longArrayOf()
            searchViewModel.setExcludedIds(excludedTaskIds)
        }
        return searchViewModel
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(StringIds.searchMenu, menu)
        val searchMenuItem: MenuItem? = menu.findItem(ViewIds.searchItem)
        // The item is expanded before the expand listener is attached, so onMenuItemActionExpand
        // returning false cannot block this first expansion.
        searchMenuItem?.expandActionView()
        searchMenuItem?.setOnActionExpandListener(this)
        (searchMenuItem?.actionView as androidx.appcompat.widget.SearchView?)?.setOnQueryTextListener(this)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onDestroy() {
        // Clearing the click listener drops the adapter's reference to this activity's lambda once
        // the screen is destroyed.
        searchTaskAdapter.setOnTaskTileClickListener(null)
        super.onDestroy()
    }

    private fun configureTheme() {
        intent.extras?.let { bundle ->
            // are we received with the intent to return with result
            if (bundle.getBoolean("bundleForResult", false)) {
                this.intentType = IntentType.SEARCH_FOR_RESULT
                setTheme(ResourceIdsExtra.searchForResultTheme)
                setFinishOnTouchOutside(true)
                return
            }
        }

        setTheme(ResourceIdsExtra.searchTheme)
    }

    private fun readIntentExtras() {
        intent.extras?.let {
            // The note check runs second, so if both extras are present ADD_NOTE wins; both modes
            // set isRestrictedOnly on the view model.
            if (intent.hasExtra("com.quadaro.sharedBaseViewActivity.KEY_ATTACHMENT")) {
                intentType = IntentType.ADD_ATTACHMENT
                viewModel.isRestrictedOnly = true
            }
            if (intent.hasExtra("com.quadaro.sharedBaseViewActivity.KEY_NOTE")) {
                intentType = IntentType.ADD_NOTE
                viewModel.isRestrictedOnly = true
            }
        }
    }

    private fun observeData() {
        viewModel.searchResults.observe(this) {
            // The scroll listener is reset on every new result list so that scrolling to the end
            // can trigger a page load again.
            pagingListener.reset()
            searchTaskAdapter.submitSearchResult(it)
        }
        // The adapter's shouldShow flag mirrors the view model's loading state.
        viewModel.loadingStateData.observe(this) { shouldBeLoading ->
            searchTaskAdapter.shouldShow.set(shouldBeLoading)
        }
    }

    private fun setupViews() {
        // The binding gets the view model and this activity as lifecycle owner so that
        // LiveData-bound views update; executePendingBindings applies them at once.
        viewBinding = DataBindingUtil.setContentView<SearchBinding>(this, LayoutIds.search).apply {
            viewModel = this@SearchActivity.viewModel
            lifecycleOwner = this@SearchActivity
            executePendingBindings()
        }

        setSupportActionBar(viewBinding.toolbar)
        title = viewBinding.toolbar.title

        // Long presses and null tiles are ignored; the lambda returns true in every case.
        searchTaskAdapter.setOnTaskTileClickListener { taskTile, _, longPressed ->
            if (!longPressed && taskTile != null) {
                taskSelected(taskTile.taskId, taskTile.title)
            }
            true
        }
        viewBinding.list.adapter = searchTaskAdapter
        viewBinding.list.addOnScrollListener(pagingListener)
    }

    private val pagingListener = object : EndlessScrollListener() {
        override fun loadMore() {
            // Paging is only requested while the adapter holds more than 3 items; with 2 items,
            // reaching the end loads nothing.
            if (searchTaskAdapter.itemCount > 3) {
                viewModel.loadNextPage()
            }
        }
    }

    private fun taskSelected(taskId: Long, taskName: String?) {
        when (intentType) {
            IntentType.SEARCH -> {
                TaskDetailActivity.startTask(this, taskId)
            }
            IntentType.SEARCH_FOR_RESULT -> {
                val result = Intent()
                result.putExtra("bundleTaskId", taskId)
                result.putExtra("bundleTaskName", taskName)
                setResult(Activity.RESULT_OK, result)
                finish()
            }
            IntentType.ADD_NOTE -> {
                // If the note extra is absent, nothing is saved and the screen stays open; after a
                // save the task opens and this screen finishes.
                intent.extras?.getString("com.quadaro.sharedBaseViewActivity.KEY_NOTE")?.let { note ->
                    viewModel.saveTaskNotes(taskId, note) {
                        TaskDetailActivity.startTask(this@SearchActivity, taskId)
                        finish()
                    }
                }
            }
            IntentType.ADD_ATTACHMENT -> {
                intent.extras?.let { bundle ->
                    val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getParcelable("com.quadaro.sharedBaseViewActivity.KEY_ATTACHMENT", Uri::class.java)
                    } else {
                        bundle.getParcelable("com.quadaro.sharedBaseViewActivity.KEY_ATTACHMENT") as? Uri
                    }
                    uri?.let {
                        val localAttachmentFile = LocalAttachmentFile(it, this)
                        // The return leaves the screen open after the toast, so the user can pick
                        // another task or leave.
                        if (!localAttachmentFile.hasFile()) {
                            Toast.makeText(this, ResourceIds.attachmentFileMissing, Toast.LENGTH_SHORT).show()
                            return
                        }
                        // An oversized file shows the size dialog instead of saving.
                        if (!localAttachmentFile.isWithinSizeLimit()) {
                            showFileTooLarge()
                            return
                        }

                        // If toAttachment yields null, nothing is saved and no message is shown.
                        localAttachmentFile.toAttachment()?.let { attachment ->
                            viewModel.saveTaskAttachment(attachment, taskId) {
                                TaskDetailActivity.startTask(this, taskId)
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a dialog for the attachment size limit:
     *      - with [ResourceIds.fileTooLargeButton] for logged in users.
     *      - with [ResourceIds.fileTooLargeLoggedOutButton] for non logged in users -> It opens the paywall for larger attachments.
     */
    private fun showFileTooLarge() {
        // Login state is read once and used for the message, the button text and the click handler
        // alike.
        val isLoggedIn = MeistertaskLoginManager.isLoggedIn()
        OkDialog.createBuilder()
            .setMessage(if (isLoggedIn) ResourceIds.fileTooLargeMessage else ResourceIds.fileTooLargeLoggedOutMessage)
            .setButtonText(if (isLoggedIn) ResourceIds.fileTooLargeButton else ResourceIds.fileTooLargeLoggedOutButton)
            .setOkClickListener { _, _ ->
                if (!isLoggedIn) {
                    // presentPro is launched in lifecycleScope, so it is cancelled if the
                    // activity is destroyed.
                    lifecycleScope.launch {
                        SubscriptionManagerImpl.getInstance().presentPro(
                            context = this@SearchActivity,
                            feature = MeisterTaskFeature.LARGER_ATTACHMENTS,
                            conversionPoint = ConversionPoint.LARGE_ATTACHMENT
                        )
                    }
                }
            }
            .show(supportFragmentManager, "fileSize")
    }

    /**
     * Collapsing the search view, for example with back or up, ends the activity.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        finish()
        return true
    }

    /**
     * Returning false suppresses any later expansion; the first expansion in onCreateOptionsMenu
     * happens before this listener is attached.
     */
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Every change is forwarded, including null and empty text; searching is driven only by
        // these changes.
        viewModel.onSearchQueryChange(newText)
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit handling to the SearchView itself.
        return false
    }

    companion object Launcher {
        /**
         * Starts plain SEARCH mode with no extras, so tapping a result opens task detail.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }

        fun createIntent(activity: Activity?, excludedTaskIds: LongArray?): Intent {
            // The result comes back in bundleTaskId and bundleTaskName; excluded task ids are
            // handed to the view model in createViewModel.
            return Intent(activity, SearchActivity::class.java).apply {
                putExtra("bundleForResult", true)
                putExtra("bundleExcludedTaskIds", excludedTaskIds)
            }
        }
    }

    /**
     * State of connection between other activities and search screen.
     */
    private enum class IntentType {
        /**
         * Selecting from all project search to navigate to task.
         */
        SEARCH,

        /**
         * Search to select one task and return its name with the ID.
         */
        SEARCH_FOR_RESULT,

        /**
         * Search to add a note to a task.
         */
        ADD_NOTE,

        /**
         * Search to add an attachment to a task.
         */
        ADD_ATTACHMENT
    }
}
