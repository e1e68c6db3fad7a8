/*
 * Screen that lists a project's archived tasks. start puts the project id into the intent, and
 * createViewModel reads it back to build the ArchivedTasksViewModel. onCreate binds that view
 * model to the layout, and a screen view is tracked on every resume.
 */
package com.quadaro.meistertask.view

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.quadaro.meistertask.R
import com.quadaro.meistertask.databinding.ActivityArchivedTasksBinding
import com.quadaro.meistertask.util.UsageTracker
import com.quadaro.meistertask.viewmodel.ArchivedTasksViewModel
import com.quadaro.shared.mvvm.viewmodel.ViewModel

class ArchivedTasksActivity : BaseViewActivity() {

    private var mArchivedTasksViewModel: ArchivedTasksViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityArchivedTasksBinding>(this, R.layout.activity_archived_tasks)
        // The binding gets a view model only if createViewModel has already stored one in the
        // field; otherwise it receives null.
        binding.viewModel = mArchivedTasksViewModel
    }

    override fun onResume() {
        super.onResume()
        UsageTracker.trackScreenView("Archived Tasks")
    }

    override fun createViewModel(savedViewModelState: Bundle?): ViewModel? {
        // A missing extra yields -1, so an absent or negative id closes the screen and no view
        // model is created.
        val projectID = intent.getLongExtra(KEY_PROJECTID, -1)
        if (projectID < 0) {
            finish()
            return null
        }

        mArchivedTasksViewModel = ArchivedTasksViewModel(this, savedViewModelState, projectID)
        return mArchivedTasksViewModel
    }

    companion object {

        private val KEY_PROJECTID = "com.quadaro.shared.ArchivedTasksActivity.KEY_PROJECTID"

        fun start(context: Context, projectId: Long) {
            val intent = Intent(context, ArchivedTasksActivity::class.java)

            intent.putExtra(KEY_PROJECTID, projectId)

            context.startActivity(intent)
        }
    }

}
