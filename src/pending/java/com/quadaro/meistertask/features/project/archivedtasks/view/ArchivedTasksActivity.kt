/*
 * Shows the archived tasks of one project, identified by an id passed in the launching intent.
 * start writes the id under a private key, and createViewModel reads it back and either builds the
 * view model or closes the screen. onCreate binds the stored view model to the inflated layout.
 * Each onStart sends a tracking event.
 */
package com.quadaro.meistertask.features.project.archivedtasks.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.ArchivedTasksViewModel
import com.quadaro.meistertask.view.base.BaseActivity2
import com.quadaro.shared.model.Project
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel
import databinding.ArchivedTasksActivityBinding
import tracking.ArchivedTasksEvent as ArchivedTasksTracker

class ArchivedTasksActivity : BaseActivity2() {

    /**
     * Assigned only in createViewModel; stays null when the id is invalid.
     */
    private var viewModel: ArchivedTasksViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (DataBindingUtil.setContentView<ArchivedTasksActivityBinding>(this, R.layout.activity_archived_tasks)).setViewModel(viewModel)
    }

    override fun onStart() {
        super.onStart()
        ArchivedTasksTracker().track()
    }

    override fun createViewModel(savedInstanceState: Bundle?): BaseViewModel<Project>? {
        // A missing extra yields -1, so any negative id finishes the activity and returns null
        // instead of a view model.
        val projectId = intent.getLongExtra(KEY_PROJECTID, -1L)
        return if (projectId >= 0) {
            viewModel = ArchivedTasksViewModel(this, savedInstanceState, projectId)

            viewModel
        } else {
            finish()
            null
        }
    }

    companion object {
        private const val KEY_PROJECTID = "com.quadaro.shared.ArchivedTasksActivity.KEY_PROJECTID"

        fun start(context: Context, projectId: Long) {
            val intent = Intent(context, ArchivedTasksActivity::class.java)
            intent.putExtra(KEY_PROJECTID, projectId)
            context.startActivity(intent)
        }
    }
}
